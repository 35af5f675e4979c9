/*
 * Pairs a row id with a ValidationError callback. Only pig can change, and it stays null until
 * assigned.
 */
package app.ui2;

public final class PendingPigEntry {
    public final long rowId;
    public final app.validation.ValidationError callback;
    public app.model.Pig pig;

    public PendingPigEntry(long j, app.validation.ValidationError pigCallback) {
        this.rowId = j;
        this.callback = pigCallback;
    }
}
