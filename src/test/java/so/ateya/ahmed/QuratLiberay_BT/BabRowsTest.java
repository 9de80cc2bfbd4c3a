/*
 * Reaches bab 2 through five lists as a user would, and checks that each row's share, copy, note
 * and star buttons act on that bab's title, text, note and fav columns. Two tests bind adapters
 * directly to check recycled rows and the listing without highlights. One test checks that
 * Tashkeel_Adapter stores the text without diacritics and narrows the list by sura. Each test
 * starts from home(), whose first launch puts the bundled book in place, and writes through the
 * shared helper db.
 */
package so.ateya.ahmed.QuratLiberay_BT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.ateya.ahmed.QuratLiberay_BT.activies.ALL_Search;
import so.ateya.ahmed.QuratLiberay_BT.activies.Frag_Fav;
import so.ateya.ahmed.QuratLiberay_BT.activies.MainActivity;
import so.ateya.ahmed.QuratLiberay_BT.activies.Note_Activity;
import so.ateya.ahmed.QuratLiberay_BT.activies.Sura_Activity;
import so.ateya.ahmed.QuratLiberay_BT.activies.Tafseer_Activity;
import so.ateya.ahmed.QuratLiberay_BT.adapters.BabSearch_Adapter;
import so.ateya.ahmed.QuratLiberay_BT.adapters.Content_Adapter;
import so.ateya.ahmed.QuratLiberay_BT.adapters.Note_Adapter;
import so.ateya.ahmed.QuratLiberay_BT.adapters.Sura_Adapter;
import so.ateya.ahmed.QuratLiberay_BT.adapters.Tafseer_Adapter;
import so.ateya.ahmed.QuratLiberay_BT.adapters.Tafseer_Search;
import so.ateya.ahmed.QuratLiberay_BT.adapters.Tashkeel_Adapter;
import so.ateya.ahmed.QuratLiberay_BT.database.BookItems;

import java.util.List;
import java.util.function.IntSupplier;

/**
 * The actions on a bab's row, in each list that shows babs with them.
 */
public class BabRowsTest extends AppTest {
    /**
     * Bab 2's title with its diacritics; the share, copy and favourite lookups all match on this
     * exact string.
     */
    private static final String TITLE = "بَابُ الْحَمْدِ";

    /**
     * Bab 2, holding a note and a star, as Tafseer_Adapter, Content_Adapter, BabSearch_Adapter,
     * Note_Adapter and Tafseer_Search show it; only the last has no note button.
     */
    private View[] rows() {
        // home() runs first because its first launch copies the bundled book; the note and the
        // star are written after that, so they land in the copied database.
        MainActivity home = home();
        db.setBab_Note(2, "ملاحظة ");
        db.updatefav3(TITLE, 1);
        home.findViewById(R.id.car1_main).performClick();
        // The first sura row opens a list ordered by babnum, in which bab 2 sits at position 1.
        row(next(Sura_Activity.class), R.id.recycler_sura, 0).performClick();
        View tafseer = row(next(Tafseer_Activity.class), R.id.recycler_sura, 1);
        View[] found = new View[2];
        // Text search runs first and title search second, so found[0] comes from Content_Adapter
        // and found[1] from BabSearch_Adapter.
        int[] buttons = {R.id.btn_search_text, R.id.btn_search_title};
        for (int i = 0; i < 2; i++) {
            home.findViewById(R.id.car5_main).performClick();
            ALL_Search search = next(ALL_Search.class);
            ((EditText) search.findViewById(R.id.edit_search)).setText("الحمد");
            search.findViewById(buttons[i]).performClick();
            // Both searches order by id, so bab 2 can be at position 0 only if bab 1 does not
            // contain the query.
            found[i] = row(search, R.id.recycler_search, 0);
        }
        home.findViewById(R.id.car4_main).performClick();
        // Bab 2 is the first row because getBab_AllNote orders by id and only bab 2 was given a
        // note.
        View note = row(next(Note_Activity.class), R.id.recycler_frag_chapter_fav, 0);
        home.findViewById(R.id.car3_main).performClick();
        // Likewise, bab 2 is the only bab starred by updatefav3 above.
        View favourite = row(next(Frag_Fav.class), R.id.recycler_sura, 0);
        // The order matters to the note test, which tries only the first four rows because
        // Tafseer_Search, placed last, has no note button.
        return new View[]{tafseer, found[0], found[1], note, favourite};
    }

