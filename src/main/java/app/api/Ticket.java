package app.api;

import java.util.Date;

import factory.ObjectFactory;

/**
 * Entry in which rank is boxed, so an unranked ticket keeps null, while done defaults to false.
 */
public final class Ticket
        implements Entry {
    public static final ObjectFactory FACTORY;
    public String code;
    public Date date;
    public boolean done;
    public String id;
    public Integer rank;
    public String title;

    static {
        FACTORY = new ObjectFactory(20);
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
