/*
 * Reads the search field, strips its Arabic diacritics, and on a click of either button fills the
 * one list with the matches. The title button uses searchTitle and BabSearch_Adapter. The text
 * button uses searchContent, which matches against the stored text without diacritics, and
 * Content_Adapter. onClick relies on onCreate having set the helper, the field and the list.
 */
package so.ateya.ahmed.QuratLiberay_BT.activies;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import so.ateya.ahmed.QuratLiberay_BT.R;
import so.ateya.ahmed.QuratLiberay_BT.adapters.BabSearch_Adapter;
import so.ateya.ahmed.QuratLiberay_BT.adapters.Content_Adapter;
import so.ateya.ahmed.QuratLiberay_BT.database.ArabicDiacritics;
import so.ateya.ahmed.QuratLiberay_BT.database.DatabaseHelper;

/**
 * Search in all babs: the query, its diacritics removed, in the titles or in the text.
 */
public class ALL_Search extends AppCompatActivity implements View.OnClickListener {
    EditText edit_search;
    RecyclerView recycler_search;
    DatabaseHelper mDBHelper;
    MDToast mdToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_all_search);

        try {
            mDBHelper = new DatabaseHelper(this);
            edit_search = findViewById(R.id.edit_search);
            recycler_search = findViewById(R.id.recycler_search);
            recycler_search.setLayoutManager(new GridLayoutManager(this, 1));
            findViewById(R.id.btn_search_title).setOnClickListener(this);
            findViewById(R.id.btn_search_text).setOnClickListener(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Trimming comes before stripping, so a query of only spaces or only diacritics ends
            // up empty and takes the warning branch. Stripping is needed because searchContent
            // compares against the normal column, which has no marks, so a query typed with
            // tashkeel would otherwise never match.
            String query = new ArabicDiacritics(edit_search.getText().toString().trim()).getOutput();
            if (query.isEmpty()) {
                mdToast = MDToast.makeText(getApplicationContext(), "اكتب ما تبحث عنه أولا", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                mdToast.show();
            } else if (v.getId() == R.id.btn_search_title) {
                recycler_search.setAdapter(new BabSearch_Adapter(this, mDBHelper.searchTitle(query), query));
            } else {
                recycler_search.setAdapter(new Content_Adapter(this, mDBHelper.searchContent(query), query));
            }
        } catch (Exception e) {
        }
    }
}
