/*
 * Starts the splash screen, waits until it finishes on its own, then checks that MainActivity was
 * started.
 */
package so.ateya.ahmed.QuratLiberay_BT;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import so.ateya.ahmed.QuratLiberay_BT.activies.MainActivity;
import so.ateya.ahmed.QuratLiberay_BT.activies.Splash;

public class StartTest extends AppTest {
    @Test
    public void splashOpensHomeByItselfAndFinishes() throws Exception {
        Splash splash = Robolectric.setupActivity(Splash.class);
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }
}
