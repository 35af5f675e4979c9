/*
 * Holds the total divided by the divisor, whole-number truncated, or null when either is null or
 * the divisor is not positive.
 */
package app.pigs;

import androidx.lifecycle.MediatorLiveData;

public final class WeightSyncViewModel extends MediatorLiveData<Integer> {
    public final void updateThreshold(Integer divisor, Integer total) {
        Integer valueOf = null;
        if (divisor != null && total != null && divisor.intValue() > 0) {
            // 12000 over 8 gives 1500; 1001 over 2 gives 500.
            int intValue = total.intValue() / divisor.intValue();
            valueOf = Integer.valueOf(intValue);
        }
        setValue(valueOf);
    }
}
