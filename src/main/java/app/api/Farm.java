package app.api;

import java.util.Date;

/**
 * Holds nested attachments, groups and contract. The boolean flags default to false, and position
 * stays null when unset.
 */
public final class Farm
        extends BaseApiRequest {
    public static final ApiModelDecoder FACTORY;
    public String[] aliases;
    public Attachment[] attachments;
    public boolean active;
    public boolean archived;
    public ActivityBase contract;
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
}
