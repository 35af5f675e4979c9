/*
 * Data holder for a notice with title, date, number, flags, position and attachments. It is
 * decoded by the JsonRecordParser in FACTORY and exposed as an Entry through its date and title
 * fields.
 */
package app.api;

import java.util.Date;

public final class Notice
        implements Entry {
    public static final JsonRecordParser FACTORY;
    public String title;
    public Date date;
    public Integer number;
    public boolean flag;
    public Attachment[] attachments;

    static {
        FACTORY = new JsonRecordParser(29);
    }

    public Notice() {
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
    public Integer position;
}
