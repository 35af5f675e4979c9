package app.farm;

import androidx.databinding.ObservableField;

/**
 * Form of a pig action. Registering an observation: the observation, a remark and whether it stays active.
 */
public final class ObservationRecord extends JsonRecord implements RegistrableRecord {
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
}
