package app.api;

import java.util.Date;

import app.remote.FeederRef;

/**
 * Entry whose date and title come from fields. createdAt and updatedAt are separate and play no
 * part in getDate.
 */
public final class Message2
        extends BaseApiRequest
        implements Entry {
    public static final ApiModelDecoder FACTORY;
    public Date createdAt;
    public Date updatedAt;
    public Date date;
    public FeederRef feeder;
    public String body;
    public String category;
    public String title;

    static {
        FACTORY = new ApiModelDecoder(0);
    }

    public Message2() {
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
    public String id;
    public Date archivedAt;
    public FeederRef surveyForm;
    public String surveyableType;
    public String surveyableId;

    // A survey result as SurveyResultSync reads it: title = its sync id, date = its version,
    // updatedAt = when it was archived (removed), owner = its survey form, subject and body = the
    // type and sync id of what it was filled in for.
    public FeederRef owner;
    public String subject;
}
