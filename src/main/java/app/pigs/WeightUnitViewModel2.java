/*
 * Lets a weight be typed in grams, kilograms or pounds (units 1 to 3) while keeping it as whole
 * grams. The typed number lives in rawWeightLiveData and the grams in weightValueLiveData.
 * Observers added in the constructor convert between the two. A WeightSyncViewModel divides the
 * grams by sourceLiveData. The chosen unit is stored per weightUnitName in the default shared
 * preferences; loadWeightUnit reads it and saveWeightUnit writes it unless weightUnitChanged is
 * set.
 */
package app.pigs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import app.ui2.ObserverWrapper;
import android.preference.PreferenceManager;

public final class WeightUnitViewModel2 extends AndroidViewModel {
    public final MutableLiveData<Float> rawWeightLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> unitLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> sourceLiveData = new MutableLiveData<>();
    /** The group size the weighing screen was opened for (its "GroupSize" argument); null when unknown. */
    public final MutableLiveData<Integer> groupSize = new MutableLiveData<>();
    /**
     * Suffix of the preference key "WeightUOM:" under which the unit is stored.
     */
    public String weightUnitName;
    /**
     * While true, saveWeightUnit writes no preference and loadWeightUnit leaves the unit as it is.
     */
    public boolean weightUnitChanged;
    /** inputType, under the name the tailboard weight binding calls. */
    public static final int inputTypeFor(Integer unit) {
        return inputType(unit);
    }

    /**
     * 8194 is the Android number class with the decimal flag and 2 the plain number class. A null
     * unit counts as 1, so it gets whole-number input.
     */
    public static final int inputType(Integer unit) {
        int intValue;
        if (unit != null) {
            intValue = unit.intValue();
        } else {
            intValue = 1;
        }
        // Decimal number input for kilograms and pounds, plain number input otherwise
        if (intValue == 2 || intValue == 3) {
            return 8194;
        }
        return 2;
    }
    /**
     * The inverse of the raw conversion, rounded to whole grams. 2.5 kilograms gives 2500 and 2.5
     * pounds gives 1134; an unknown unit gives null.
     */
    public static Integer convertToUnit(Float f, Integer num) {
        if (num != null && f != null) {
            if (num.intValue() == 1) {
                return Integer.valueOf(Math.round(f.floatValue()));
            }
            if (num.intValue() == 2) {
                return Integer.valueOf(Math.round(f.floatValue() * 1000));
            }
            if (num.intValue() == 3) {
                return Integer.valueOf((int) Math.round(((double) f.floatValue()) * 453.59237d));
            }
        }
        return null;
    }
    /**
     * The flag is set before saving. Switching on picks pounds and marks the unit as changed, so
     * it is not stored and later loads leave it alone. Switching off clears the flag, picks
     * kilograms and stores it.
     */
    public final void setWeightUnitFromSwitch(boolean z) {
        this.weightUnitChanged = z;
        if (z) {
            saveWeightUnit(3);
        } else {
            saveWeightUnit(2);
        }
    }
    /**
     * The raw number stays and the grams are recomputed under the new unit. Raw 2.5 becomes 2500
     * when switched to unit 2 and 1134 when switched to unit 3.
     */
    public final void saveWeightUnit(int i) {
        MutableLiveData<Integer> unitData = this.unitLiveData;
        unitData.setValue(i);
        Float rawWeight = this.rawWeightLiveData.getValue();
        Integer convertToUnit = convertToUnit(rawWeight, unitData.getValue());
        MutableLiveData<Integer> weightValueData = this.weightValueLiveData;
        if (!Intrinsics.areEqual(weightValueData.getValue(), convertToUnit)) {
            weightValueData.setValue(convertToUnit);
        }
        // apply writes the preference asynchronously; nothing is written until weightUnitName is
        // set.
        if (this.weightUnitName != null && !this.weightUnitChanged) {
            Context appContext = getApplication();
            SharedPreferences.Editor editor = appContext
                    .getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(appContext), 0).edit();
            String str = this.weightUnitName;
            Intrinsics.checkNotNull(str);
            editor.putInt("WeightUOM:"+str, i).apply();
        }
    }
    /**
     * Runs only when the name changes. It sets the stored unit, or kilograms when none is stored,
     * unless weightUnitChanged is set.
     */
    public final void loadWeightUnit(String str) {
        if (!Intrinsics.areEqual(this.weightUnitName, str)) {
            this.weightUnitName = str;
            if (str != null && !this.weightUnitChanged) {
                int i;
                if (str != null) {
                    Context appContext = getApplication();
                    SharedPreferences preferences = appContext
                            .getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(appContext), 0);
                    String str2 = this.weightUnitName;
                    i = preferences.getInt("WeightUOM:"+str2, Integer.MIN_VALUE);
                    // Integer.MIN_VALUE marks a missing entry, since no valid unit uses it.
                    if (i == Integer.MIN_VALUE) {
                        i = Integer.valueOf(2).intValue();
                    }
                } else {
                    i = Integer.valueOf(2).intValue();
                }
                this.unitLiveData.setValue(i);
            }
        }
    }
    public WeightUnitViewModel2(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // The sync model gets the source and the grams as sources, so the per-animal weight
        // updates when either changes.
        WeightSyncViewModel weightSyncViewModel = new WeightSyncViewModel();
        ThresholdCallback thresholdCallback = new ThresholdCallback(weightSyncViewModel, this, 0);
        weightSyncViewModel.addSource(this.sourceLiveData, new ObserverWrapper(17, thresholdCallback));
        ThresholdCallback thresholdCallback2 = new ThresholdCallback(weightSyncViewModel, this, 1);
        weightSyncViewModel.addSource(this.weightValueLiveData, new ObserverWrapper(17, thresholdCallback2));
        this.weightSyncViewModel = weightSyncViewModel;
        // Both fields hold the same sync model.
        this.amountColor = weightSyncViewModel;
        WeightConversionCallback weightConversionCallback = new WeightConversionCallback(this, 0);
        // Forever observers keep the two representations converting even when no screen is
        // observing.
        this.weightValueLiveData.observeForever(new ObserverWrapper(17, weightConversionCallback));
        WeightConversionCallback weightConversionCallback2 = new WeightConversionCallback(this, 1);
        this.rawWeightLiveData.observeForever(new ObserverWrapper(17, weightConversionCallback2));
    }
    /**
     * Field initializers run before the constructor body whatever their position in the source, so
     * the constructor's wiring already sees this LiveData.
     */
    public final MutableLiveData<Integer> weightValueLiveData = new MutableLiveData<>();
    /** weightValueLiveData under the name the feed bag screen reads the selected weight by. */
    public final MutableLiveData<Integer> selectedWeight = weightValueLiveData;
    /** weightValueLiveData under the name the feed bucket screen reads the entered weight by. */
    public final MutableLiveData<Integer> value = weightValueLiveData;
    public final WeightSyncViewModel weightSyncViewModel;
    /**
     * The fields under the names the manual weight input reads: the source the weight is divided by, the weight per
     * animal (coloured), the weight value the form checks, the raw weight typed in and its unit.
     */
    public final MutableLiveData<Integer> preferredUnit = sourceLiveData;
    public final WeightSyncViewModel amountColor;
    public final MutableLiveData<Integer> statusIndex = weightValueLiveData;
    public final MutableLiveData<Float> weight = rawWeightLiveData;
    public final MutableLiveData<Integer> inputUnit = unitLiveData;

    /** inputType, under the name the manual weight input calls. */
    public static final int getInputType(Integer unit) {
        return inputType(unit);
    }
}
