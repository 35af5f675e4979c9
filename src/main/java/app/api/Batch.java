package app.api;

import io.sentry.android.core.G_2;

import java.util.Date;

/**
 * Boxed length, quantity and weight stay null when unset, while active and organic default to
 * false.
 */
public final class Batch
        extends BaseApiRequest {
    public static final G_2 FACTORY;
    public Attribute[] attributes;
    public boolean active;
    public Date archived;
    public String code;
    public Date createdAt;
    public Date dueAt;
    public String description;
    public String label;
    public String type;
    public Double length;
    public String name;
    public Integer quantity;
    public PenSummary status;
    public Date updatedAt;
    public Double weight;

    static {
        FACTORY = new G_2(22);
    }

    public Batch() {
    }

    // Fields the decoder fills.
    public String reference;
    public String notes;
    public OptionalFlag owner;
    public boolean organic;
}
