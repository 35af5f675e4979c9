package ticket;

/**
 * What the support ticket form sends: the sender's name and e-mail address and the description.
 */
public final class SupportTicket {
    public String name;
    public String email;
    public String description;
}
