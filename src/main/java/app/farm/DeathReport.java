package app.farm;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.Date;

/**
 * Form of a pig action. A death report of a pig (reportDeath): the death type (natural or euthanized), the date, a remark, the observation that led to it and an optional weight.
 * The observation (the cause) is picked in the observation step, which reads the form as an ObservationRecord.
 */
public final class DeathReport extends ObservationRecord implements Weighable {
    public final ObservableField<String> deathType = new ObservableField<>();

    public final ObservableField<Date> diedOn = new ObservableField<>();

    /** The weigh choice: the observation step reads it as its requiresSelection and goes on to the weight step. */
    public final ObservableBoolean registerWeight = requiresSelection;
    /** registerWeight under the name the death report form's weigh switch reads. */
    public final ObservableBoolean weigh = registerWeight;

    /** Whether the cause of death is picked in the observation step after the form (the form's choose-the-cause card). */
    public final ObservableBoolean observe = new ObservableBoolean();

    /** The causes offered are the observations of the death type's process, as the action's pig filter reads them. */
    @Override
    public String getObservationAction() {
        return "euthanized".equalsIgnoreCase(deathType.get()) ? "reportDeathEuthanize" : "reportDeathNatural";
    }

    /** Whether the birth being registered has an entry type, which the birth death screen shows the type choice for. */
    public final androidx.lifecycle.MutableLiveData<Boolean> hasEntryType = new androidx.lifecycle.MutableLiveData<>(false);

    public final ObservableField<WeightEntry> weight = new ObservableField<>();

    public final void setWeight(WeightEntry weight) {
        this.weight.set(weight);
    }

    public final void clearWeight() {
        this.weight.set(null);
    }

    /** Index 0 of the death reason choice is "natural", any other "euthanized". */
    public final void setDeathType(String deathType) {
        this.deathType.set(deathType);
    }
}
