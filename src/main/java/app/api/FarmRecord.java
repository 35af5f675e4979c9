package app.api;

/**
 * A party of a transport recipient (customer, slaughterhouse or one of their locations) as the
 * recipient sync stores it: sync id, name, government code and address.
 */
public final class FarmRecord {
    public String syncId;
    public String name;
    public String governmentCode;
    public String address;

    /**
     * The party as decoded into a PenSummary (id, name, government_code, address); null stays null.
     */
    public static FarmRecord from(PenSummary summary) {
        if (summary == null) {
            return null;
        }
        FarmRecord record = new FarmRecord();
        record.syncId = summary.penId;
        record.name = summary.penName;
        record.governmentCode = summary.penType;
        record.address = summary.penCode;
        return record;
    }
}
