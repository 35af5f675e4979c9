package app.pigs;

import androidx.databinding.ObservableArrayList;


/**
 * Keeps the chosen tags and chosen stages as two separate selections.
 */
public class DualListViewModel extends androidx.lifecycle.ViewModel {
    public final ObservableArrayList selectedTags = new ObservableArrayList();
    public final ObservableArrayList selectedStages = new ObservableArrayList();
    /** Whether the member screen is in selection mode (taps select groups instead of opening them). */
    public final androidx.lifecycle.MutableLiveData selectionMode = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);

    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode.setValue(Boolean.valueOf(selectionMode));
    }
}
