/*
 * Covers the sura list reached from the first home card: three numbered rows, a search that
 * ignores diacritics, stars saved per sura, the options menu and the back key. suras() and star()
 * give the screen and a row's favourite button. opensTheOtherScreens is shared by a test on a
 * loaded list and by one where the load task never runs, so the menu must work either way.
 * MyAsyncTask is also run on its own against home, to show that a load with no callback ends
 * without error.
 */
package so.ateya.ahmed.QuratLiberay_BT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import so.ateya.ahmed.QuratLiberay_BT.activies.ALL_Search;
import so.ateya.ahmed.QuratLiberay_BT.activies.Frag_Fav;
import so.ateya.ahmed.QuratLiberay_BT.activies.MainActivity;
import so.ateya.ahmed.QuratLiberay_BT.activies.Note_Activity;
import so.ateya.ahmed.QuratLiberay_BT.activies.Sura_Activity;
import so.ateya.ahmed.QuratLiberay_BT.adapters.MyAsyncTask;

/**
 * The sura list: its rows, search, stars, menu and back.
 */
public class SuraListTest extends AppTest {
    private static Sura_Activity suras() {
        home().findViewById(R.id.car1_main).performClick();
        return next(Sura_Activity.class);
    }

    private static MaterialFavoriteButton star(Sura_Activity suras, int position) {
        return row(suras, R.id.recycler_sura, position).findViewById(R.id.fav_sub_adapter);
    }

    @Test
    public void theSurasAreListedWithTheirNumbersAndNarrowedIgnoringDiacritics() throws Exception {
        Sura_Activity suras = suras();
        RecyclerView list = list(suras, R.id.recycler_sura);
        // There are three suras; the third row shows the number 3 beside its title.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("3", text(row(suras, R.id.recycler_sura, 2), R.id.tv_sub_adapter_number));
        assertEquals("آلِ عِمْرَان", text(row(suras, R.id.recycler_sura, 2), R.id.tv_sub_adapter_tiltle));

        // The query has no diacritics while the title has them, yet it narrows three rows to that
        // one.
        searchView(suras, R.id.list_search).setQuery("البقرة", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("الْبَقَرَة", text(row(suras, R.id.recycler_sura, 0), R.id.tv_sub_adapter_tiltle));
    }

    @Test
    public void aSurasStarIsStoredAndShowsAgainOnTheNextOpening() {
        // Clicking the third sura's star sets getSfav() for that sura to 1, and a newly opened
        // list shows only that star on. A second click sets it back to 0.
        star(suras(), 2).performClick();
        assertEquals(1, db.getBookItemsfav3("آلِ عِمْرَان").getSfav());
        Sura_Activity again = suras();
        assertTrue(star(again, 2).isFavorite());
        assertFalse(star(again, 0).isFavorite());

        star(again, 2).performClick();
        assertEquals(0, db.getBookItemsfav3("آلِ عِمْرَان").getSfav());
    }

    @Test
    public void theMenuSharesTheAppAndOpensTheOtherScreensAndStorePages() {
        Sura_Activity suras = suras();
        shadowOf(suras).clickMenuItem(R.id.menu_share);
        // Share starts an intent that wraps the real one in EXTRA_INTENT; that one is text/plain,
        // and its text ends with the app's store page.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=so.ateya.ahmed.QuratLiberay_BT"));

        opensTheOtherScreens(suras);
        // The apps item opens the developer page and the like item the market details page.
        shadowOf(suras).clickMenuItem(R.id.menu_apps);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", started().getDataString());
        shadowOf(suras).clickMenuItem(R.id.menu_like);
        assertEquals("market://details?id=so.ateya.ahmed.QuratLiberay_BT", started().getDataString());
    }

    /**
     * Items and screens are paired by index: clicking item i must start screens[i], with home
     * itself last.
     */
    private static void opensTheOtherScreens(Sura_Activity suras) {
        int[] items = {R.id.menu_fav, R.id.menu_search, R.id.menu_remark, R.id.menu_home};
        Class<?>[] screens = {Frag_Fav.class, ALL_Search.class, Note_Activity.class, MainActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(suras).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void theMenuOpensTheOtherScreensBeforeTheListHasLoaded() {
        MainActivity home = home();
        // An executor that drops every task keeps the list's AsyncTask from running. home() comes
        // first, so only tasks started after it, the list load among them, are dropped; the list
        // then has no adapter.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        home.findViewById(R.id.car1_main).performClick();
        Sura_Activity suras = next(Sura_Activity.class);
        assertNull(list(suras, R.id.recycler_sura).getAdapter());
        opensTheOtherScreens(suras);
    }

    @Test
    public void aLoadWithoutACallbackEndsQuietly() {
        // A MyAsyncTask built with only the home activity is executed; the test passes as long as
        // nothing throws while idle() runs.
        new MyAsyncTask(home()).execute();
        idle();
    }

    @Test
    public void backOpensHome() {
        Sura_Activity suras = suras();
        // Back does not just leave the screen: it starts MainActivity and finishes the list.
        suras.onBackPressed();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(suras.isFinishing());
    }
}
