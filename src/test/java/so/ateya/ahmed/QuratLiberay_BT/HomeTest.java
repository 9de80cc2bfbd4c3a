/*
 * Drives the home activity under Robolectric and checks where each of its six cards leads, what
 * each button of the back-key dialog does, and that the banner card is hidden. Each test gets the
 * activity from home() and compares the intent returned by started() right after a click, so every
 * click is followed by its check before the next click. The exit test swaps the JVM security
 * manager for the length of one click, so that the process exit it causes becomes a catchable
 * exception instead of ending the run.
 */
package so.ateya.ahmed.QuratLiberay_BT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import so.ateya.ahmed.QuratLiberay_BT.activies.ALL_Search;
import so.ateya.ahmed.QuratLiberay_BT.activies.Details;
import so.ateya.ahmed.QuratLiberay_BT.activies.Frag_Fav;
import so.ateya.ahmed.QuratLiberay_BT.activies.MainActivity;
import so.ateya.ahmed.QuratLiberay_BT.activies.Note_Activity;
import so.ateya.ahmed.QuratLiberay_BT.activies.Sura_Activity;

/**
 * The home screen: its six cards, the exit dialog and the banner.
 */
public class HomeTest extends AppTest {
    @Test
    public void theCardsOpenTheirScreens() {
        MainActivity home = home();
        // The two arrays are paired by index: card i must start screens[i]. Cards 2 and 6 are
        // checked on their own because they do not simply start one of these activities.
        int[] cards = {R.id.car1_main, R.id.car3_main, R.id.car4_main, R.id.car5_main};
        Class<?>[] screens = {Sura_Activity.class, Frag_Fav.class, Note_Activity.class, ALL_Search.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
        // The second card does not open a screen of the app but an ACTION_VIEW intent for the
        // developer page of the store, so only the action and the data string are compared.
        home.findViewById(R.id.car2_main).performClick();
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Publisher", store.getDataString());
    }

    @Test
    public void theLastCardOpensTheFirstPageWhenNothingWasRead() {
        // With nothing read yet, the sixth card falls back to the first bab: the toast names the
        // same title that the Details intent carries in mtitle, with id 1 and the string "1" in
        // stitle.
        home().findViewById(R.id.car6_main).performClick();
        assertEquals("  جاري فتح اول صفحة في الكتاب وهي :: بَابُ الْبَسْمَلَةِ", ShadowToast.getTextOfLatestToast());
        Intent page = started();
        assertEquals(Details.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("id", 0));
        assertEquals("بَابُ الْبَسْمَلَةِ", page.getStringExtra("mtitle"));
        assertEquals("1", page.getStringExtra("stitle"));
    }

    /**
     * Pressing back on home must show a dialog rather than leave; the latest dialog Robolectric
     * recorded is taken as that one and must be showing. It is called again before each button
     * because the first two buttons leave it hidden.
     */
    private static Dialog exitDialog(MainActivity home) {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backOpensTheExitDialogWhoseButtonsStayRateAndExit() {
        MainActivity home = home();
        Dialog dialog = exitDialog(home);
        // The stay button only closes the dialog, and home must not start finishing.
        dialog.findViewById(R.id.btn_back_all2).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        dialog = exitDialog(home);
        // The rate button opens the app's market details page and then closes the dialog.
        dialog.findViewById(R.id.btn_rate_all2).performClick();
        assertEquals("market://details?id=so.ateya.ahmed.QuratLiberay_BT", started().getDataString());
        assertFalse(dialog.isShowing());

        dialog = exitDialog(home);
        // The exit button ends the process, which would stop the test run. A manager that allows
        // every permission but throws from checkExit turns the exit into an exception carrying the
        // status, which must be 0.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.findViewById(R.id.btn_save_all2).performClick();
            fail("the process did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The previous manager is restored in finally, so later tests never run with exits
            // blocked.
            System.setSecurityManager(before);
        }
        assertTrue(home.isFinishing());
    }

    @Test
    public void theBannerCardHidesWhenNoAdLoads() {
        // The AdView used here reports every load as failed, so the card holding the banner must
        // end up INVISIBLE.
        assertEquals(View.INVISIBLE, home().findViewById(R.id.mucardads).getVisibility());
    }
}
