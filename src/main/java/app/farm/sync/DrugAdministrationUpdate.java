package app.farm.sync;

/** The corrected values of a drug administration (drug, quantity, remark, barcode). */
public final class DrugAdministrationUpdate extends FieldChanges {
    public DrugAdministrationUpdate(int kind) {
        super(kind);
    }
}
