package app.common;

/**
 * A mutable row of up to three values, filled field by field (first, second, third). The
 * constructor's arguments only tell the kinds of holder apart; kind 8 is a query row.
 */
public final class ValueHolder {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public ValueHolder(char separator, int kind) {
        this.kind = kind;
    }
}
