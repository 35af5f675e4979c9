/*
 * Observable boolean derived from a counter pair. Its value is recomputed from the pair on each
 * read, and the source observables given to the constructor drive its change notifications.
 */
package app.pigs;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.Observable;

public final class MinCountCondition extends ObservableBoolean {
    public final CounterPair pair;

    public MinCountCondition(CounterPair pair, Observable... source) {
        super(source);
        this.pair = pair;
    }

    @Override
    public final boolean get() {
        CounterPair pair = this.pair;
        // The comparison is strict: first 4 and second 4 give false.
        return pair.first.get() < pair.second.get();
    }

    /** get under the name the count field binding reads. */
    public final boolean isBelowTarget() {
        return get();
    }
}
