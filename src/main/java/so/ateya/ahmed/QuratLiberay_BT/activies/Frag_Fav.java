/*
 * Lists every bab whose fav column is 1, ordered by id, through getListBookItemsfav and
 * Tafseer_Search in a one-column grid. It reuses the sura screen's layout and its recycler_sura
 * list.
 */
package so.ateya.ahmed.QuratLiberay_BT.activies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import so.ateya.ahmed.QuratLiberay_BT.R;
import so.ateya.ahmed.QuratLiberay_BT.adapters.Tafseer_Search;
import so.ateya.ahmed.QuratLiberay_BT.database.DatabaseHelper;

/**
 * The babs marked favourite.
 */
public class Frag_Fav extends AppCompatActivity {
    RecyclerView recycler_alltabs;
    DatabaseHelper mDBHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sura);

        try {
            mDBHelper = new DatabaseHelper(this);
            recycler_alltabs = findViewById(R.id.recycler_sura);
            recycler_alltabs.setLayoutManager(new GridLayoutManager(this, 1));
            // The favourites are queried once, when the screen is created.
            recycler_alltabs.setAdapter(new Tafseer_Search(this, mDBHelper.getListBookItemsfav()));
        } catch (Exception e) {
        }
    }
}
