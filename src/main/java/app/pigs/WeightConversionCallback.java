/*
 * Keeps WeightUnitViewModel2's integer weight value and its typed raw weight in step, as observer
 * functions on both LiveData. Id 0 turns the integer, in grams, into the raw number in the current
 * unit. Any other id turns the raw number back into grams. Each side writes only on a real change,
 * which stops the two observers from feeding each other endlessly.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WeightConversionCallback implements Function1 {
    public final int id;
    public final WeightUnitViewModel2 owner;
    public WeightConversionCallback(WeightUnitViewModel2 weightUnitViewModel2, int i) {
        this.id = i;
        this.owner = weightUnitViewModel2;
    }
    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            // Unit 1 keeps grams, 2 divides by 1000 and 3 divides by grams per pound. 2500 becomes
            // 2.5 in unit 2 and about 5.51 in unit 3; an unknown unit or null gives null.
            case 0: {
                Float f = null;
                Integer weight = (Integer) obj;
                Integer unit = (Integer) this.owner.unitLiveData.getValue();
                if (!(unit == null || weight == null)) {
                    if (unit.intValue() == 1) {
                        f = Float.valueOf((float) weight.intValue());
                    } else if (unit.intValue() == 2) {
                        f = Float.valueOf(((float) weight.intValue()) / 1000.0f);
                    } else if (unit.intValue() == 3) {
                        f = Float.valueOf((float) (((double) weight.intValue()) / 453.59237d));
                    }
                }
                MutableLiveData<Float> rawWeightData = this.owner.rawWeightLiveData;
                Float currentWeight = rawWeightData.getValue();
                if (!(currentWeight == null ? f == null : f != null && currentWeight.floatValue() == f.floatValue())) {
                    // Skip updates that convert back to the same value
                    if (!(currentWeight == null || f == null) && Intrinsics.areEqual(WeightUnitViewModel2.convertToUnit(currentWeight, unit), weight)) {
                        return Unit.INSTANCE;
                    }
                    rawWeightData.setValue(f);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Raw 2.5 in unit 2 becomes 2500, written only if the stored value differs.
                Float f2 = (Float) obj;
                Integer convertToUnit = WeightUnitViewModel2.convertToUnit(f2, (Integer) this.owner.unitLiveData.getValue());
                MutableLiveData<Integer> weightValueData = this.owner.weightValueLiveData;
                if (!Intrinsics.areEqual(weightValueData.getValue(), convertToUnit)) {
                    weightValueData.setValue(convertToUnit);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
