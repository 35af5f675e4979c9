package app.farm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * Form of a pig action. Treating an observation: the observation, the treatment and step to start or continue, whether the treatment starts or finishes, the drugs given and a remark.
 */
public final class TreatmentObservation extends DrugUsageRecord {
    public final ObservableField<Long> treatmentId = new ObservableField<>();

    public final ObservableField<Long> treatmentStepId = new ObservableField<>();

    public final ObservableBoolean startTreatment = new ObservableBoolean();

    public final ObservableBoolean finish = new ObservableBoolean();

    /** startTreatment under the name the affliction registration screen reads: set when an existing pig treatment is continued. */
    public final ObservableBoolean editing = startTreatment;

    /** treatmentStepId under the name the affliction registration screen sets from the last treatment step. */
    public final ObservableField<Long> treatmentPlanId = treatmentStepId;

    /** drugEntries under the name the affliction registration screen prefills. */
    public final ObservableArrayList<DrugEntryForm> drugDosages = drugEntries;

    /** Treating picks among the observations of the "treatAfflictions" process. */
    @Override
    public final String getObservationAction() {
        return "treatAfflictions";
    }
}
