/*
 * Runs the start path under Robolectric with native graphics on a 411 by 891 dp screen. Splash is
 * created, the test polls for the intent Splash asks to start, and MainActivity is built from that
 * intent. The test then drains the main looper and draws the decor view into a bitmap saved as
 * PNG.
 */
package so.ateya.ahmed.QuratLiberay_BT;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import so.ateya.ahmed.QuratLiberay_BT.activies.MainActivity;
import so.ateya.ahmed.QuratLiberay_BT.activies.Splash;

/**
 * The start (README): launches Splash as the launcher does, lets it open the home screen, and
 * writes a picture of that screen to target/home.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Splash splash = Robolectric.setupActivity(Splash.class);
        Intent next = null;
        // Polls up to 200 times at 50 ms, which gives Splash about 10 seconds to ask for the next
        // screen. If it never does, next stays null and MainActivity is built with a null intent.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling runs the work posted during setup, so the drawn screen reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; ARGB_8888 keeps full colour and alpha.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen: " + png.getAbsolutePath());
    }
}
