/*
 * Tracks selected ids and a selection count. The MultiCaseListener registered in the constructor
 * receives every change to the list. addSelection adds an id only if it is not yet present.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui.MultiCaseListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

public class SelectedIdsViewModel extends ViewModel {
    public final ObservableList selectedIds = new ObservableArrayList();
    public final MutableLiveData selectionCount = new MutableLiveData(Integer.valueOf(0));
    /** selectionCount under the name the pen card reads. */
    public final MutableLiveData selectedCount = selectionCount;
    public MutableLiveData selectionState;

    public SelectedIdsViewModel() {
        selectedIds.addOnListChangedCallback(new MultiCaseListener(16, this));
    }

    /**
     * Returns true only when the id was new and got added.
     */
    public final boolean addSelection(Long id) {
        if (!selectedIds.contains(id)) {
            selectedIds.add(id);
            return true;
        } else {
            return false;
        }
    }
}
