package app.sync;

import app.api.SupportTicketResource;
import app.auth.SupportTicketListener;
import app.cache.holder.SyncResultHolder;
import app.model.ApiToken;

/**
 * Closes a support ticket request once the ticket it asked for has been sent, passing on the new
 * ticket's code.
 */
public final class SupportTicketCloser implements SupportTicketListener {
    public final ApiToken apiToken;
    public final SupportTicketResource ticket;
    public final SyncResultHolder holder;

    public SupportTicketCloser(ApiToken apiToken, SupportTicketResource ticket, SyncResultHolder holder) {
        this.apiToken = apiToken;
        this.ticket = ticket;
        this.holder = holder;
    }

    @Override
    public void onTicketSent(String code) {
        try {
            // A failure to close the ticket is recorded in the holder rather than thrown.
            SupportTicketResource.closeSupportTicket(apiToken.getToken(), ticket.id, code);
        } catch (Exception ex) {
            holder.addException(ex);
        }
    }

    /**
     * The request stays open, so a later sync asks for the ticket again.
     */
    @Override
    public void onTicketFailed() {
    }
}
