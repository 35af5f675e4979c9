package app.contact;

/**
 * Name and e-mail address a support ticket is sent under. The support ticket form fills them from
 * the support preferences or the current user (kind 0); a support ticket request from the server
 * gives its reference as the name and an empty address (kind 1).
 */
public final class TicketContact {
    public final String name;
    public final int kind;
    public final String email;

    public TicketContact(String name, int kind, String email) {
        this.name = name;
        this.kind = kind;
        this.email = email;
    }
}
