/*
 * Feeds a WeightSyncViewModel as a LiveData observer function for WeightUnitViewModel2. Each
 * change of the source or the weight value is paired with the other's current value and passed to
 * updateThreshold. Id 0 is wired to sourceLiveData and any other id to weightValueLiveData.
 */
package app.pigs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThresholdCallback implements Function1 {
    public final int id;
    public final WeightSyncViewModel syncViewModel;
    public final WeightUnitViewModel2 unitViewModel;
    public ThresholdCallback(WeightSyncViewModel weightSyncViewModel, WeightUnitViewModel2 weightUnitViewModel2, int i) {
        this.id = i;
        this.syncViewModel = weightSyncViewModel;
        this.unitViewModel = weightUnitViewModel2;
    }
    @Override
    public final Object invoke(Object p1) {
        switch (this.id) {
            case 0:
                // The new source is the divisor and the stored weight value the total.
                Integer source = (Integer) p1;
                Integer sourceDivisor = (Integer) this.unitViewModel.weightValueLiveData.getValue();
                this.syncViewModel.updateThreshold(source, sourceDivisor);
                return Unit.INSTANCE;
            default:
                // The new weight value is the total and the stored source the divisor.
                Integer sourceDivisor2 = (Integer) p1;
                Integer kgWeight = (Integer) this.unitViewModel.sourceLiveData.getValue();
                this.syncViewModel.updateThreshold(kgWeight, sourceDivisor2);
                return Unit.INSTANCE;
        }
    }
}
