/*
 * Shows a progress bar that fills in steps on a background thread, then opens MainActivity and
 * closes itself. If setting up that thread throws, the app is started directly. startApp falls
 * back to Sura_Activity when starting MainActivity throws.
 */
package so.ateya.ahmed.QuratLiberay_BT.activies;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import so.ateya.ahmed.QuratLiberay_BT.R;

public class Splash extends AppCompatActivity {
    ProgressBar mProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);

        try {

            mProgress = findViewById(R.id.splash_screen_progress_bar);
            // Start lengthy operation in a background thread
            new Thread(new Runnable() {
                public void run() {


                    try {
                        doWork();
                    } catch (Exception e) {

                    }


                    try {


                        startApp();
                    } catch (Exception w) {
                    }


                    // Finishing after the next screen starts means back does not return to the
                    // splash.
                    Splash.this.finish();
                }



            }).start();


        }
        catch (Exception e)
        {

            startApp();
        }


    }

    private void doWork() {
        // The loop runs eleven steps, 0 to 100 by 10, each after a 120 ms sleep, so the bar takes
        // about 1.3 seconds to fill.
        for (int progress=0; progress<110; progress+=10) {
            try {
                Thread.sleep(120);
                mProgress.setProgress(progress);
            } catch (Exception e) {
                startApp();
            }
        }
    }

    private void startApp() {
        try
        {
            Intent intent = new Intent(Splash.this,MainActivity.class);
            startActivity(intent);
        }
        catch (Exception e)
        {
            Intent  intent = new Intent(getApplicationContext(), Sura_Activity.class);
            startActivity(intent);
        }

    }
}
