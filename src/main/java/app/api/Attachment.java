package app.api;

import java.util.Date;

import files.FileContent;

/**
 * Not a request type. It is reached through the attachments arrays of Notice, Changelog, Report,
 * Farm and Group.
 */
public final class Attachment {
    public static final ApiModelDecoder FACTORY;
    public String id;
    public FileContent content;
    public Date createdAt;
    public String type;
    public String name;
    public String url;

    static {
        FACTORY = new ApiModelDecoder(2);
    }

    public Attachment() {
    }
}
