/*
 * Ignores its argument, makes the given RemainingCounter recalculate, and returns Unit. It serves
 * as the callback for the session-aware counter's sources.
 */
package app.model.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SummaryRefreshTrigger implements Function1 {
    public final RemainingCounter counter;

    public SummaryRefreshTrigger(RemainingCounter counter) {
        this.counter = counter;
    }

    @Override
    public final Object invoke(Object o) {
        counter.recalculate();
        return Unit.INSTANCE;
    }
}
