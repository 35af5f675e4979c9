package app.farm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * Form of a pig action. A treatment step given to pigs: the treatment, the step (the first when none is chosen), whether the treatment finishes and the drugs given (the inherited drug entries).
 */
public final class TreatmentStep extends DrugUsageRecord {
    public final ObservableField<Long> treatmentId = new ObservableField<>();

    public final ObservableField<Long> stepId = new ObservableField<>();

    public final ObservableBoolean finish = new ObservableBoolean();

    /** finish under the name the treatment summary binding reads. */
    public final ObservableBoolean completed = finish;

    /** The drug entries (drugEntries) under the name the treatment code uses. */
    public final ObservableArrayList<DrugEntryForm> drugs = drugEntries;
}
