/*
 * Keeps one half of the NumberLabelPair held in target up to date. Index 0 observes the number and
 * any other index observes the label. Each change builds a new pair that keeps the other half.
 */
package app.ui4;

import androidx.lifecycle.Observer;

import app.ui.StatusLiveData;

public final class PairFieldObserver implements Observer {

    public final StatusLiveData target;
    public final int sourceIndex;

    public PairFieldObserver(StatusLiveData target, int sourceIndex) {
        this.sourceIndex = sourceIndex;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // For index 0 the value must be an Integer, and for any other index a String, or the cast
        // throws.
        switch (sourceIndex) {
        case 0: {
            Integer number = (Integer) value;
            NumberLabelPair current = (NumberLabelPair) target.getValue();
            // With no pair yet, the other half starts as null. For example, a current pair (3,
            // "A") that receives 5 at index 0 becomes (5, "A").
            if(current == null) {
                target.setValue(new NumberLabelPair(number, null));
            } else {
                target.setValue(new NumberLabelPair(number, current.label));
            }
            break;
        }
        default: {
            String label = (String) value;
            NumberLabelPair current = (NumberLabelPair) target.getValue();
            if(current == null) {
                target.setValue(new NumberLabelPair(null, label));
            } else {
                target.setValue(new NumberLabelPair(current.number, label));
            }
            break;
        }
        }
    }
}
