/*
 * Tracks which entry of pigIds is selected. selectNext moves one step forward and stops at the
 * last entry, and selectPig jumps to a pig's index.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;


public final class PigPagerViewModel extends ViewModel {
    public final MutableLiveData<Integer> selectedIndex;

    public final ObservableList<Long> pigIds;

    public final void selectNext() {
        ObservableList<Long> pigIds = this.pigIds;
        int maxPosition = pigIds.size() - 1;
        Integer spec = selectedIndex.getValue();
        MutableLiveData<Integer> index = selectedIndex;

        // With nothing selected, index 0 is chosen even if pigIds is empty. With 3 ids, index 2 is
        // not advanced.
        if(spec == null) {
            index.setValue(0);

        } else if(spec < maxPosition) {
            index.setValue(spec + 1);
        }
    }

    public final void selectPig(long pigId) {
        ObservableList<Long> pigIds = this.pigIds;
        int position = pigIds.indexOf(pigId);
        // Ids not in the list leave the selection unchanged.
        if (position >= 0) {
             selectedIndex.setValue(position);
        }
    }

    public PigPagerViewModel() {
        this.selectedIndex = new MutableLiveData<>();
        this.pigIds = new ObservableArrayList<>();
    }
}
