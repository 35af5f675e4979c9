package app.farm.sync;

/** The corrected values of the pen a pig marked as breeding pig went to. */
public final class PenMoveRecord extends FieldChanges {
    public PenMoveRecord(int kind) {
        super(kind);
    }
}
