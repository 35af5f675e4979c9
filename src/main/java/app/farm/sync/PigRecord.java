package app.farm.sync;

/** The corrected values of a pig (sex, neuter type). */
public final class PigRecord extends FieldChanges {
    public PigRecord(int kind) {
        super(kind);
    }
}
