package app.pigs;

/**
 * Holds a current value and its upper bound.
 */
public final class RangeViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData total = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData current = new androidx.lifecycle.MutableLiveData();
    // The bound and the value under the names the progress bindings read.
    public final androidx.lifecycle.MutableLiveData maximum = total;
    public final androidx.lifecycle.MutableLiveData progress = current;
    public final androidx.lifecycle.MutableLiveData completed = current;
    public final androidx.lifecycle.MutableLiveData count = current;
    public final androidx.lifecycle.MutableLiveData currentCount = current;
    // total under the name the transport selection compares the progress with: done at the last pig.
    public final androidx.lifecycle.MutableLiveData selectedId = total;
    // True once a background fill of the range (a new picklist's round-up) has finished.
    public final androidx.lifecycle.MutableLiveData finished = new androidx.lifecycle.MutableLiveData();
    // finished under the name the percent progress binding reads.
    public final androidx.lifecycle.MutableLiveData complete = finished;
    // current as a whole percentage of total, read by the percent progress binding (its track is
    // colored above 90). Unset while either is unset or total is not positive.
    public final androidx.lifecycle.MediatorLiveData level = new androidx.lifecycle.MediatorLiveData();

    {
        level.addSource(total, value -> updateLevel());
        level.addSource(current, value -> updateLevel());
    }

    private void updateLevel() {
        Integer max = (Integer) total.getValue();
        Integer value = (Integer) current.getValue();
        level.setValue(max != null && value != null && max > 0 ? Integer.valueOf(value * 100 / max) : null);
    }

    public final CountObserver totalObserver = new CountObserver(this, 1);
    public final CountObserver currentObserver = new CountObserver(this, 0);

    /**
     * Moves current up by one, never past total, and does nothing while either is unset. For
     * example, with total 5, current 3 becomes 4 and current 5 stays 5.
     */
    public final void advance() {

        final Integer min = (Integer) total.getValue();

        if (min == null) {
            return;
        }

        final androidx.lifecycle.LiveData current = this.current;
        final Integer max = (Integer) current.getValue();

        if (max == null) {
            return;
        }

        int newValue = max + 1;
        if (newValue > min) {
            newValue = min;
        }

        ((androidx.lifecycle.MutableLiveData) current).setValue(newValue);
    }

    /**
     * Sets the range.
     *
     * @param current the current value
     * @param total  the upper bound
     */
    public final void setRange(final Integer current, final Integer total) {
        // Total is set before current.
        this.total.setValue(total);
        this.current.setValue(current);
    }

}
