/*
 * Holds two observable integer counters that start at the same value, plus a derived condition
 * that depends on both and is true while the first is below the second.
 */
package app.pigs;

import androidx.databinding.ObservableInt;

public final class CounterPair {
    public final ObservableInt first = new ObservableInt();
    public final ObservableInt second = new ObservableInt();
    /**
     * This field is declared after first and second so that both exist when they are passed in as
     * the condition's dependencies.
     */
    public final MinCountCondition condition = new MinCountCondition(this, first, second);

    public CounterPair(int value) {
        first.set(value);
        second.set(value);
    }

    public final ObservableInt getFirst() {
        return first;
    }

    public final ObservableInt getSecond() {
        return second;
    }

    /**
     * The condition: notifies when either counter changes.
     */
    public final MinCountCondition getChangeNotifier() {
        return condition;
    }
}
