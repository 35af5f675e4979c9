package app.farm;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.Date;

/**
 * Form of a pig action. A death report of a pig (reportDeath): the death type (natural or euthanized), the date, a remark, the observation that led to it and an optional weight.
 */
public final class DeathReport extends JsonRecord implements Weighable {
    public final ObservableField<String> deathType = new ObservableField<>();

    public final ObservableField<Date> diedOn = new ObservableField<>();

    public final ObservableField<String> remark = new ObservableField<>();

    public final ObservableField<Long> observationId = new ObservableField<>();

    public final ObservableBoolean registerWeight = new ObservableBoolean();
    /** registerWeight under the name the death report form's weigh switch reads. */
    public final ObservableBoolean weigh = registerWeight;

    /** Whether an observation is registered on the sow after the report (the screen's observe choice). */
    public final ObservableBoolean observe = new ObservableBoolean();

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
