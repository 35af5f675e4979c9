package app.farm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * Form of a pig action. A treatment step given to pigs: the treatment, the step (the first when none is chosen), whether the treatment finishes and the drugs given.
 */
public final class TreatmentStep extends JsonRecord {
    public final ObservableField<Long> treatmentId = new ObservableField<>();

    public final ObservableField<Long> stepId = new ObservableField<>();

    public final ObservableBoolean finish = new ObservableBoolean();

    public final ObservableArrayList<DrugEntryForm> drugEntries = new ObservableArrayList<>();
}
