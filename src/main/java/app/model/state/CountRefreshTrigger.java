package app.model.state;

import D5.w_2;

public final class CountRefreshTrigger implements R5.l_2 {
    public final RemainingCounter counter;

    public CountRefreshTrigger(RemainingCounter counter) {
        this.counter = counter;
    }

    /**
     * Ignores the changed value and recomputes from all current inputs.
     */
    @Override
    public final Object g(Object o) {
        counter.recalculate();
        return w_2.a;
    }
}
