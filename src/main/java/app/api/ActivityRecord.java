/*
 * Plain data holder that implements Entry by returning its own title and date fields; every other
 * member is a public field with no behaviour, read and written directly by other code.
 */
package app.api;

import app.common.ItemsWrapper;

import app.core.StatusInfo;

import java.util.Date;

public final class ActivityRecord implements Entry {
    public String activityId;
    public String activityType;
    public String title;
    public boolean completed;
    public StatusInfo status;
    public Date date;

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final Date getDate() {
        return this.date;
    }

    // Fields the decoder fills.
    public String id;
    public Date updatedAt;
    public boolean archived;
    public String name;
    public String governmentCode;
    public ItemsWrapper locations;
}
