package app.api;

import java.util.Date;

/**
 * A pending EULA of GET /api/v2/eula: its id, version, text, change summary, dates and the
 * corporate customer it is agreed with.
 */
public final class Invoice
        extends BaseApiRequest {
    public static final JsonRecordParser FACTORY;
    public String syncId;
    public Integer version;
    public String fullText;
    public String changeSummary;
    public Date createdAt;
    public Date acceptedAt;
    public String corporateName;

    static {
        FACTORY = new JsonRecordParser(1);
    }

    public Invoice() {
    }
}
