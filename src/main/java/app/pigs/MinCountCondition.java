package app.pigs;

import observable.BooleanState;
import observable.ChangeSource;

public final class MinCountCondition extends BooleanState {
    public final CounterPair pair;

    public MinCountCondition(CounterPair pair, ChangeSource... source) {
        super(source);
        this.pair = pair;
    }

    /**
     * True only while first is strictly below second, so equal counts give false.
     */
    @Override
    public final boolean get() {
        CounterPair pair = this.pair;
        return pair.first.value < pair.second.value;
    }
}