    @Test
    public void shareSendsTheTitleAndText() {
        View[] rows = rows();
        BookItems bab = db.getBookItemsById(2);
        for (View row : rows) {
            row.findViewById(R.id.share_ayah).performClick();
            // started() idles the looper and takes the last intent asked for. The share button
            // wraps its send intent in a chooser, whose EXTRA_INTENT holds the text.
            Intent chooser = started();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // The expected text is the title, a newline, then the details read fresh from the
            // database.
            assertEquals(TITLE + "\n" + bab.getDetails(), share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void copyPutsTheTitleAndTextOnTheClipboard() {
        for (View row : rows()) {
            ClipboardManager clipboard = (ClipboardManager) row.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Clearing the clipboard first means a row that copies nothing fails, instead of
            // passing on the previous row's text.
            clipboard.setText("");
            row.findViewById(R.id.copy_ayah).performClick();
            assertEquals(TITLE + "\n" + db.getBookItemsById(2).getDetails(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            // The toast is a fixed prefix with the title appended.
            assertEquals(" تم نسخ " + TITLE, ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Each click opens a new dialog; getLatestDialog returns the one shown most recently.
     */
    private static Dialog noteDialog(View row) {
        row.findViewById(R.id.note_bab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static EditText field(Dialog dialog) {
        return dialog.findViewById(R.id.mynote);
    }

    @Test
    public void theNoteDialogSavesRefusesEmptyDeletesAndCancels() {
        View[] rows = rows();
        // The note is restored at the start of each round because the previous round deletes it.
        for (int i = 0; i < 4; i++) {
            db.setBab_Note(2, "ملاحظة ");
            Dialog dialog = noteDialog(rows[i]);
            // The field shows the stored note with one more trailing space.
            assertEquals("ملاحظة  ", field(dialog).getText().toString());
            dialog.findViewById(R.id.btn_cancelnote).performClick();
            assertFalse(dialog.isShowing());

            dialog = noteDialog(rows[i]);
            // A blank entry is refused: saving gives a warning toast, the database keeps its note,
            // and the dialog stays open.
            field(dialog).setText("  ");
            dialog.findViewById(R.id.btn_savenote).performClick();
            assertEquals("لم تقم بتدوين ملاحظتك", ShadowToast.getTextOfLatestToast());
            // Delete is refused while the field is blank even though the database still holds a
            // note, so delete goes by the field's text.
            dialog.findViewById(R.id.btn_delete_note).performClick();
            assertEquals("لا توجد ملاحظة لاجراء عملية الحذف", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            assertEquals("ملاحظة ", db.getBab_Note(2).getNote());

            // The stored note is the typed text without its leading space and with one space added
            // at the end, as the assertion below expects.
            field(dialog).setText(" تدبر");
            dialog.findViewById(R.id.btn_savenote).performClick();
            assertEquals("تم حفظ ملاحظتك على هذا الباب", ShadowToast.getTextOfLatestToast());
            assertFalse(dialog.isShowing());
            assertEquals("تدبر ", db.getBab_Note(2).getNote());

            dialog = noteDialog(rows[i]);
            // Delete with the saved text in the field clears the note to NULL and closes the
            // dialog.
            dialog.findViewById(R.id.btn_delete_note).performClick();
            assertEquals("تم حذف الملاحظة", ShadowToast.getTextOfLatestToast());
            assertFalse(dialog.isShowing());
            assertNull(db.getBab_Note(2).getNote());

            dialog = noteDialog(rows[i]);
            // After deletion the field opens empty, with its hint showing.
            assertEquals("", field(dialog).getText().toString());
            assertEquals("أكتب ملاحظتك ...", field(dialog).getHint().toString());
            dialog.dismiss();
        }
    }

    @Test
    public void theStarStoresTheFavourite() {
        // rows() left bab 2 starred, so each star starts as favourite. Two clicks set fav to 0 and
        // back to 1, which leaves the next row in the same starting state.
        for (View row : rows()) {
            MaterialFavoriteButton star = row.findViewById(R.id.fav_sub_adapter);
            assertTrue(star.isFavorite());
            star.performClick();
            assertEquals(0, db.getBookItemsfav(TITLE).getFav());
            star.performClick();
            assertEquals(1, db.getBookItemsfav(TITLE).getFav());
        }
    }

    /** A row scrolled out of sight is bound to another item: it shows that item's star and writes it alone. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aRecycledRowShowsAndStoresOnlyItsOwnStar() {
        MainActivity host = home();
        List<BookItems> babs = db.getListBookItems();
        List<BookItems> suras = db.getListBookItemssura();
        // Item 1 is starred while item 0 stays unstarred, so binding 1 and then 0 onto one holder
        // shows whether the star follows the bound item.
        db.updatefav3(babs.get(1).getTitle(), 1);
        db.updatefav2(suras.get(1).getStitle(), 1);
        RecyclerView.Adapter[] adapters = {new BabSearch_Adapter(host, babs, 1), new Content_Adapter(host, babs, 1),
                new Note_Adapter(host, babs), new Tafseer_Adapter(host, babs), new Tafseer_Search(host, babs),
                new Sura_Adapter(host, suras, " ")};
        for (RecyclerView.Adapter adapter : adapters) {
            // Sura_Adapter is the only adapter over suras, so its first item is checked through
            // sfav rather than fav.
            IntSupplier first = adapter instanceof Sura_Adapter
                    ? () -> db.getBookItemsfav3(suras.get(0).getStitle()).getSfav()
                    : () -> db.getBookItemsfav(babs.get(0).getTitle()).getFav();
            // The FrameLayout serves only as the parent for inflating; view type 0 is passed to
            // every adapter.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(host), 0);
            MaterialFavoriteButton star = holder.itemView.findViewById(R.id.fav_sub_adapter);
            adapter.bindViewHolder(holder, 0);
            // Binding position 1 onto the holder that was bound to 0 mimics a recycled row.
            adapter.bindViewHolder(holder, 1);
            assertTrue(star.isFavorite());
            // Showing item 1's star must not write anything to item 0.
            assertEquals(0, first.getAsInt());
            adapter.bindViewHolder(holder, 0);
            assertFalse(star.isFavorite());
            // After rebinding to 0, the clicks must write to item 0 only, going from 0 to 1 and
            // back.
            star.performClick();
            assertEquals(1, first.getAsInt());
            star.performClick();
            assertEquals(0, first.getAsInt());
        }
    }

    @Test
    public void aChapterListingShowsEachTextWholeWithNothingHighlighted() {
        MainActivity host = home();
        List<BookItems> babs = db.getListBookItems();
        // With this int form of the constructor, rather than the query form ALL_Search uses, the
        // row shows the bab's normal text whole.
        Content_Adapter adapter = new Content_Adapter(host, babs, 1);
        Content_Adapter.ExampleViewHolder holder = adapter.createViewHolder(new FrameLayout(host), 0);
        adapter.bindViewHolder(holder, 0);
        TextView text = holder.itemView.findViewById(R.id.tv_sub_adapter_tiltle);
        assertEquals(babs.get(0).getNormal(), text.getText().toString());
        // The cast needs the row's text to be a Spanned; finding no BackgroundColorSpan over its
        // whole length means nothing is highlighted.
        assertEquals(0, ((Spanned) text.getText()).getSpans(0, text.length(), BackgroundColorSpan.class).length);
    }

    @Test
    public void theTashkeelListStoresAndShowsEachTextWithoutDiacriticsAndNarrowsBySura() throws Exception {
        MainActivity host = home();
        // A different value is stored first, so the assertions below show that the adapter
        // overwrote bab 1's normal column.
        db.UpdateTashkeel(1, "قديم");
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        Tashkeel_Adapter adapter = new Tashkeel_Adapter(host, db.getListBookItems());
        list.setAdapter(adapter);
        // The list must be attached and laid out, so setContentView and idle run before the holder
        // at position 0 exists.
        host.setContentView(list);
        idle();
        String stripped = "بسم الله الرحمن الرحيم: يبدأ القارئ باسم الله مستعينا به.";
        assertEquals(stripped, text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_sub_adapter_tiltle));
        assertEquals(stripped, db.serachid(1).getNote());

        // Filtering by a sura name written without diacritics leaves two items, and the first of
        // them is bab 4.
        adapter.getFilter().filter("البقرة");
        // The filter delivers its result through the main looper, so waitFor keeps idling it until
        // the count changes.
        waitFor(() -> adapter.getItemCount() == 2);
        assertEquals(db.getBookItemsById(4).getNormal(), text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_sub_adapter_tiltle));
    }
}
