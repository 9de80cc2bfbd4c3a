package so.ateya.ahmed.QuratLiberay_BT.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The book in sample.sqlite: table sura (sid, stitle, sfav), table bab (id, babnum, title, cate =
 * the sura's sid, details, normal = details without diacritics, note, fav) and the one-row table
 * page (pagetitle), the id of the last page read, NULL until a page is read.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DBNAME = "sample.sqlite";
    private static final String BAB = "SELECT b.id, b.babnum, b.title, b.cate, b.details, b.normal,"
            + " b.note, b.fav, s.stitle FROM bab b LEFT JOIN sura s ON s.sid = b.cate";
    private static final String SURA = "SELECT sid, stitle, sfav FROM sura";

    public DatabaseHelper(Context context) {
        super(context, DBNAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come with the bundled copy that MainActivity puts in place of this file.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private List<BookItems> babs(String where, String... args) {
        List<BookItems> list = new ArrayList<>();
        Cursor cursor = getWritableDatabase().rawQuery(BAB + where, args);
        while (cursor.moveToNext()) {
            list.add(new BookItems(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getInt(7), cursor.getString(8)));
        }
        cursor.close();
        return list;
    }

    private List<BookItems> suras(String where, String... args) {
        List<BookItems> list = new ArrayList<>();
        Cursor cursor = getWritableDatabase().rawQuery(SURA + where, args);
        while (cursor.moveToNext()) {
            list.add(new BookItems(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
        }
        cursor.close();
        return list;
    }

    private void update(String sql, Object... args) {
        getWritableDatabase().execSQL(sql, args);
    }

    public List<BookItems> getListBookItems() {
        return babs(" ORDER BY b.id");
    }

    public BookItems getBookItemsById(int id) {
        return babs(" WHERE b.id = ?", String.valueOf(id)).get(0);
    }

    public List<BookItems> getListBookItemsbyCate(int sid) {
        return babs(" WHERE b.cate = ? ORDER BY b.babnum", String.valueOf(sid));
    }

    public List<BookItems> getListBookItemsfav() {
        return babs(" WHERE b.fav = ? ORDER BY b.id", "1");
    }

    /**
     * The babs whose title, its diacritics removed, contains the query.
     */
    public List<BookItems> searchTitle(String query) {
        List<BookItems> list = new ArrayList<>();
        for (BookItems item : getListBookItems()) {
            if (new ArabicDiacritics(item.getTitle()).getOutput().contains(query)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The babs whose text without diacritics contains the query.
     */
    public List<BookItems> searchContent(String query) {
        return babs(" WHERE instr(b.normal, ?) > 0 ORDER BY b.id", query);
    }

    public BookItems getBookItemsfav(String title) {
        return babs(" WHERE b.title = ?", title).get(0);
    }

    public void updatefav3(String title, int fav) {
        update("UPDATE bab SET fav = ? WHERE title = ?", fav, title);
    }

    public List<BookItems> getListBookItemssura() {
        return suras(" ORDER BY sid");
    }

    public BookItems getBookItemsfav3(String stitle) {
        return suras(" WHERE stitle = ?", stitle).get(0);
    }

    public void updatefav2(String stitle, int sfav) {
        update("UPDATE sura SET sfav = ? WHERE stitle = ?", sfav, stitle);
    }

    public BookItems getChapterTitle(int sid) {
        return suras(" WHERE sid = ?", String.valueOf(sid)).get(0);
    }

    /**
     * The sura as an item whose title is the sura's title.
     */
    public BookItems getListBookItemssurabyCate(int sid) {
        BookItems sura = getChapterTitle(sid);
        return new BookItems(sid, 0, sura.getStitle(), String.valueOf(sid), null, null, null,
                sura.getSfav(), sura.getStitle());
    }

    public List<BookItems> getBab_AllNote() {
        return babs(" WHERE b.note IS NOT NULL ORDER BY b.id");
    }

    public BookItems getBab_Note(int id) {
        return getBookItemsById(id);
    }

    public void setBab_Note(int id, String note) {
        update("UPDATE bab SET note = ? WHERE id = ?", note, id);
    }

    public void makeBab_notenull(int id) {
        update("UPDATE bab SET note = NULL WHERE id = ?", id);
    }

    public BookItems getpage() {
        Cursor cursor = getWritableDatabase().rawQuery("SELECT pagetitle FROM page", null);
        cursor.moveToFirst();
        BookItems page = new BookItems(cursor.getString(0));
        cursor.close();
        return page;
    }

    public void setpage(int id) {
        update("UPDATE page SET pagetitle = ?", String.valueOf(id));
    }

    /**
     * Stores the text of bab id without its diacritics.
     */
    public void UpdateTashkeel(int id, String normal) {
        update("UPDATE bab SET normal = ? WHERE id = ?", normal, id);
    }

    /**
     * Bab id with its stored text without diacritics in the note, as Tashkeel_Adapter shows it.
     */
    public BookItems serachid(int id) {
        BookItems bab = getBookItemsById(id);
        return new BookItems(id, bab.getNormal());
    }
}
