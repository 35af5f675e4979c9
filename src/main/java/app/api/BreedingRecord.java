package app.api;

import java.util.Date;

/**
 * A breeding registration as the API returns it (JsonRecordParser kind 2).
 */
public final class BreedingRecord {
    public String id;
    public String type;
    public String message;
    public Date occurredOn;
    public Date updatedAt;
    public Date registeredAt;
    public Integer pigsFemaleCount;
    public Integer pigsMaleCount;
}
