/*
 * Data holder with counts, an index and position, open and optional flags, nested measurements and
 * drugs, and translations, decoded by the ApiModelDecoder in FACTORY. Its int fields default to
 * zero.
 */
package app.api;

public final class Group
        extends BaseApiRequest {
    public static final ApiModelDecoder FACTORY;
    public Attachment[] attachments;
    public int count;
    public int index;
    public Measurement[] measurements;
    public boolean open;

    static {
        FACTORY = new ApiModelDecoder(9);
    }

    public Group() {
    }

    // Fields the decoder fills.
    public int position;
    public int interval;
    public boolean optional;
    public Attachment[] translations;
    public Measurement[] drugs;
}
