/*
 * Loads rows from getListBookItemssura into a single-column list once a MyAsyncTask reports
 * success, and filters them from the action-bar search field. The options menu routes to other
 * screens, the store or a share sheet. The same success callback prepares an interstitial ad, so
 * mInterstitialAd stays null until the list has loaded. Menu items that open another screen show
 * that ad first when it is loaded and open the screen once it is closed; otherwise they open it at
 * once. onPause saves the first fully visible row so the next load scrolls back to it.
 */
package so.ateya.ahmed.QuratLiberay_BT.activies;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.inputmethod.EditorInfo;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.List;
import java.util.Random;

import so.ateya.ahmed.QuratLiberay_BT.R;
import so.ateya.ahmed.QuratLiberay_BT.adapters.MyAsyncTask;
import so.ateya.ahmed.QuratLiberay_BT.adapters.Sura_Adapter;
import so.ateya.ahmed.QuratLiberay_BT.database.BookItems;
import so.ateya.ahmed.QuratLiberay_BT.database.DatabaseHelper;

public class Sura_Activity extends AppCompatActivity {
    RecyclerView recycler_alltabs;
    Sura_Adapter sub_adapter;
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    /**
     * Every menu branch and ad callback shares this field, and each overwrites it just before
     * starting its screen.
     */
    Intent intent;
    MDToast mdToast;
    /**
     * This stays null until myInterstitialAd_beReady3 runs from the task's success callback, and
     * every menu branch checks for null before using it.
     */
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sura);



        try {
        mDBHelper = new DatabaseHelper(this);

        recycler_alltabs = findViewById(R.id.recycler_sura);


        try {

            MyAsyncTask myAsyncTask_Books = new MyAsyncTask(this);
            myAsyncTask_Books.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String response) {
                    initViews_tab2();
                    // Ad setup runs after the list is bound and has its own try, so an ad failure
                    // does not undo the list.
                    myInterstitialAd_beReady3();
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

    @Override
    public void onBackPressed() {


        try
        {
            // MainActivity is started first, then the default back handling finishes this screen,
            // so back leads to MainActivity instead of the previous screen.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);

            super.onBackPressed();
        }
        catch (Exception w)
        {

        }


    }

    private void initViews_tab2() {

        try {


                // These are the same layout and restore steps as the search screen, but they read
                // getListBookItemssura into a Sura_Adapter.
                mProductList = mDBHelper.getListBookItemssura();
                sub_adapter = new Sura_Adapter(getApplicationContext(), mProductList);
                recycler_alltabs.setHasFixedSize(true);
                recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                recycler_alltabs.setAdapter(sub_adapter);
                sub_adapter.notifyDataSetChanged();
                // The key lives in this activity's own preferences file, and the value comes from
                // onPause. A first run reads 0 and scrolls to the top.
                int currentPosition = getPreferences(MODE_PRIVATE).getInt("listPosition99", 0);
                recycler_alltabs.getLayoutManager().scrollToPosition(currentPosition);



            try {
                // Each of the two choices is picked with even odds on every load.
                int[] img = { R.drawable.b3, R.drawable.b8};
                Random r2 = new Random();
                int img3 = img[r2.nextInt(img.length)];
                recycler_alltabs.setBackgroundResource(img3);


            } catch (Exception c) {
            }





        }
        catch (Exception w)
        {

        }

    }


    @Override
    protected void onPause() {
        super.onPause();


        try {
        // The cast holds because GridLayoutManager extends LinearLayoutManager, and -1 comes back
        // when no row is fully on screen.
        int currentPosition = ((LinearLayoutManager)recycler_alltabs.getLayoutManager()).findFirstCompletelyVisibleItemPosition();


            getPreferences(MODE_PRIVATE).edit().putInt("listPosition99", currentPosition).apply();

        }
        catch (Exception w)
        {

        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflate = getMenuInflater();
        inflate.inflate(R.menu.setting, menu);
        // The SearchView is the action view of the list_search menu item.
        SearchView searchView = (SearchView) menu.findItem(R.id.list_search).getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


            @Override
            public boolean onQueryTextChange(String newText) {

                try {

                    // A new adapter over a fresh full read on each keystroke means the filter
                    // works on all rows, so shortening the query brings rows back.
                    mProductList = mDBHelper.getListBookItemssura();
                    sub_adapter = new Sura_Adapter(getApplicationContext(), mProductList);
                    recycler_alltabs.setHasFixedSize(true);
                    recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                    recycler_alltabs.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();
                    // The filter runs off the main thread and then updates the adapter.
                    sub_adapter.getFilter().filter(newText);      // filter data
                    recycler_alltabs.setBackgroundResource(R.drawable.bg_first);
                } catch (Exception ex)

                {

                }
                // Returning false lets the SearchView also do its default work.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {


                return false;
            }
        });


        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each matching branch returns true to mark the item handled, and other ids go to the
        // superclass.
        int id = item.getItemId();

// share_app catches its own exceptions, so this outer try only guards the call itself.
if (id ==R.id.menu_share)
{
    try
    {
        share_app();
    }
    catch (Exception dd)
    {

    }




    return true;
}

        if (id == R.id.menu_fav) {

            try {
                // While the ad is still null, before the list has loaded, the screen opens straight
                // away.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                    // The listener is attached after show(), so Frag_Fav opens only when the user
                    // closes the ad. setAdListener replaces any earlier listener, so the last
                    // branch that showed the ad decides which screen opens.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            intent = new Intent(getApplicationContext(), Frag_Fav.class);

                            startActivity(intent);

                        }
                    });
                } else {

                    // With no ad ready, Frag_Fav opens immediately.
                    intent = new Intent(getApplicationContext(), Frag_Fav.class);

                    startActivity(intent);

                }
            } catch (Exception e) {

            }

            return true;
        }

        // This follows the same ad-then-open pattern as the favourites branch, targeting
        // ALL_Search.
        if (id == R.id.menu_search) {

            try {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            intent = new Intent(getApplicationContext(), ALL_Search.class);

                            startActivity(intent);

                        }
                    });
                } else {

                    intent = new Intent(getApplicationContext(), ALL_Search.class);

                    startActivity(intent);

                }
            } catch (Exception e) {

            }
            return true;

        }
        // The same pattern applies here, targeting Note_Activity.
        if (id == R.id.menu_remark) {

            try {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            intent = new Intent(getApplicationContext(), Note_Activity.class);

                            startActivity(intent);

                        }
                    });
                } else {

                    intent = new Intent(getApplicationContext(), Note_Activity.class);

                    startActivity(intent);

                }
            } catch (Exception e) {

            }


            return true;
        }
        // The same pattern applies here, targeting MainActivity.
        if (id == R.id.menu_home) {

            try {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            intent = new Intent(getApplicationContext(), MainActivity.class);

                            startActivity(intent);

                        }
                    });
                } else {

                    intent = new Intent(getApplicationContext(), MainActivity.class);

                    startActivity(intent);

                }
            } catch (Exception e) {

            }

            return true;
        }  if (id == R.id.menu_apps) {


            // moreapp catches its own exceptions, so it is called without a surrounding try.
            moreapp();


            return true;
        }
        if (id == R.id.menu_like) {


            // An exception from the web fallback inside rateMe is caught here, because the later
            // catch in rateMe does not cover code inside the earlier catch block.
            try
            {
            rateMe();

            }
            catch (Exception x)
            {
            }



            return true;
        }

        return super.onOptionsItemSelected(item);

    }


    public void rateMe()
    {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
        } catch (ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));

        }
        catch(Exception e)
        {

        }

    }

    public  void moreapp()
    {

        try
        {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            // Opens the store's developer page in whatever app handles the web link. Failures,
            // such as no app to handle it, are swallowed.
            browserIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(browserIntent);
        }
        catch (Exception ch)
        {


        }



    }
    public  void share_app()
    {

        try {
            // ACTION_SEND with the text/plain type lets any text-sharing app receive the message.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);

            final String appPackageName = getApplicationContext() .getPackageName();
            String url1;
            try {
                url1 = "https://play.google.com/store/apps/details?id=" + appPackageName;


            } catch (android.content.ActivityNotFoundException anfe) {
                url1 =  "https://play.google.com/store/apps/details?id=" + appPackageName;

            }
            sendIntent.setType("text/plain");
            // The message is a fixed Arabic sentence, a newline, and then the store web link,
            // which ends in details?id= followed by this package name.
            String text = "أود مشاركة هذا التطبيق المميز معك " + "\n" + url1;
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(
                    R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            // createChooser makes the system show an app picker each time, titled with the
            // share_app string.
            startActivity(Intent.createChooser(sendIntent, getResources()
                    .getString(R.string.share_app)));

        }
        catch (Exception es)
        {
        }

    }



    private void myInterstitialAd_beReady3()
    {
        try {

            // Initializes the ads SDK with the app id string, then requests one interstitial for
            // the interist_id3 unit. Loading is asynchronous, so isLoaded() stays false until it
            // finishes and menu items skip the ad in the meantime.
            MobileAds.initialize(this,getResources().getString(R.string.myappid));
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interist_id3));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {

        }
    }








}
