package app.api;

public final class PenAssignment extends BaseApiRequest {
    public String penId;
    public String penName;
    public int capacity;
    /** One pig of a slaughter transport as the send dialog lists it: its slaughter number and either its sync id or its ear tag. */
    public String slaughterNumber;
    public String pigId;
    public String earTag;
}
