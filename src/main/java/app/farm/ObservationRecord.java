package app.farm;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * Form of a pig action. Registering an observation: the observation, a remark and whether it stays active.
 * Also the base of the other observation forms (TreatmentObservation), which the observation selection screen
 * reads through this type.
 */
public class ObservationRecord extends JsonRecord implements RegistrableRecord {
    public final ObservableField<Long> observationId = new ObservableField<>();

    public final ObservableField<String> remark = new ObservableField<>();

    public final ObservableField<Boolean> keepActive = new ObservableField<>();

    @Override
    public final ObservableField<Long> getObservationId() {
        return observationId;
    }

    @Override
    public final ObservableField<String> getRemark() {
        return remark;
    }

    /** The name typed for the observation when none is chosen from the list. */
    public final ObservableField<String> observationName = new ObservableField<>();

    /** Whether the action goes on to a selection step after the observation is picked. */
    public final ObservableBoolean requiresSelection = new ObservableBoolean();

    public final ObservableField<String> getObservationName() {
        return observationName;
    }

    public final ObservableBoolean getRequiresSelection() {
        return requiresSelection;
    }

    /** The observation process this form registers for (ObservationProcess type). */
    public String getObservationAction() {
        return "registerObservations";
    }

    /** The form holds one observation id, so one observation is picked. */
    public final boolean allowsMultiple() {
        return false;
    }
}
