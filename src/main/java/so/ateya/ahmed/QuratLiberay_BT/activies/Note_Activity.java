/*
 * Shows the rows returned by getBab_AllNote in a single-column list and lets the user swipe any
 * row away in either direction. onCreate builds the helper first and then calls initViews_Tab1,
 * which reads from it. initViews_Tab1 loads the list once, binds it to a Note_Adapter and picks a
 * background: one of two images when there are rows, the nonote image when there are none. Each
 * swipe passes the row's id to makeBab_notenull and removes the row from the in-memory list the
 * adapter shares. Once the list is empty, the swipe switches to the nonote background.
 */
package so.ateya.ahmed.QuratLiberay_BT.activies;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.brnunes.swipeablerecyclerview.SwipeableRecyclerViewTouchListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.List;
import java.util.Random;

import so.ateya.ahmed.QuratLiberay_BT.R;
import so.ateya.ahmed.QuratLiberay_BT.adapters.Note_Adapter;
import so.ateya.ahmed.QuratLiberay_BT.database.BookItems;
import so.ateya.ahmed.QuratLiberay_BT.database.DatabaseHelper;

public class Note_Activity extends AppCompatActivity {

    /**
     * Each instance of this screen keeps its own helper, list and adapter, so a second notes
     * screen leaves the first one's rows alone.
     */
    DatabaseHelper mDBHelper;
    /**
     * The same list object is handed to Note_Adapter, so removing from it here changes what the
     * adapter holds; only the notify calls make the view catch up.
     */
    List<BookItems> mProductList;
    private RecyclerView recycler_frag_chapter_fav;
    private Note_Adapter sub_adapter;
    /**
     * babId holds the id of the row last swiped. totalsearch is the list size, read after loading
     * and after each removal to choose the background.
     */
    int babId,totalsearch;
    RelativeLayout rel_sura;
    CardView card_sura;
    MDToast mdToast;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_note);

        try {
            // initViews_Tab1 catches every Exception itself, so the catch below is reached only
            // when this constructor throws. It then shows a success-style toast with a fixed
            // Arabic phrase instead of the list.
            mDBHelper = new DatabaseHelper(this);
            initViews_Tab1();

        } catch (Exception e) {
            mdToast = MDToast.makeText(getApplicationContext(),"سبحان الله وبحمده",MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS);
            mdToast.show();
        }
    }


    private void initViews_Tab1() {
        try {
            recycler_frag_chapter_fav = findViewById(R.id.recycler_frag_chapter_fav);
            recycler_frag_chapter_fav.setHasFixedSize(true);
            mProductList = mDBHelper.getBab_AllNote();
            sub_adapter = new Note_Adapter(this, mProductList);
            // A grid with a span count of 1 lays the rows out as a plain vertical list.
            recycler_frag_chapter_fav.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_frag_chapter_fav.setItemAnimator(new DefaultItemAnimator());
            recycler_frag_chapter_fav.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
            totalsearch=mProductList.size();
            if (totalsearch>0)

            {

                // nextInt(2) yields 0 or 1, so each of the two backgrounds is picked with even
                // odds on every launch.
                int[] img = {  R.drawable.b8 , R.drawable.b3};                 Random r2 = new Random();
                int img3 = img[r2.nextInt(img.length)];
                recycler_frag_chapter_fav.setBackgroundResource(img3);



            }
            else {
                // With an empty result, the nonote image fills the list area instead.
                recycler_frag_chapter_fav.setBackgroundResource(R.drawable.nonote);
            }


        }
        catch (Exception ee)
        {
        }
        // This sits in its own try, so an exception while loading or picking a background does not
        // stop the swipe listener from being attached.
        try {
            SwipeableRecyclerViewTouchListener swipeTouchListener =
                    new SwipeableRecyclerViewTouchListener(recycler_frag_chapter_fav,
                            new SwipeableRecyclerViewTouchListener.SwipeListener() {
                                // Every row can be swiped either way, and both directions end in
                                // the same removal steps.
                                @Override
                                public boolean canSwipeLeft(int position) {
                                    return true;
                                }

                                @Override
                                public boolean canSwipeRight(int position) {
                                    return true;
                                }

                                @Override
                                public void onDismissedBySwipeLeft(RecyclerView recyclerView, int[] reverseSortedPositions) {

                                    // When the array runs from the highest position down, each
                                    // removal leaves the lower positions still pointing at the
                                    // same rows. A lower index removed first would shift the later
                                    // ones down by one.
                                    for (int position : reverseSortedPositions) {
                                        // The id is read before remove(), since after removal this
                                        // position holds the next row or is out of range.
                                        babId=mProductList.get(position).getId();
                                        mDBHelper.makeBab_notenull(babId);

                                        mProductList.remove(position);
                                        // notifyItemRemoved animates just this row, and the list
                                        // must already be shorter when it is called.
                                        sub_adapter.notifyItemRemoved(position);

                                        totalsearch=mProductList.size();
                                        // When the last row goes, the background switches to the
                                        // nonote image.
                                        if (totalsearch==0)

                                        {

                                            recycler_frag_chapter_fav.setBackgroundResource(R.drawable.nonote);

                                        }
                                    }

                                    // After the batch, a full rebind makes every remaining row's
                                    // view match its new position.
                                    sub_adapter.notifyDataSetChanged();

                                }

                                @Override
                                public void onDismissedBySwipeRight(RecyclerView recyclerView, int[] reverseSortedPositions) {
                                    // The steps match the left swipe: read the id, call
                                    // makeBab_notenull, remove the row, notify, then check for an
                                    // empty list.
                                    for (int position : reverseSortedPositions) {
                                        babId=mProductList.get(position).getId();
                                        mDBHelper.makeBab_notenull(babId);
                                        mProductList.remove(position);
                                        sub_adapter.notifyItemRemoved(position);

                                        totalsearch=mProductList.size();
                                        if (totalsearch==0)

                                        {

                                            recycler_frag_chapter_fav.setBackgroundResource(R.drawable.nonote);

                                        }


                                    }
                                    sub_adapter.notifyDataSetChanged();
                                }
                            });

            // Rows cannot be dismissed until this listener is attached.
            recycler_frag_chapter_fav.addOnItemTouchListener(swipeTouchListener);
        }
        catch (Exception ee)
        {
        }

    }

    @Override
    public void onBackPressed() {


        // Default back handling finishes this screen and returns to the one below it.
        super.onBackPressed();

    }

}
