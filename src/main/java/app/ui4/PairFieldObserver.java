package app.ui4;

import androidx.lifecycle.L_2;

import app.ui.StatusLiveData;

/**
 * Merges single-field updates into a NumberLabelPair. sourceIndex 0 expects an Integer number, and
 * any other index expects a String label.
 */
public final class PairFieldObserver implements L_2 {

    public final StatusLiveData target;
    public final int sourceIndex;

    public PairFieldObserver(StatusLiveData target, int sourceIndex) {
        this.sourceIndex = sourceIndex;
        this.target = target;
    }

    @Override
    public final void d(Object value) {
        switch (sourceIndex) {
        case 0: {
            Integer number = (Integer) value;
            NumberLabelPair current = (NumberLabelPair) target.d();
            // With no current pair the untouched field becomes null. Otherwise it is carried over
            // from the current pair.
            if(current == null) {
                target.k(new NumberLabelPair(number, null));
            } else {
                target.k(new NumberLabelPair(number, current.label));
            }
            break;
        }
        default: {
            String label = (String) value;
            NumberLabelPair current = (NumberLabelPair) target.d();
            if(current == null) {
                target.k(new NumberLabelPair(null, label));
            } else {
                target.k(new NumberLabelPair(current.number, label));
            }
            break;
        }
        }
    }
}
