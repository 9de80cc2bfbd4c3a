/*
 * Main menu screen. On creation it asks for network permissions and finds its views. It then picks
 * random backgrounds, preloads three interstitial ads and a banner, and on first run copies a
 * bundled SQLite database into the app's databases folder. Six cards send their clicks to onClick:
 * most show an interstitial that has finished loading and open the target screen once it closes,
 * or open the screen at once when no ad is ready. The sixth card asks DatabaseHelper for the saved
 * page and resumes reading in Details. Each onCreate step sits in its own try, so one failure does
 * not stop the next.
 */
package so.ateya.ahmed.QuratLiberay_BT.activies;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.valdesekamdem.library.mdtoast.MDToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import so.ateya.ahmed.QuratLiberay_BT.R;
import so.ateya.ahmed.QuratLiberay_BT.database.BookItems;
import so.ateya.ahmed.QuratLiberay_BT.database.DatabaseHelper;

/**
 * The activity is the click listener for all six cards and also receives the EasyPermissions
 * callbacks forwarded from onRequestPermissionsResult.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {
    ScrollView linearLayout;
    RelativeLayout scrol_main;
    Animation animation;
    CardView car1_main;
    CardView car2_main;
    CardView car3_main;
    CardView car4_main;
    CardView car5_main;
    CardView car6_main;
    /**
     * str1, str2 and s1 hold the title, category and id of the item that Details will open. They
     * are fields rather than locals because the onAdClosed listeners read them after onClick has
     * returned.
     */
    String str1 = "";
    String str2 = "";
    int s1 = 1;
    /**
     * Created in init; it stays null if init fails before that line, and the database steps then
     * throw into their own catches.
     */
    DatabaseHelper mDBHelper;
    BookItems product;
    Intent intent;
    /**
     * Each interstitial is loaded once in onCreate. The first one is shared by cards 1, 5 and 6,
     * the second serves card 3 and the third serves card 4.
     */
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd2;
    private InterstitialAd mInterstitialAd3;

    /**
     * Static, so it is shared by every instance of the activity; it holds the saved page title
     * string before that string is parsed into an item id.
     */
    static String value = "";
    AdView mAdView1;
    CardView mucardads;
    CircleImageView img1;
    CircleImageView img2;
    CircleImageView img3;
    CircleImageView img4;
    CircleImageView img5;
    CircleImageView img6;
    Button btn_save_all2;
    Button btn_back_all2;
    Button btn_rate_all2;
    MDToast mdToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because findViewById only finds views after
        // setContentView.
        setContentView(R.layout.activity_main);

        try {
            getpermission();

        } catch (Exception e) {

        }


        try {
            // init assigns the views and mDBHelper that every later block uses. If it throws,
            // those fields stay null and each later block fails into its own empty catch.
            init();
        } catch (Exception n) {

        }
        try {

            // Chooses one of two screen backgrounds: nextInt(2) returns 0 or 1, so each image has
            // an even chance.
            int[] myImageList = new int[]{
                    R.drawable.b3,
                    R.drawable.b12,
            };
            Random r = new Random();
            int randomImage = myImageList[r.nextInt(myImageList.length)];
            scrol_main.setBackgroundResource(randomImage);

        } catch (Exception n) {

        }
        try {

            // b9 appears twice in the three-entry array, so nextInt(3) gives it a 2 in 3 chance
            // against 1 in 3 for b11. One pick is shared by all six cards, so they always match
            // each other.
            int[] myImageList = new int[]{
                    R.drawable.b9,
                    R.drawable.b11,
                    R.drawable.b9,
            };
            Random r = new Random();
            int randomImage = myImageList[r.nextInt(myImageList.length)];
            car1_main.setBackgroundResource(randomImage);
            car2_main.setBackgroundResource(randomImage);
            car3_main.setBackgroundResource(randomImage);
            car4_main.setBackgroundResource(randomImage);
            car5_main.setBackgroundResource(randomImage);
            car6_main.setBackgroundResource(randomImage);

        } catch (Exception y) {

        }
        try {
            // The SDK is initialized before any interstitial is requested.
            MobileAds.initialize(MainActivity.this, getResources().getString(R.string.myappid));

            myInterstitialAd_beReady();
            myInterstitialAd_beReady2();
            myInterstitialAd_beReady3();

        } catch (Exception s) {
        }
        try {
            // Runs only when no database file exists yet, so the asset is copied once and later
            // launches keep the existing file. The helper is opened and closed before the copy
            // writes to the same path.
            if (!getApplicationContext().getDatabasePath("sample.sqlite").exists()) {
                mDBHelper.getReadableDatabase();
                mDBHelper.close();
                // The toast appears only when copyDatabase reports success; a failed copy shows
                // nothing here.
                if (copyDatabase(getApplicationContext())) {
                    mdToast = MDToast.makeText(getApplicationContext(), "السلام عليكم ورحمة الله وبركاته ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    mdToast.show();
                }

            }
        } catch (Exception f) {

        }


    }

