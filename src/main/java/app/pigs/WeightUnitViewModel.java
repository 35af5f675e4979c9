package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.math.MathKt;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

public final class WeightUnitViewModel extends ViewModel {
    public final MutableLiveData<String> weightInput = new MutableLiveData<>();

    public final MutableLiveData<String> weightOutput = new MutableLiveData<>();

    public final ObservableBoolean weightValid = new ObservableBoolean(true);

    public final ObservableBoolean heightValid = new ObservableBoolean(true);

    public final ObservableBoolean ageValid = new ObservableBoolean(true);

    public final ObservableBoolean girthValid = new ObservableBoolean(true);

    public final ObservableBoolean lengthValid = new ObservableBoolean(true);

    public final MutableLiveData<Boolean> useKilograms = new MutableLiveData<>();
    /** useKilograms under the name the colour-group editor sets: TRUE converts weights to pounds. */
    public final MutableLiveData<Boolean> useImperialUnits = useKilograms;

    public final MutableLiveData<String> weightLabel = new MutableLiveData<>();

    public final MutableLiveData<String> unitLabel = new MutableLiveData<>();

    public final MutableLiveData<String> displayValue = new MutableLiveData<>();

    public final MutableLiveData<String> minValue = new MutableLiveData<>();

    public final MutableLiveData<String> maxValue = new MutableLiveData<>();

    public final MutableLiveData<String> stepValue = new MutableLiveData<>();

    public final MutableLiveData<String> hintText = new MutableLiveData<>();

    public final MutableLiveData<String> errorText = new MutableLiveData<>();

    public final MutableLiveData<String> helperText = new MutableLiveData<>();

    public final MutableLiveData<String> titleText = new MutableLiveData<>();

    public final MutableLiveData<String> subtitleText = new MutableLiveData<>();

    public final MutableLiveData<Integer> iconResource = new MutableLiveData<>();
    /** The four form fields' sources under the names the four-field form's text listeners write: minValue,
     * displayValue, iconResource and subtitleText, as the form binding shows them. */
    public final MutableLiveData<String> firstText = minValue;
    public final MutableLiveData<String> secondText = displayValue;
    public final MutableLiveData thirdText = iconResource;
    public final MutableLiveData<String> fourthText = subtitleText;

    public final ObservableList historyA = new ObservableArrayList();

    public final ObservableList historyB = new ObservableArrayList();

    public final MutableLiveData<String> sortOrder = new MutableLiveData<>();

    public final MutableLiveData<String> filterText = new MutableLiveData<>();

    public final MutableLiveData<String> searchText = new MutableLiveData<>();

    public final MutableLiveData<Integer> pageSize = new MutableLiveData<Integer>(9);

    public final MutableLiveData<Boolean> showHints = new MutableLiveData<Boolean>(true);

    public final MutableLiveData<Boolean> showErrors = new MutableLiveData<Boolean>(false);
    // The colour-group editor: the edited group's place in the group list (1-based), which the editor sets in
    // searchText and its steppers move (count) up to the number of groups (pageSize) and its save reads (position);
    // whether the change is applied to the group's pigs, and the picked breed.
    @SuppressWarnings("unchecked")
    public final MutableLiveData<Integer> count = (MutableLiveData) searchText;
    public final MutableLiveData<Integer> maxCount = pageSize;
    public final MutableLiveData<Integer> position = count;
    public final MutableLiveData<Boolean> applyToPigs = new MutableLiveData<>();
    public final BreedSelection breedSelection = new BreedSelection();

    /**
     * Stored weights are integers. With useKilograms true they are divided by 453.59237, otherwise
     * by 1000. For example, 90718 gives 200.0 or 90.718. Null in gives null out.
     */
    public final Float toDisplayWeight(Integer value) {
        if (Boolean.TRUE.equals(this.useKilograms.getValue())) {
            return value != null ? (float) (value.intValue() / 453.59237) : null;
        }
        else {
            return value != null ? (float) ((double) value.intValue() / 1000.0) : null;
        }
    }

    /**
     * This is the inverse of toDisplayWeight, rounded to a whole number. For example, 200.0 gives
     * 90718 (from 90718.47) and 90.5 gives 90500. A round trip can therefore shift by up to half a
     * stored unit.
     */
    public final Integer toStoredWeight(Float value) {
        if (Boolean.TRUE.equals(this.useKilograms.getValue())) {
            return value != null ? MathKt.roundToInt(value.floatValue() * 453.59237) : null;
        }
        else {
            return value != null ? MathKt.roundToInt(value * 1000) : null;
        }
    }
}
