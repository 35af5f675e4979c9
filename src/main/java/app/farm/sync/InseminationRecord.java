package app.farm.sync;

/** The corrected values of an insemination (date, type, boar, ejaculate, breed, semen barcode, sow). */
public final class InseminationRecord extends FieldChanges {
    public InseminationRecord(int kind) {
        super(kind);
    }
}
