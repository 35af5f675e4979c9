/*
 * Data holder for a shift with code, name, note, status, boxed min and max counts, and scheduled,
 * start and end dates, decoded by the JsonRecordParser in FACTORY.
 */
package app.api;

import java.util.Date;

public final class Shift
        extends BaseApiRequest {
    public static final JsonRecordParser FACTORY;
    public String code;
    public Integer minCount;
    public Date endedAt;
    public String name;
    public String note;
    public String status;
    public Date scheduledAt;
    public Date startedAt;
    public Integer maxCount;

    static {
        FACTORY = new JsonRecordParser(3);
    }

    public Shift() {
    }
}
