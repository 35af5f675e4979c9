package app.api;

public final class PenAssignment extends BaseApiRequest {
    public String penId;
    public String penName;
    public int capacity;
}
