package app.auth;

/**
 * Told how sending a support ticket ended: onTicketSent with the ticket code from the response
 * (null when the response has none), or onTicketFailed.
 */
public interface SupportTicketListener {
    void onTicketSent(String code);

    void onTicketFailed();
}
