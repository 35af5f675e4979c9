package app.farm.sync;

/** The corrected values of a pregnancy check (successful, unsuccessful status and remark). */
public final class InseminationResultRecord extends FieldChanges {
    public InseminationResultRecord(int kind) {
        super(kind);
    }
}
