/*
 * Checks two screens: the numbered index of babs, reached from the reading screen's menu, and the
 * notes screen, where swiping a row away clears that bab's note. The index test filters with the
 * search view and then polls with waitFor for the narrowed count instead of checking it at once.
 * swipe() builds a down, move, move, up gesture by hand and dispatches it straight to the
 * RecyclerView. The notes tests store two notes first and then expect both the stored note and the
 * row count to drop with each swipe.
 */
package so.ateya.ahmed.QuratLiberay_BT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import so.ateya.ahmed.QuratLiberay_BT.activies.Details;
import so.ateya.ahmed.QuratLiberay_BT.activies.MainActivity;
import so.ateya.ahmed.QuratLiberay_BT.activies.Note_Activity;
import so.ateya.ahmed.QuratLiberay_BT.activies.Search_Activity;

/**
 * The index (Search_Activity) and the notes screen.
 */
public class IndexAndNotesTest extends AppTest {
    @Test
    public void theIndexNumbersAllBabsNarrowsThemAndOpensOne() throws Exception {
        home().findViewById(R.id.car6_main).performClick();
        shadowOf(next(Details.class)).clickMenuItem(R.id.menu_index);
        Search_Activity index = next(Search_Activity.class);
        RecyclerView list = list(index, R.id.recycler_sura);
        // The index holds seven babs; each row shows the bab number between the two escaped
        // characters, then its title.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(" \uFD3F 1 \uFD3E بَابُ الْبَسْمَلَةِ", text(row(index, R.id.recycler_sura, 0), R.id.tv_sub_adapter_tiltle));

        searchView(index, R.id.action_search).setQuery("الهداية", false);
        // The query narrows seven babs to one. Tapping position 0 opens Details with id 3, so
        // positions refer to the filtered list, not the full one.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(index, R.id.recycler_sura, 0).performClick();
        assertEquals(3, next(Details.class).getIntent().getIntExtra("id", 0));
    }

    /**
     * Moves the finger from the row's centre in two equal steps. For i = 0..3 the x values are x,
     * x+distance/2, x+distance, x+distance; Math.min caps the factor at 2 so the UP event lands on
     * the last MOVE point. Events are 10 ms apart from a single down time, and idle() is called
     * before the caller checks the outcome.
     */
    private static void swipe(RecyclerView list, int position, float distance) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = list.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            float at = i == 0 ? x : x + distance * Math.min(i, 2) / 2;
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, actions[i], at, y, 0));
        }
        idle();
    }

    @Test
    public void swipingANoteAwayClearsItAndNoNoteLeavesTheEmptyBackground() {
        home();
        // Notes are stored for bab 2 and bab 6 before the notes screen opens, so its list starts
        // with two rows, bab 2 first.
        db.setBab_Note(2, "أولى ");
        db.setBab_Note(6, "ثانية ");
        home().findViewById(R.id.car4_main).performClick();
        Note_Activity notes = next(Note_Activity.class);
        RecyclerView list = list(notes, R.id.recycler_frag_chapter_fav);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("بَابُ الْحَمْدِ", text(row(notes, R.id.recycler_frag_chapter_fav, 0), R.id.tv_sub_adapter_tiltle));

        // Half the width to the left: on a list 1080 px wide the UP event comes 540 px left of the
        // down point, beyond the quarter width (270 px) the swipe needs. Row 0 is bab 2, whose
        // note must become null and whose row must go.
        swipe(list, 0, -list.getWidth() / 2f);
        assertNull(db.getBab_Note(2).getNote());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("بَابُ الِاعْتِصَامِ", text(row(notes, R.id.recycler_frag_chapter_fav, 0), R.id.tv_sub_adapter_tiltle));

        // A right swipe clears the remaining note; with no rows left, the list's background must
        // be the nonote drawable.
        swipe(list, 0, list.getWidth() / 2f);
        assertNull(db.getBab_Note(6).getNote());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(R.drawable.nonote, shadowOf(list.getBackground()).getCreatedFromResId());
    }

    @Test
    public void twoNotesScreensKeepTheirOwnRowsAndDialogs() {
        MainActivity home = home();
        db.setBab_Note(2, "أولى ");
        db.setBab_Note(6, "ثانية ");
        home.findViewById(R.id.car4_main).performClick();
        Note_Activity first = next(Note_Activity.class);
        // A second notes screen is opened on top, but the checks that follow act on the first one,
        // whose rows must still open their dialogs and apply their swipes there.
        home.findViewById(R.id.car4_main).performClick();
        next(Note_Activity.class);

        row(first, R.id.recycler_frag_chapter_fav, 0).findViewById(R.id.note_bab).performClick();
        Context owner = ShadowDialog.getLatestDialog().getContext();
        // A dialog's context can be a wrapper, so base contexts are unwrapped until an Activity is
        // reached, and that activity must be the first screen itself.
        while (!(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertSame(first, owner);
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView list = list(first, R.id.recycler_frag_chapter_fav);
        // Swiping in the first screen must still clear bab 2 and shrink that screen's own list.
        swipe(list, 0, -list.getWidth() / 2f);
        assertNull(db.getBab_Note(2).getNote());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
