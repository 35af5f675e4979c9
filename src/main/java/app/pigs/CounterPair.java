package app.pigs;

import observable.CountState;

public final class CounterPair {
    public final CountState first = new CountState();
    public final CountState second = new CountState();
    public final MinCountCondition condition = new MinCountCondition(this, first, second);

    /**
     * Both counters start equal, so the condition starts false.
     */
    public CounterPair(int value) {
        first.set(value);
        second.set(value);
    }

}
