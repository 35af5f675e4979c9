package app.api;

/**
 * Four string fields describing a pen. None of them is required by this class.
 */
public final class PenSummary {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(10);

    public String penCode;
    public String penId;
    public String penName;
    public String penType;
}
