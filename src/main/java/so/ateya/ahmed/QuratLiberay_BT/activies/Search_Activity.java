/*
 * Lists every row from getListBookItems in a single-column list and narrows it as the user types
 * in the action-bar search field. onCreate creates the helper, finds the list view and starts a
 * MyAsyncTask. Only the task's onSuccess callback calls initViews_tab2, so nothing is listed if
 * the task reports an error. initViews_tab2 binds a FilterAdaper, scrolls to the position onPause
 * saved under listPosition99, picks a random background and titles the action bar. Each keystroke
 * rebuilds the adapter from a fresh database read and then applies the filter.
 */
package so.ateya.ahmed.QuratLiberay_BT.activies;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Random;

import so.ateya.ahmed.QuratLiberay_BT.R;
import so.ateya.ahmed.QuratLiberay_BT.adapters.FilterAdaper;
import so.ateya.ahmed.QuratLiberay_BT.adapters.MyAsyncTask;
import so.ateya.ahmed.QuratLiberay_BT.database.BookItems;
import so.ateya.ahmed.QuratLiberay_BT.database.DatabaseHelper;

public class Search_Activity extends AppCompatActivity {
    RecyclerView recycler_alltabs;
    FilterAdaper sub_adapter;
    DatabaseHelper mDBHelper;
    /**
     * This is replaced on every query change, so it always holds the full unfiltered read; the
     * narrowing happens inside the adapter.
     */
    List<BookItems> mProductList;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sura);



        try {
        mDBHelper = new DatabaseHelper(this);

        recycler_alltabs = findViewById(R.id.recycler_sura);


        // The inner try keeps a failure in starting the task from skipping the action-bar setup
        // below.
        try {

            MyAsyncTask myAsyncTask_Books = new MyAsyncTask(this);
            myAsyncTask_Books.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String response) {
                    // The list is built only from here, so it appears after the task reports
                    // success.
                    initViews_tab2();
                }

                @Override
                public void onError(String error) {
                }
            });
            myAsyncTask_Books.execute();
        } catch (Exception e) {
        }

            ActionBar actionBar = getSupportActionBar();
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowHomeEnabled(true);

        }
        catch (Exception e)
        {

        }
    }

    private void initViews_tab2() {

        try {


                mProductList = mDBHelper.getListBookItems();
                sub_adapter = new FilterAdaper(getApplicationContext(), mProductList);
                recycler_alltabs.setHasFixedSize(true);
                recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                recycler_alltabs.setAdapter(sub_adapter);
                sub_adapter.notifyDataSetChanged();
                // getPreferences uses a file private to this activity class, so Sura_Activity's
                // use of the same key does not share this value. The default of 0 scrolls to the
                // top on first launch.
                int currentPosition = getPreferences(MODE_PRIVATE).getInt("listPosition99", 0);
                recycler_alltabs.getLayoutManager().scrollToPosition(currentPosition);



            try {
                // b12 appears twice among the four entries, so it is chosen with odds of 2 in 4,
                // while b2 and b3 each get 1 in 4.
                int[] img = { R.drawable.b12 , R.drawable.b2,R.drawable.b3,R.drawable.b12};                 Random r2 = new Random();
                int img3 = img[r2.nextInt(img.length)];
                recycler_alltabs.setBackgroundResource(img3);


            } catch (Exception c) {
            }


            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(" الفهرس ");
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowHomeEnabled(true);


        }
        catch (Exception w)
        {

        }

    }


    @Override
    protected void onPause() {
        super.onPause();


        try {
        // The cast holds because GridLayoutManager extends LinearLayoutManager. The call returns
        // -1 (NO_POSITION) when no row is fully visible, and that value is stored as it is.
        int currentPosition = ((LinearLayoutManager)recycler_alltabs.getLayoutManager()).findFirstCompletelyVisibleItemPosition();


            // apply() writes in the background, so onPause does not wait on disk.
            getPreferences(MODE_PRIVATE).edit().putInt("listPosition99", currentPosition).apply();

        }
        catch (Exception w)
        {

        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflate = getMenuInflater();
        inflate.inflate(R.menu.action_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // The keyboard's action key shows Done instead of a search key.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


            @Override
            public boolean onQueryTextChange(String newText) {

                try {

                    // Each keystroke reads the full list and makes a new adapter, so the filter
                    // always starts from all rows and deleting characters widens the results
                    // again.
                    mProductList = mDBHelper.getListBookItems();
                    sub_adapter = new FilterAdaper(getApplicationContext(), mProductList);
                    recycler_alltabs.setHasFixedSize(true);
                    recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                    recycler_alltabs.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();
                    // Android's Filter works off the main thread and publishes its results
                    // afterwards, so the full list shows briefly until then.
                    sub_adapter.getFilter().filter(newText);      // filter data
                    // Once typing starts, the random background is replaced by bg_first.
                    recycler_alltabs.setBackgroundResource(R.drawable.bg_first);
                } catch (Exception ex)

                {

                }
                // Returning false lets the SearchView carry out its default action as well.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {


                // Nothing extra happens on submit, since the results already follow each
                // keystroke.
                return false;
            }
        });


        // Returning true makes the inflated menu visible.
        return true;

    }






}
