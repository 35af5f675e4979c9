package app.farm.sync;

/** The corrected values of an adoption (the new sow). */
public final class SowActionData extends FieldChanges {
    public SowActionData(int kind) {
        super(kind);
    }
}
