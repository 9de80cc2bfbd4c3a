/*
 * Walks from home through the sura list to a sura's babs, the reading screen, the favourites and
 * the full search, checking titles, row counts and highlighted matches. babsOfTheSecondSura and
 * search are the shared entry paths: each starts from home() and takes the next activity with
 * next(). The reading test also shows that the bab opened last is the one the sixth home card
 * resumes. The favourites test shows that a star set in a bab list shows up in Frag_Fav.
 */
package so.ateya.ahmed.QuratLiberay_BT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import so.ateya.ahmed.QuratLiberay_BT.activies.ALL_Search;
import so.ateya.ahmed.QuratLiberay_BT.activies.Details;
import so.ateya.ahmed.QuratLiberay_BT.activies.Frag_Fav;
import so.ateya.ahmed.QuratLiberay_BT.activies.MainActivity;
import so.ateya.ahmed.QuratLiberay_BT.activies.Search_Activity;
import so.ateya.ahmed.QuratLiberay_BT.activies.Sura_Activity;
import so.ateya.ahmed.QuratLiberay_BT.activies.Tafseer_Activity;

/**
 * The four screens that the given code starts: Tafseer_Activity, Details, Frag_Fav, ALL_Search.
 */
public class ScreensTest extends AppTest {
    /**
     * Opens the second sura (row 1) of the sura list and returns the babs screen that the click
     * starts.
     */
    private Tafseer_Activity babsOfTheSecondSura() {
        home().findViewById(R.id.car1_main).performClick();
        Sura_Activity suras = next(Sura_Activity.class);
        row(suras, R.id.recycler_sura, 1).performClick();
        return next(Tafseer_Activity.class);
    }

    @Test
    public void aSuraRowOpensTheBabsOfThatSura() throws Exception {
        Tafseer_Activity babs = babsOfTheSecondSura();
        // The second sura has two babs; its name is the action bar title and shows in row 1's
        // likeCount view.
        assertEquals("الْبَقَرَة", babs.getSupportActionBar().getTitle());
        RecyclerView list = list(babs, R.id.recycler_sura);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("بَابُ صِفَاتِ الْمُتَّقِينَ", text(row(babs, R.id.recycler_sura, 0), R.id.tv_sub_adapter_tiltle));
        assertEquals("الْبَقَرَة", text(row(babs, R.id.recycler_sura, 1), R.id.likeCount));

        // The query leaves only the second bab, which is now at position 0.
        searchView(babs, R.id.action_search).setQuery("الكرسي", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("بَابُ آيَةِ الْكُرْسِيِّ", text(row(babs, R.id.recycler_sura, 0), R.id.tv_sub_adapter_tiltle));
    }

    @Test
    public void aBabRowOpensItsTextAndHomeThenResumesThere() {
        // Row 1 is the bab with id 5: its Details screen must show that bab's title and exactly
        // the details text that getBookItemsById(5) returns.
        row(babsOfTheSecondSura(), R.id.recycler_sura, 1).performClick();
        Details details = next(Details.class);
        assertEquals("بَابُ آيَةِ الْكُرْسِيِّ", details.getSupportActionBar().getTitle());
        assertEquals(db.getBookItemsById(5).getDetails(), ((TextView) details.findViewById(R.id.tv_details)).getText().toString());

        // Back on home, the sixth card now resumes that bab instead of the first one: the toast
        // switches to the resume message and the intent carries id 5.
        MainActivity home = home();
        home.findViewById(R.id.car6_main).performClick();
        assertEquals("  جاري استئناف القراءة لاخر صفحة وهي :: بَابُ آيَةِ الْكُرْسِيِّ", ShadowToast.getTextOfLatestToast());
        assertEquals(5, next(Details.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void aBabStarredInAListIsAmongTheFavourites() {
        // Starring row 0 in the bab list is enough for Frag_Fav to list just that bab, with its
        // sura name in likeCount.
        row(babsOfTheSecondSura(), R.id.recycler_sura, 0).findViewById(R.id.fav_sub_adapter).performClick();
        home().findViewById(R.id.car3_main).performClick();
        Frag_Fav favourites = next(Frag_Fav.class);
        assertEquals(1, list(favourites, R.id.recycler_sura).getAdapter().getItemCount());
        assertEquals("بَابُ صِفَاتِ الْمُتَّقِينَ", text(row(favourites, R.id.recycler_sura, 0), R.id.tv_sub_adapter_tiltle));
        assertEquals("الْبَقَرَة", text(row(favourites, R.id.recycler_sura, 0), R.id.likeCount));
    }

    /**
     * Types the query into a new ALL_Search, presses the given button (title search or text
     * search) and returns the screen, whose results sit in recycler_search.
     */
    private ALL_Search search(String query, int button) {
        home().findViewById(R.id.car5_main).performClick();
        ALL_Search search = next(ALL_Search.class);
        ((EditText) search.findViewById(R.id.edit_search)).setText(query);
        search.findViewById(button).performClick();
        return search;
    }

    @Test
    public void aTitleSearchListsTheBabsWhoseTitleHoldsTheQuery() {
        // The query carries diacritic marks that the matched title lacks, yet it matches. The
        // highlight spans characters 4 to 9 (end exclusive), the last word of the title.
        ALL_Search search = search("الصَّبْر", R.id.btn_search_title);
        assertEquals(1, list(search, R.id.recycler_search).getAdapter().getItemCount());
        TextView title = row(search, R.id.recycler_search, 0).findViewById(R.id.tv_sub_adapter_tiltle);
        assertEquals("باب الصبر", title.getText().toString());
        assertHighlighted((Spanned) title.getText(), 4, 9);
    }

    @Test
    public void aTextSearchListsTheBabsWhoseTextHoldsTheQuery() {
        // The span ends at 10, the length of the match as shown without diacritics, even though
        // the query string is longer. likeCount must also name the sura that holds the bab.
        ALL_Search search = search("اللَّهِ جميعا", R.id.btn_search_text);
        assertEquals(1, list(search, R.id.recycler_search).getAdapter().getItemCount());
        TextView text = row(search, R.id.recycler_search, 0).findViewById(R.id.tv_sub_adapter_tiltle);
        assertEquals("الله جميعا: أمر بالاجتماع على الحق.", text.getText().toString());
        assertHighlighted((Spanned) text.getText(), 0, 10);
        assertTrue(text(row(search, R.id.recycler_search, 0), R.id.likeCount).contains("آلِ عِمْرَان"));
    }

    /**
     * Requires exactly one BackgroundColorSpan over the whole text, starting at start and ending
     * at end, which Spanned reports as exclusive.
     */
    private static void assertHighlighted(Spanned text, int start, int end) {
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(end, text.getSpanEnd(spans[0]));
    }

    @Test
    public void anEmptyQueryIsRefused() {
        // A query made only of spaces and a diacritic counts as empty: a toast asks for text, and
        // no adapter is set on the result list.
        ALL_Search search = search(" َ ", R.id.btn_search_text);
        assertEquals("اكتب ما تبحث عنه أولا", ShadowToast.getTextOfLatestToast());
        assertNull(list(search, R.id.recycler_search).getAdapter());
    }

    @Test
    public void theReadingScreenMenuOpensTheIndex() {
        home().findViewById(R.id.car6_main).performClick();
        Details details = next(Details.class);
        // The true result shows that the menu item was handled, and the index must be the next
        // activity started.
        assertTrue(shadowOf(details).clickMenuItem(R.id.menu_index));
        next(Search_Activity.class);
    }
}
