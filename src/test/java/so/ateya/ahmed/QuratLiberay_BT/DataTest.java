/*
 * Calls DatabaseHelper directly after home() has placed the bundled book. It checks the rows the
 * book ships with, the note and favourite round trips, the last page, the per-sura queries, both
 * searches and the diacritics stripper. Each test expects to start without a database file, as the
 * first one asserts.
 */
package so.ateya.ahmed.QuratLiberay_BT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.QuratLiberay_BT.database.ArabicDiacritics;
import so.ateya.ahmed.QuratLiberay_BT.database.BookItems;

/**
 * The data layer over the bundled book, as MainActivity's first launch puts it in place.
 */
public class DataTest extends AppTest {
    /**
     * Reduces items to their ids so that whole lists can be compared in order with List.of.
     */
    private static List<Integer> ids(List<BookItems> items) {
        List<Integer> ids = new ArrayList<>();
        for (BookItems item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void firstLaunchOfHomeCopiesTheBundledBook() {
        // The file must not exist before home(), which shows that the first launch makes the copy.
        assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("sample.sqlite").exists());
        home();
        assertEquals("السلام عليكم ورحمة الله وبركاته ", ShadowToast.getTextOfLatestToast());
        assertEquals(3, db.getListBookItemssura().size());
        // Seven babs with ids 1 to 7 in id order; other tests refer to babs by these ids.
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7), ids(db.getListBookItems()));
        BookItems bab = db.getBookItemsById(2);
        assertEquals("بَابُ الْحَمْدِ", bab.getTitle());
        // cate holds the sura's sid as text, and stitle comes from the LEFT JOIN on sura.
        assertEquals("1", bab.getCate());
        assertEquals("الْفَاتِحَة", bab.getStitle());
    }

    @Test
    public void aNoteIsStoredReadBackListedAndCleared() {
        home();
        assertNull(db.getBab_Note(3).getNote());
        db.setBab_Note(3, "تأمل ");
        assertEquals("تأمل ", db.getBab_Note(3).getNote());
        // Bab 3 is the only bab listed, so the book ships with no notes.
        assertEquals(List.of(3), ids(db.getBab_AllNote()));
        db.makeBab_notenull(3);
        assertNull(db.getBab_Note(3).getNote());
        assertTrue(db.getBab_AllNote().isEmpty());
    }

    @Test
    public void favouritesAreSetAndClearedByTitle() {
        home();
        // Favourites are keyed by the title with its diacritics, exactly as stored.
        db.updatefav3("بَابُ الصَّبْرِ", 1);
        assertEquals(1, db.getBookItemsfav("بَابُ الصَّبْرِ").getFav());
        // Only bab 7 is listed, so no bab ships starred.
        assertEquals(List.of(7), ids(db.getListBookItemsfav()));
        db.updatefav3("بَابُ الصَّبْرِ", 0);
        assertEquals(0, db.getBookItemsfav("بَابُ الصَّبْرِ").getFav());
        assertTrue(db.getListBookItemsfav().isEmpty());

        db.updatefav2("الْبَقَرَة", 1);
        assertEquals(1, db.getBookItemsfav3("الْبَقَرَة").getSfav());
        // Starring one sura leaves the others at 0, since updatefav2 matches the exact stitle.
        assertEquals(0, db.getBookItemsfav3("الْفَاتِحَة").getSfav());
        db.updatefav2("الْبَقَرَة", 0);
        assertEquals(0, db.getBookItemsfav3("الْبَقَرَة").getSfav());
    }

    @Test
    public void theLastPageIsNullUntilOneIsStored() {
        home();
        // The page row exists, but its pagetitle stays NULL until setpage runs.
        assertNull(db.getpage().getPagetitle());
        db.setpage(5);
        // setpage stores the int as its decimal string.
        assertEquals("5", db.getpage().getPagetitle());
    }

    @Test
    public void theBabsAndTitleOfOneSura() {
        home();
        // Sura 2 holds babs 4 and 5, in babnum order.
        assertEquals(List.of(4, 5), ids(db.getListBookItemsbyCate(2)));
        assertEquals("آلِ عِمْرَان", db.getChapterTitle(3).getStitle());
        // getListBookItemssurabyCate builds an item whose title is the sura's stitle.
        assertEquals("الْفَاتِحَة", db.getListBookItemssurabyCate(1).getTitle());
    }

    @Test
    public void titleAndTextQueriesMatchWithoutDiacritics() {
        home();
        // The unmarked query matches both the title and the text of bab 7 only.
        assertEquals(List.of(7), ids(db.searchTitle("الصبر")));
        assertEquals(List.of(7), ids(db.searchContent("الصبر")));
        assertEquals(List.of(2), ids(db.searchContent("الحمد لله")));
        // The phrase is in bab 2's text but in no title, so searchTitle finds nothing.
        assertTrue(db.searchTitle("الحمد لله").isEmpty());
        // A query with diacritics misses because the normal column has none, so callers must strip
        // the query first, as ALL_Search does.
        assertTrue(db.searchContent("الْحَمْدُ").isEmpty());
        // % and _ are plain characters in a query, not patterns
        assertTrue(db.searchContent("%").isEmpty());
    }

    @Test
    public void theTextWithoutDiacriticsIsStoredAndGivenBack() {
        home();
        db.UpdateTashkeel(4, "نص بلا تشكيل");
        // UpdateTashkeel writes normal, which serachid hands back in note and searchContent then
        // searches.
        assertEquals("نص بلا تشكيل", db.serachid(4).getNote());
        assertEquals(List.of(4), ids(db.searchContent("بلا تشكيل")));
    }

    @Test
    public void diacriticsAreStrippedAndEverythingElseKept() {
        // The marks on the letters go, and the letters and spaces stay.
        assertEquals("بسم الله الرحمن الرحيم", new ArabicDiacritics("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ").getOutput());
        assertEquals("حث على الصبر", new ArabicDiacritics("حَثٌّ عَلَى الصَّبْرِ").getOutput());
        // Digits, Latin letters and Arabic punctuation pass through unchanged.
        assertEquals("آية 12: قال، Ok؟", new ArabicDiacritics("آيَةٌ 12: قَالَ، Ok؟").getOutput());
    }
}
