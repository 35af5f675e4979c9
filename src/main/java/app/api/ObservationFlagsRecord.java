package app.api;

/**
 * Which pigs a pen-group action applies to (JsonRecordParser case 12: sex and the stage flags) or
 * which birth outcomes it records (case 13 and the inline "register_birth" block: mummified,
 * stillborn, short_list).
 */
public final class ObservationFlagsRecord {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(12);

    public String sex;
    public boolean suckling;
    public boolean nursery;
    public boolean rearing;
    public boolean breeding;
    public boolean shortList;
    public boolean affliction;
    public boolean farrowing;
    public boolean mummified;
    public boolean stillborn;
}
