package app.pigs;

import androidx.lifecycle.Observer;

/**
 * Copies an observed count into the range: target 1 sets its total, any other target its current
 * value.
 */
public final class CountObserver implements Observer<Integer> {
    public final RangeViewModel range;
    public final int target;

    public CountObserver(RangeViewModel range, int target) {
        this.range = range;
        this.target = target;
    }

    @Override
    public void onChanged(Integer value) {
        if (target == 1) {
            range.total.setValue(value);
        } else {
            range.current.setValue(value);
        }
    }
}
