package app.farm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * Form of a pig action. Treating an observation: the observation, the treatment and step to start or continue, whether the treatment starts or finishes, the drugs given and a remark.
 */
public final class TreatmentObservation extends JsonRecord implements RegistrableRecord {
    public final ObservableField<Long> observationId = new ObservableField<>();

    public final ObservableField<Long> treatmentId = new ObservableField<>();

    public final ObservableField<Long> treatmentStepId = new ObservableField<>();

    public final ObservableBoolean startTreatment = new ObservableBoolean();

    public final ObservableBoolean finish = new ObservableBoolean();

    public final ObservableField<String> remark = new ObservableField<>();

    public final ObservableArrayList<DrugEntryForm> drugEntries = new ObservableArrayList<>();

    @Override
    public final ObservableField<Long> getObservationId() {
        return observationId;
    }

    @Override
    public final ObservableField<String> getRemark() {
        return remark;
    }
}
