package sync;

import app.farm.sync.FieldChanges;

/** The corrected values of a weight (the weight itself). */
public final class WeightChanges extends FieldChanges {
    public WeightChanges(int kind) {
        super(kind);
    }
}
