/*
 * Steps a bounded counter on each repeat tick of a held touch, reading the pair from the owning
 * RowBinder's state on every tick. Mode 0 counts up and any other mode counts down, and a tick
 * returns true only when it changed the count.
 */
package adapter;

import app.helpers.RepeatTouchListener;
import app.pigs.CounterPair;

import androidx.databinding.ObservableInt;

import android.os.Handler;

public final class CounterHandler extends RepeatTouchListener {
    public final int mode;
    public final RowBinder owner;

    public CounterHandler(RowBinder rowBinder, Handler handler, int i) {
        super(handler);
        this.mode = i;
        this.owner = rowBinder;
    }

    @Override
    public final boolean onRepeatTick() {
        switch (this.mode) {
            case 0:
                // A null state, meaning no pair is bound to the row, makes every tick return
                // false.
                CounterPair counterPair = (CounterPair) this.owner.state;
                if (counterPair != null) {
                    ObservableInt countState = counterPair.second;
                    int i = countState.get();
                    // The upper limit is 99: from 98 a tick sets 99, and at 99 it leaves the count
                    // and returns false.
                    if (i + 1 <= 99) {
                        countState.set(i + 1);
                        return true;
                    }
                }
                return false;
            default:
                CounterPair counterPair2 = (CounterPair) this.owner.state;
                if (counterPair2 != null) {
                    ObservableInt countState2 = counterPair2.second;
                    int i2 = countState2.get();
                    // The floor is the pair's first value, read again on every tick, so with a
                    // floor of 2 a count of 2 stays put.
                    if (i2 - 1 >= counterPair2.first.get()) {
                        countState2.set(i2 - 1);
                        return true;
                    }
                }
                return false;
        }
    }
}
