package app.api;

import java.util.Date;

/**
 * Here id is boxed, unlike Company's primitive id, so it can be null.
 */
public final class Invoice
        extends BaseApiRequest {
    public static final JsonRecordParser FACTORY;
    public String code;
    public Date startedAt;
    public Date endedAt;
    public String kind;
    public String name;
    public String reference;
    public Integer id;

    static {
        FACTORY = new JsonRecordParser(1);
    }

    public Invoice() {
    }
}
