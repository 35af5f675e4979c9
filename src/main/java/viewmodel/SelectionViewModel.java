package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.Pig;

/**
 * The pigs picked for a comparison chart (SampleChartBinding): how many are selected and the
 * first and second selected pig.
 */
public final class SelectionViewModel extends ViewModel {
    public final MutableLiveData<Integer> selectedCount = new MutableLiveData<>();
    public final MutableLiveData<Pig> firstSelected = new MutableLiveData<>();
    public final MutableLiveData<Pig> secondSelected = new MutableLiveData<>();
}
