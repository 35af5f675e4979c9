/*
 * Data holder for a memo with id, title, date, image and author records, flags, and interval and
 * scope wrappers. It implements Entry by returning its own date and title fields, and the
 * MemoDecoder in FACTORY fills it.
 */
package app.api;

import app.common.ItemsWrapper;

import java.util.Date;




public final class Memo
        implements Entry {
    public static final MemoDecoder FACTORY;
    public ActivityRecord image;
    public Date date;
    public String id;
    public boolean flag;
    public ItemsWrapper interval;
    public String title;

    static {
        FACTORY = new MemoDecoder();
    }

    public Memo() {
    }

    @Override
    public final Date getDate() {
        return this.date;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    // Fields the decoder fills.
    public boolean pinned;
    public ActivityRecord author;
    public ItemsWrapper scope;
}
