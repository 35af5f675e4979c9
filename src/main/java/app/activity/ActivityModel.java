package app.activity;

import androidx.lifecycle.MutableLiveData;

/**
 * A count observed by screens (pigs done, shots given, pending requests...). It starts at 0;
 * add changes it by a delta and returns the new count.
 */
public class ActivityModel extends MutableLiveData<Integer> {
    private int count;

    public ActivityModel() {
        super(0);
    }

    /**
     * Adds delta to the count and publishes it, with postValue when post is set (callable from any
     * thread), else with setValue. Returns the new count.
     */
    public final synchronized int add(int delta, boolean post) {
        count += delta;
        if (post) {
            super.postValue(count);
        } else {
            super.setValue(count);
        }
        return count;
    }

    /**
     * add with defaults: bit 1 of mask takes delta 1, bit 2 posts the value.
     */
    public static int increment(ActivityModel model, int delta, int mask) {
        if ((mask & 1) != 0) {
            delta = 1;
        }
        return model.add(delta, (mask & 2) != 0);
    }

    @Override
    public synchronized void setValue(Integer value) {
        count = value != null ? value : 0;
        super.setValue(value);
    }

    @Override
    public synchronized void postValue(Integer value) {
        count = value != null ? value : 0;
        super.postValue(value);
    }
}
