/*
 * Data holder for an attachment: id, keywords, type, name, url and timestamps, plus locale and
 * text fields, filled by the ApiModelDecoder kept in FACTORY.
 */
package app.api;

import java.util.Date;


public final class Attachment {
    public static final ApiModelDecoder FACTORY;
    public String id;
    public java.util.List<String> keywords;
    public Date createdAt;
    public String type;
    public String name;
    public String url;

    static {
        FACTORY = new ApiModelDecoder(2);
    }

    public Attachment() {
    }

    // Fields the decoder fills.
    public String locale;
    public String description;
    public String instructions;
    public Date updatedAt;
}
