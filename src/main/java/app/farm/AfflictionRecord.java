package app.farm;

import androidx.databinding.ObservableField;

/**
 * Form of a pig action. Finishing an affliction: the observation and a remark.
 */
public final class AfflictionRecord extends JsonRecord implements RegistrableRecord {
    public final ObservableField<Long> observationId = new ObservableField<>();

    public final ObservableField<String> remark = new ObservableField<>();
    /** remark under the name the affliction form's input row shows. */
    public final ObservableField<String> inputText = remark;

    @Override
    public final ObservableField<Long> getObservationId() {
        return observationId;
    }

    @Override
    public final ObservableField<String> getRemark() {
        return remark;
    }
}
