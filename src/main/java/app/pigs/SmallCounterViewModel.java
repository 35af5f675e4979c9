/*
 * Narrows the counters to start at 3 and step no higher than 8.
 */
package app.pigs;

public final class SmallCounterViewModel extends CounterViewModel2 {
    @Override
    public final int minValue() {
        return 3;
    }

    @Override
    public final int maxValue() {
        return 8;
    }
}
