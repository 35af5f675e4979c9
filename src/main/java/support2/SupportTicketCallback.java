package support2;

/**
 * Implemented by the activities that host the support ticket form; the form checks for it when attached.
 */
public interface SupportTicketCallback {
}
