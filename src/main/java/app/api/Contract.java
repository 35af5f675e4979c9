/*
 * Data holder for a contract: name, note, tags, rank and creation, update and expiry dates,
 * decoded by the JsonRecordParser in FACTORY. Rank and expiry may stay null.
 */
package app.api;

import java.util.Date;

public final class Contract
        extends BaseApiRequest {
    public static final JsonRecordParser FACTORY;
    public Date createdAt;
    public String name;
    public String note;
    public String[] tags;
    public Integer rank;
    public Date expiresAt;
    public Date updatedAt;

    static {
        FACTORY = new JsonRecordParser(4);
    }

    public Contract() {
    }
}
