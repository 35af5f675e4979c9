package app.summary;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.Model;
import app.model.Treatment;

/**
 * The values of one summary row (PartialWeighingSummaryBinding): a title, a value with a fallback
 * shown when the value is blank, a count with its completed part, a step of a step count and a
 * duration range. A treatment row also keeps the treatment it was read from.
 */
public final class SummaryViewModel extends ViewModel {
    /** The row's treatment, filled from the cursor; litterState publishes it (null when not stored). */
    public final Model litter = new Treatment();
    public final MutableLiveData<Model> litterState = new MutableLiveData<>();

    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> value = new MutableLiveData<>();
    public final MutableLiveData<String> fallbackValue = new MutableLiveData<>();
    /** fallbackValue under the name the treatment rows fill: the drug names. */
    public final MutableLiveData<String> drugNames = fallbackValue;

    public final MutableLiveData<Integer> count = new MutableLiveData<>();
    public final MutableLiveData<Integer> completedCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> step = new MutableLiveData<>();
    public final MutableLiveData<Integer> stepCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> durationStart = new MutableLiveData<>();
    public final MutableLiveData<Integer> durationEnd = new MutableLiveData<>();
}
