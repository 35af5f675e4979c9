/*
 * Data holder for a ticket with id, code, title, description, rank, done flag and date. It is
 * exposed as an Entry and decoded by the TicketDecoder in FACTORY.
 */
package app.api;

import java.util.Date;


public final class Ticket
        implements Entry {
    public static final TicketDecoder FACTORY;
    public String code;
    public Date date;
    public boolean done;
    public String id;
    public Integer rank;
    public String title;
    public String description;

    static {
        FACTORY = new TicketDecoder();
    }

    public Ticket() {
    }

    @Override
    public final Date getDate() {
        return this.date;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }
}
