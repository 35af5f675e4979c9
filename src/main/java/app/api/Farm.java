/*
 * Data holder for a record with aliases, attachments, nested groups and steps, translations, phase
 * flags and plannable reminder settings. It is decoded by the ApiModelDecoder in FACTORY.
 */
package app.api;

import java.util.Date;

public final class Farm
        extends BaseApiRequest {
    public static final ApiModelDecoder FACTORY;
    public String[] aliases;
    public Attachment[] attachments;
    public boolean active;
    public boolean archived;
    public PigGroupSummary contract;
    public Group[] groups;
    public String label;
    public boolean visible;
    public Integer position;
    public boolean shared;
    public boolean locked;
    public String name;
    public Date startedAt;
    public Date endedAt;

    static {
        FACTORY = new ApiModelDecoder(7);
    }

    public Farm() {
    }

    // Fields the decoder fills.
    public String id;
    public boolean farrowing;
    public boolean nursery;
    public boolean finisher;
    public boolean breeding;
    public boolean precautionary;
    /**
     * Boxed, so a missing interval stays null rather than reading as zero.
     */
    public Integer plannableReminderInterval;
    public String plannableEvent;
    public Date archivedAt;
    public Date updatedAt;
    public PigGroupSummary plannableOptions;
    public Group[] steps;
    public Attachment[] translations;
    public String[] observationIds;
}
