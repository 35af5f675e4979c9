package app.api;

/**
 * Four string fields describing a pen. None of them is required by this class.
 */
public final class PenSummary {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(10);
    /** FACTORY under the name the company decoder (ApiModelDecoder kind 6) uses. */
    public static final JsonRecordParser PARSER = FACTORY;

    public String penCode;
    public String penId;
    public String penName;
    public String penType;
}
