package app.pigs;

import app.values.UnitValue;

/**
 * Recomputes the combined value whenever a source changes. Both mode values do the same.
 */
public final class RecalcCallback implements R5.l_2 {
    public final int mode;
    public final CombinedLiveData combined;

    public RecalcCallback(CombinedLiveData combined, int mode) {
        this.mode = mode;
        this.combined = combined;
    }

    @Override
    public final Object g(Object obj) {
        int selected = mode;
        switch (selected) {
            case 0:
                combined.recompute();
                return UnitValue.INSTANCE;
            default:
                combined.recompute();
                return UnitValue.INSTANCE;
        }
    }
}
