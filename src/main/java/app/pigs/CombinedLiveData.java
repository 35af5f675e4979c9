/*
 * Derives one value from a RangeViewModel's total and current LiveData: either whether current has
 * reached total, or the percentage reached. The constructor registers both sources, each wrapped
 * in an ObserverWrapper around a callback. Every change to either source calls recompute, which
 * reads both values afresh. The final mode picks the callback class in the constructor and the
 * kind of result in recompute: mode 0 gives a Boolean, any other mode an Integer or null.
 */
package app.pigs;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import app.ui2.ObserverWrapper;

public final class CombinedLiveData extends androidx.lifecycle.MediatorLiveData {
    public final int mode;
    public final RangeViewModel sources;

    public CombinedLiveData(RangeViewModel rangeViewModel, int mode) {
        super();
        this.mode = mode;
        this.sources = rangeViewModel;
        
        androidx.lifecycle.MutableLiveData source;
        
        // Mode 1 registers RecalcCallback and every other mode, 0 included, registers
        // ReloadCallback. Both callbacks call recompute for either source, so the choice does not
        // change when a result is computed.
        switch (mode) {
            default:
                source = rangeViewModel.total;
                {
                    ReloadCallback reloadCallback = new ReloadCallback(this, 0);
                    addSource(source, new ObserverWrapper(19, reloadCallback));
                }
                
                source = rangeViewModel.current;
                {
                    ReloadCallback reloadCallback = new ReloadCallback(this, 1);
                    addSource(source, new ObserverWrapper(19, reloadCallback));
                }
                
                return;
            case 1:
                source = rangeViewModel.total;
                {
                    RecalcCallback recalcCallback = new RecalcCallback(this, 0);
                    addSource(source, new ObserverWrapper(19, recalcCallback));
                }
                
                source = rangeViewModel.current;
                {
                    RecalcCallback recalcCallback = new RecalcCallback(this, 1);
                    addSource(source, new ObserverWrapper(19, recalcCallback));
                }
                
                return;
        }
    }

    public final void recompute() {
        Integer current;
        Integer total;
        switch (mode) {
            case 0:
                // whether current has reached total
                RangeViewModel range = this.sources;
                
                total = (Integer) range.total.getValue();
                current = (Integer) range.current.getValue();
                
                boolean completed;
                
                // A missing value counts as not completed. Example: total 5 and current 5 give
                // true; total 5 with current 4, or with current null, gives false.
                if (total == null || current == null || current.intValue() < total.intValue()) {
                    completed = false;
                } else {
                    completed = true;
                }
                
                setValue(completed);
                return;
            default:
                // percentage of total reached, capped at 100
                RangeViewModel range1 = this.sources;
                
                total = (Integer) range1.total.getValue();
                current = (Integer) range1.current.getValue();
                
                Integer percent = null;
                
                // The total > 0 check keeps the division away from zero, so total 0 or a missing
                // value gives null. Example: current 7 and total 8 give 87.5, rounded to 88;
                // current 12 and total 10 give 120, capped to 100.
                if (total != null && current != null && total.intValue() > 0) {
                    percent = RangesKt.coerceAtMost(MathKt.roundToInt(current.intValue() * 100.0f / total.intValue()), 100);
                }
                
                setValue(percent);
                return;
        }
    }
}
