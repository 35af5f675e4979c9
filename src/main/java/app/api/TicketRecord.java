/*
 * Public-field record that implements Entry with its own title and date and has a shared
 * TicketRecordDecoder. archived is a Boolean and may be null, while resolved is a primitive that
 * defaults to false.
 */
package app.api;



import java.util.Date;

public final class TicketRecord implements Entry {
    public static final TicketRecordDecoder DECODER = new TicketRecordDecoder();

    public String ticketId;
    public String ticketType;
    public String ticketCode;
    public String title;
    public boolean resolved;
    public Date date;

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final Date getDate() {
        return this.date;
    }

    // Fields the decoder fills.
    public String locationSyncId;
    public Date updatedAt;
    public Boolean archived;
    public String locationName;
    public String locationAddress;
    public String locationGovernmentCode;
}
