/*
 * Holds one row as plain fields, filled by one of four constructors that each set only their own
 * fields. The nine-argument constructor is for a bab with its sura's stitle, another for a sura
 * (sid, stitle, sfav), one for an id with a note, and one for the last page. Fields a constructor
 * does not set keep Java's defaults, 0 or null, so callers must read only the getters that match
 * how the item was built.
 */
package so.ateya.ahmed.QuratLiberay_BT.database;

/**
 * One row handed around the lists and lookups: a bab (with the title of its sura), a sura, or the
 * last page read.
 */
public class BookItems {
    private int id;
    private int babnum;
    private String title;
    private String cate;
    private String details;
    private String normal;
    private String note;
    private int fav;
    private String pagetitle;
    private int sid;
    /**
     * stitle is set by both the bab and the sura constructors, so getStitle works for either kind.
     */
    private String stitle;
    private int sfav;

    public BookItems(int id, int babnum, String title, String cate, String details, String normal,
                     String note, int fav, String stitle) {
        this.id = id;
        this.babnum = babnum;
        this.title = title;
        this.cate = cate;
        this.details = details;
        this.normal = normal;
        this.note = note;
        this.fav = fav;
        this.stitle = stitle;
    }

    public BookItems(int sid, String stitle, int sfav) {
        this.sid = sid;
        this.stitle = stitle;
        this.sfav = sfav;
    }

    /**
     * serachid uses this to carry a bab's text without diacritics in note; every other field stays
     * 0 or null.
     */
    public BookItems(int id, String note) {
        this.id = id;
        this.note = note;
    }

    /**
     * pagetitle is the stored id as text, and null while no page has been read.
     */
    public BookItems(String pagetitle) {
        this.pagetitle = pagetitle;
    }

    public int getId() {
        return id;
    }

    public int getBabnum() {
        return babnum;
    }

    public String getTitle() {
        return title;
    }

    public String getCate() {
        return cate;
    }

    public String getDetails() {
        return details;
    }

    public String getNormal() {
        return normal;
    }

    public String getNote() {
        return note;
    }

    public int getFav() {
        return fav;
    }

    public String getPagetitle() {
        return pagetitle;
    }

    public int getSid() {
        return sid;
    }

    public String getStitle() {
        return stitle;
    }

    public int getSfav() {
        return sfav;
    }
}
