package app.farm.sync;

/** The corrected values of a weaning (pen, undo of the weaning weight). */
public final class PigMoveRecord extends FieldChanges {
    public PigMoveRecord(int kind) {
        super(kind);
    }

    /** The pen the pigs move to, as put under "pen". */
    public final app.model.Pen getPen() {
        return (app.model.Pen) requireValue("pen");
    }
}
