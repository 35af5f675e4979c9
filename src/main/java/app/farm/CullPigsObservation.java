package app.farm;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.Date;

/**
 * Form of a pig action. Culling pigs: the reason, the date, a remark, whether the pigs leave the farm or move to a pen, and an optional weight.
 */
public final class CullPigsObservation extends JsonRecord implements PenIdSetter, Weighable {
    public final ObservableField<Long> reason = new ObservableField<>();

    public final ObservableField<Date> culledOn = new ObservableField<>();

    public final ObservableField<String> remark = new ObservableField<>();

    public final ObservableBoolean removeFromFarm = new ObservableBoolean();

    public final ObservableBoolean move = new ObservableBoolean();

    public final ObservableField<Long> penId = new ObservableField<>();

    public final ObservableBoolean registerWeight = new ObservableBoolean();

    public final ObservableField<WeightEntry> weight = new ObservableField<>();

    public final void setPenId(long penId) {
        this.penId.set(penId);
    }

    public final void setWeight(WeightEntry weight) {
        this.weight.set(weight);
    }

    public final void clearWeight() {
        this.weight.set(null);
    }
}
