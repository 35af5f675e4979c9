package app.farm.sync;

/** The corrected values of a culling (date, pen moved to, reason, comment). */
public final class CulledChanges extends FieldChanges {
    public CulledChanges(int kind) {
        super(kind);
    }
}