//////////////////////////////////////////////////////////////////////////////////////

    private void myInterstitialAd_beReady() {
        try {
            // Each call builds a new InterstitialAd, so calling it again replaces the old instance
            // and any listener set on it. Loading is asynchronous, and isLoaded in onClick stays
            // false until the load finishes.
            mInterstitialAd = new InterstitialAd(this);

            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interist_id1));

            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        } catch (Exception x) {

        }

    }


    private void myInterstitialAd_beReady2() {
        try {
            // Same steps as the first loader, using the second ad unit id; card 3 uses this ad.
            mInterstitialAd2 = new InterstitialAd(this);

            mInterstitialAd2.setAdUnitId(getResources().getString(R.string.interist_id2));

            mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        } catch (Exception x) {

        }

    }


    private void myInterstitialAd_beReady3() {
        try {
            // Same steps again with the third ad unit id; card 4 uses this ad.
            mInterstitialAd3 = new InterstitialAd(this);

            mInterstitialAd3.setAdUnitId(getResources().getString(R.string.interist_id3));

            mInterstitialAd3.loadAd(new AdRequest.Builder().build());
        } catch (Exception x) {

        }

    }

    /**
     * Repeats the first-run copy from onCreate, but first opens and closes the helper
     * unconditionally. A failure here is reported as a toast with the exception message.
     */
    private void createDataBase() throws IOException {
        mDBHelper.getReadableDatabase();
        mDBHelper.close();
        try {
            if (!getApplicationContext().getDatabasePath("sample.sqlite").exists()) {
                mDBHelper.getReadableDatabase();
                mDBHelper.close();
                if (copyDatabase(getApplicationContext())) {


                    Toast.makeText(getApplicationContext(), "السلام عليكم ورحمة الله وبركاته", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception f) {
            Toast.makeText(getApplicationContext(), f.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }

    }

    // Copies the bundled database from the assets into the app's databases folder

    private boolean copyDatabase(Context context) {

        // Both streams close when the copy ends, whether it succeeds or fails.
        try (InputStream inputStream = context.getAssets().open("sample.sqlite");
             // The copy lands where getDatabasePath("sample.sqlite") points, the same file that the
             // existence check looks at.
             OutputStream outputStream = new FileOutputStream(context.getDatabasePath("sample.sqlite").getPath())) {
            // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop
            // after the last partial chunk has been written.
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            // true only after the whole asset has been written; any exception, such as a missing
            // asset or a failed write, makes the method return false.
            return true;

        } catch (Exception e) {
            return false;
        }


    }

////////////////////////////////////////////////////////////////////////////////////

    private void init() {
        try {

            // The field named linearLayout holds a ScrollView found by the id lin_main_color.
            linearLayout = findViewById(R.id.lin_main_color);

            scrol_main = findViewById(R.id.scrol_main);
            // The helper is created here, so the first-run copy in onCreate and card 6 both depend
            // on init having reached this line.
            mDBHelper = new DatabaseHelper(this);
            img1 = findViewById(R.id.img1);
            img2 = findViewById(R.id.img2);
            img3 = findViewById(R.id.img3);
            img4 = findViewById(R.id.img4);
            img5 = findViewById(R.id.img5);
            img6 = findViewById(R.id.img6);


            car1_main = findViewById(R.id.car1_main);
            car2_main = findViewById(R.id.car2_main);
            car3_main = findViewById(R.id.car3_main);
            car4_main = findViewById(R.id.car4_main);
            car5_main = findViewById(R.id.car5_main);
            car6_main = findViewById(R.id.car6_main);

            // Every card shares this activity as its listener; onClick tells the cards apart by
            // view id.
            car1_main.setOnClickListener(MainActivity.this);
            car2_main.setOnClickListener(MainActivity.this);
            car3_main.setOnClickListener(MainActivity.this);
            car4_main.setOnClickListener(MainActivity.this);
            car5_main.setOnClickListener(MainActivity.this);
            car6_main.setOnClickListener(MainActivity.this);

            // Banner setup runs last. Its exceptions are caught inside myAds, so they cannot undo
            // the card wiring above.
            myAds();


        } catch (Exception f) {

        }
    }

    private void myAds() {
        try {

            mAdView1 = findViewById(R.id.adView1);

            // The card wrapping the banner becomes visible only when an ad loads. On failure it
            // turns INVISIBLE, which keeps its space in the layout.
            mucardads = findViewById(R.id.mucardads);

            // Initializes the SDK a second time, this time passing the banner string resource.
            MobileAds.initialize(MainActivity.this, getResources().getString(R.string.mybanner));
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView1.setVisibility(View.VISIBLE);
                    mucardads.setVisibility(View.VISIBLE);
                }


                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mucardads.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
        } catch (Exception e) {
        }
    }


    /**
     * Returns true only when there is an active network and it reports itself connected; no active
     * network gives false.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetworkInfo() != null &&
                connectivity.getActiveNetworkInfo().isConnected();
    }

////////////////////////////////////

    @Override
    public void onBackPressed() {
        try {

            // super.onBackPressed is never called, so the Back key cannot close this screen
            // directly; leaving goes through the exit dialog.
            exitall();

        } catch (Exception f) {

        }

    }

    private void exitall() {
        try {


            // The dialog uses the exitall layout. Its buttons are looked up in that inflated view,
            // not in the activity layout.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.exitall, null);
            alertDialogBuilder.setView(dialogView);

            alertDialogBuilder.setCancelable(false);
            final AlertDialog alertDialog = alertDialogBuilder.create();
            // The dialog is shown only while the activity is not finishing, so no window is
            // attached to an activity that is closing.
            if (!MainActivity.this.isFinishing()) {
                alertDialog.show();
            }

            // Tapping outside the dialog dismisses it, which leaves the user on the main screen.
            alertDialog.setCanceledOnTouchOutside(true);


            btn_save_all2 = dialogView.findViewById(R.id.btn_save_all2);
            btn_back_all2 = dialogView.findViewById(R.id.btn_back_all2);
            btn_rate_all2 = dialogView.findViewById(R.id.btn_rate_all2);


            btn_save_all2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Exit path: a success toast, then the dialog is dismissed. finishAffinity
                    // closes this task's activities and System.exit(0) ends the process.
                    mdToast = MDToast.makeText(getApplicationContext(), "السلام عليكم ورحمة الله وبركاته ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    mdToast.show();
                    alertDialog.dismiss();
                    finishAffinity();
                    System.exit(0);


                }
            });


            btn_back_all2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Dismissing the dialog only returns the user to the menu.
                    alertDialog.dismiss();

                }
            });


            btn_rate_all2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Opens the store listing, then closes the dialog behind it.
                    rateMe();
                    alertDialog.dismiss();
                }
            });
        } catch (Exception g) {

        }


    }

////////////////////////////////////


    @Override

    public void onClick(View v) {
        try {
            animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.anim_rotate);
            // Card 1 opens Sura_Activity. When the first interstitial is loaded it is shown, and
            // the screen opens only in onAdClosed. Once shown, the ad stays unloaded because
            // nothing here reloads it, so later clicks take the else path and open the screen at
            // once.
            if (v.getId() == R.id.car1_main) {

                try {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent i = new Intent(getApplicationContext(), Sura_Activity.class);
                                startActivity(i);
                            }


                        });
                    } else {

                        final Intent in = new Intent(getApplicationContext(), Sura_Activity.class);
                        startActivity(in);
                    }
                } catch (Exception c) {

                }
            }

            ////////////////////////////////

            if (v.getId() == R.id.car2_main) {

                try {
                    // Card 2 opens a developer page on the Play Store and shows no ad.
                    moreapp();


                } catch (Exception x) {

                }

            }

            ////////////////////////////////
            if (v.getId() == R.id.car3_main) {

                try {
                    // Card 3 follows the same show-then-open pattern with the second interstitial
                    // and opens Frag_Fav.
                    if (mInterstitialAd2.isLoaded()) {
                        mInterstitialAd2.show();
                        mInterstitialAd2.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent i = new Intent(getApplicationContext(), Frag_Fav.class);
                                startActivity(i);
                            }


                        });
                    } else {

                        final Intent in = new Intent(getApplicationContext(), Frag_Fav.class);
                        startActivity(in);
                    }
                } catch (Exception c) {

                }

            }

            ////////////////////////////////
            if (v.getId() == R.id.car4_main) {

                try {
                    // Card 4 uses the third interstitial and opens Note_Activity, either after the
                    // ad closes or at once.
                    if (mInterstitialAd3.isLoaded()) {
                        mInterstitialAd3.show();
                        mInterstitialAd3.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent i = new Intent(getApplicationContext(), Note_Activity.class);
                                startActivity(i);
                            }


                        });
                    } else {

                        final Intent in = new Intent(getApplicationContext(), Note_Activity.class);
                        startActivity(in);
                    }
                } catch (Exception c) {

                }

            }

            ////////////////////////////////

            if (v.getId() == R.id.car5_main) {

                try {
                    // Card 5 reuses the first interstitial, so after card 1 has shown it, this
                    // card opens ALL_Search without an ad.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent i = new Intent(getApplicationContext(), ALL_Search.class);
                                startActivity(i);
                            }


                        });
                    } else {
                        final Intent in = new Intent(getApplicationContext(), ALL_Search.class);
                        startActivity(in);
                    }
                } catch (Exception c) {

                }
            }

            ////////////////////////////////
            int s;
            // Card 6 resumes reading. A saved page whose title is null means no position has been
            // stored yet.
            if (v.getId() == R.id.car6_main) {

                // No saved page yet: open the first page of the book
                if (mDBHelper.getpage().getPagetitle() == null) {
                    // Falls back to item id 1, the first page, and copies its title, category and
                    // id into the fields that the ad listener reads.
                    product = mDBHelper.getBookItemsById(1);
                    str1 = product.getTitle().toString();
                    str2 = product.getCate().toString();
                    s1 = product.getId();


                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {

                                intent = new Intent(MainActivity.this.getApplicationContext(), Details.class);
                                // Details receives the item id, the main title, the sub title and
                                // back=1; both branches send the same four extras.
                                intent.putExtra("id", s1);
                                intent.putExtra("mtitle", str1);
                                intent.putExtra("stitle", str2);
                                intent.putExtra("back", 1);
                                startActivity(intent);


                            }


                        });
                    } else {
                        // The info toast naming the item title appears only on the no-ad path;
                        // with an ad, navigation waits silently for onAdClosed.
                        mdToast = MDToast.makeText(getApplicationContext(), "  جاري فتح اول صفحة في الكتاب وهي :: " + product.getTitle().toString(), MDToast.LENGTH_LONG, MDToast.TYPE_INFO);
                        mdToast.show();
                        intent = new Intent(MainActivity.this.getApplicationContext(), Details.class);
                        intent.putExtra("id", s1);
                        intent.putExtra("mtitle", str1);
                        intent.putExtra("stitle", str2);
                        intent.putExtra("back", 1);
                        startActivity(intent);
                    }


                } else {

                    // Resume reading at the last saved page
                    product = mDBHelper.getpage();
                    // The saved page title is an item id stored as text: "42" parses to 42 and
                    // loads item 42. Text that is not a number throws NumberFormatException, the
                    // outer catch swallows it, and nothing opens.
                    value = product.getPagetitle();
                    s = Integer.parseInt(value);
                    product = mDBHelper.getBookItemsById(s);
                    str1 = product.getTitle().toString();
                    str2 = product.getCate().toString();
                    s1 = product.getId();

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {

                                intent = new Intent(MainActivity.this.getApplicationContext(), Details.class);
                                intent.putExtra("id", s1);
                                intent.putExtra("mtitle", str1);
                                intent.putExtra("stitle", str2);
                                intent.putExtra("back", 1);
                                startActivity(intent);


                            }


                        });
                    } else {
                        mdToast = MDToast.makeText(getApplicationContext(), "  جاري استئناف القراءة لاخر صفحة وهي :: " + product.getTitle().toString(), MDToast.LENGTH_LONG, MDToast.TYPE_INFO);
                        mdToast.show();
                        intent = new Intent(MainActivity.this.getApplicationContext(), Details.class);
                        intent.putExtra("id", s1);
                        intent.putExtra("mtitle", str1);
                        intent.putExtra("stitle", str2);
                        intent.putExtra("back", 1);
                        startActivity(intent);
                    }

                }


            }

            ////////////////////////////////

        } catch (Exception y) {

        }

    }

    ////////////////////////////////

    private void share_app() {
        try {
            // Builds a share message: the app name goes into the subject, and a greeting plus a
            // store link built from the package name goes into the text. A chooser lets the user
            // pick the receiving app.
            Intent intent = new Intent(Intent.ACTION_SEND);
            String link = "";
            String nm = getApplicationContext().getPackageName();
            try {
                link = "https://play.google.com/store/apps/details?id=" + nm;
            } catch (android.content.ActivityNotFoundException anfe) {

                link = "https://play.google.com/store/apps/details?id=" + nm;

            }
            intent.setType("text/link");
            String body = "أود مشاركة هذا التطبيق المميز معك ";
            body = body + "\n" + link;

            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_app)));
        } catch (Exception f) {

        }

    }
    ////////////////////////////////

    private void rateMe() {
        try {
            // Tries the market: scheme first so a store app handles it. When no activity resolves
            // it, the ActivityNotFoundException branch opens the same listing over http in a
            // browser.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    ////////////////////////////////

    private void moreapp() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the publisher's developer page with a plain VIEW intent; a failure is
            // swallowed.
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"));
            startActivity(intent);
        } catch (Exception ex) {

        }


    }

    ////////////////////////////////


    @AfterPermissionGranted(123)
    private void getpermission() {
        try {

            // Request code 123 matches the AfterPermissionGranted annotation, so EasyPermissions
            // calls this method again once all three permissions are granted.
            String[] permissions = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE"};
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                EasyPermissions.requestPermissions(this, "We need permissions because this and that", 123, permissions);
            }

        } catch (Exception x) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The system settings dialog opens only when a permission was denied permanently, because
        // then the runtime prompt can no longer ask again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These lifecycle overrides only call super; the ads and the database helper are not paused or
     * closed in them.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
