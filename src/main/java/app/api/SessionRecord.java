/*
 * Public-field record that implements Entry by returning its own title and date, with a shared
 * FACTORY parser. summary and plannable both hold PigGroupSummary values, and fields is wrapped in
 * an ItemsWrapper. Primitive booleans such as active, locked and deleted read as false when never
 * set, unlike the Boolean applicableTo flags, which stay null.
 */
package app.api;

import app.core.StatusInfo;

import java.util.Date;

public final class SessionRecord extends BaseApiRequest implements Entry {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(27);

    public String title;
    public Date date;
    public Integer duration;
    public boolean active;
    public PigGroupSummary summary;
    public boolean locked;
    public boolean completed;
    public boolean archived;
    public StatusInfo status;
    public Attachment[] attachments;
    public String name;

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final Date getDate() {
        return this.date;
    }

    // Fields the decoder fills.
    public String syncId;
    public String plannableEvent;
    public Integer plannableReminderInterval;
    public PigGroupSummary plannable;
    public Date syncVersion;
    public Attachment[] translations;
    public Boolean applicableToPigs;
    public Boolean applicableToPens;
    public Boolean applicableToPigGroups;
    public app.common.ItemsWrapper fields;
    /** The form is archived on the server (the sync removes it locally). */
    public boolean deleted;
}
