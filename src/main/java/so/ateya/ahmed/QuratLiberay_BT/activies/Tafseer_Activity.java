/*
 * Loads the babs whose cate equals the sid extra (default 1) into a Tafseer_Adapter and sets the
 * action bar title from stitle. The options menu's SearchView passes each change of its text to
 * that adapter's filter, so sub_adapter must already be built by onCreate when the menu is
 * created.
 */
package so.ateya.ahmed.QuratLiberay_BT.activies;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import so.ateya.ahmed.QuratLiberay_BT.R;
import so.ateya.ahmed.QuratLiberay_BT.adapters.Tafseer_Adapter;
import so.ateya.ahmed.QuratLiberay_BT.database.BookItems;
import so.ateya.ahmed.QuratLiberay_BT.database.DatabaseHelper;

/**
 * The babs of the sura given by the extras sid and stitle, filtered by the search field.
 */
public class Tafseer_Activity extends AppCompatActivity {
    RecyclerView recycler_alltabs;
    Tafseer_Adapter sub_adapter;
    DatabaseHelper mDBHelper;
    /**
     * Holds the sura's babs as queried; the adapter receives this same list.
     */
    List<BookItems> mProductList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sura);

        try {
            mDBHelper = new DatabaseHelper(this);
            recycler_alltabs = findViewById(R.id.recycler_sura);
            // The babs come back ordered by babnum rather than by id.
            mProductList = mDBHelper.getListBookItemsbyCate(getIntent().getIntExtra("sid", 1));
            sub_adapter = new Tafseer_Adapter(this, mProductList);
            recycler_alltabs.setLayoutManager(new GridLayoutManager(this, 1));
            recycler_alltabs.setAdapter(sub_adapter);

            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(getIntent().getStringExtra("stitle"));
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every change of the text rather than on submit. Returning
                // false leaves the SearchView's default handling in place.
                sub_adapter.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit adds nothing, since the change callback has already filtered the list.
                return false;
            }
        });
        return true;
    }
}
