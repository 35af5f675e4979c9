package app.farm.sync;

/** The corrected values of the pen of a movement. */
public final class PenRecord extends FieldChanges {
    public PenRecord(int kind) {
        super(kind);
    }
}
