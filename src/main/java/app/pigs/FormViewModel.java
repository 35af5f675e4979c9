/*
 * Holds form state for data binding: a pendingActions flag, LiveData slots that stay null until
 * assigned, and a ReadWeightObserver selector, with no logic of its own.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.weight.filter.ReadWeightObserver;
import androidx.databinding.ObservableBoolean;

public class FormViewModel extends ViewModel {
    public final ObservableBoolean pendingActions = new ObservableBoolean();
    public MutableLiveData selectedDate;
    public MutableLiveData selectedCount;
    public MutableLiveData statusMessage;
    public MutableLiveData isLoadingItems;
    public MutableLiveData selectedItem;
    public MutableLiveData errorMessage;
    public ReadWeightObserver selector;
}
