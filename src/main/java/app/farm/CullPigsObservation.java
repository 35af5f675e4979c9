package app.farm;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.model.Pen;
import app.pig2.DatabaseTables;

import java.util.Date;

/**
 * Form of a pig action. Culling pigs: the reason, the date, a remark, whether the pigs leave the farm or move to a pen, and an optional weight.
 */
public final class CullPigsObservation extends ObservationRecord implements PenIdSetter, Weighable {
    /** The reason is the observation picked in the observation step (observationId under the cull's name). */
    public final ObservableField<Long> reason = observationId;

    public final ObservableField<Date> culledOn = new ObservableField<>();

    public final ObservableBoolean removeFromFarm = new ObservableBoolean();

    public final ObservableBoolean move = new ObservableBoolean();

    public final ObservableField<Long> penId = new ObservableField<>();

    /** The pen the pigs move to, as the form shows it: the stored pen of penId, read again whenever penId changes. */
    public final ObservableField<Pen> movePen = new ObservableField<Pen>(penId) {
        @Override
        public Pen get() {
            Long id = penId.get();
            return id == null ? null : (Pen) DatabaseTables.PENS.findById(id);
        }
    };

    /** The weigh choice: the observation step reads it as its requiresSelection and goes on to the weight step. */
    public final ObservableBoolean registerWeight = requiresSelection;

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

    /** The reasons are the observations with a cull-pigs process. */
    @Override
    public String getObservationAction() {
        return "cullPigs";
    }
}
