/*
 * Data holder for a schedule with code, name, note, boxed start and end hours, and created,
 * updated and deleted dates, decoded by the JsonRecordParser in FACTORY.
 */
package app.api;

import java.util.Date;

public final class Schedule
        extends BaseApiRequest {
    public static final JsonRecordParser FACTORY;
    public String code;
    public Date createdAt;
    public Date updatedAt;
    public Date deletedAt;
    public Integer startHour;
    public Integer endHour;
    public String name;
    public String note;

    static {
        FACTORY = new JsonRecordParser(2);
    }

    public Schedule() {
    }
}
