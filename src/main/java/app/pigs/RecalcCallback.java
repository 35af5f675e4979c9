/*
 * Observer function that CombinedLiveData registers on both range sources in mode 1. Whichever
 * mode it holds, every call runs recompute and returns Unit.
 */
package app.pigs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecalcCallback implements Function1 {
    public final int mode;
    public final CombinedLiveData combined;

    public RecalcCallback(CombinedLiveData combined, int mode) {
        this.mode = mode;
        this.combined = combined;
    }

    @Override
    public final Object invoke(Object obj) {
        int selected = mode;
        switch (selected) {
            case 0:
                combined.recompute();
                return Unit.INSTANCE;
            default:
                combined.recompute();
                return Unit.INSTANCE;
        }
    }
}
