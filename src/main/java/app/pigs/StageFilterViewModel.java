/*
 * Holds stage filter flags for pens and the group whose stage selection is edited; toggleStage
 * changes that group's selected stage list.
 */
package app.pigs;

import app.ui4.CallbackRegistryViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

public class StageFilterViewModel extends ViewModel {
    public final ObservableBoolean farrowingPens = new ObservableBoolean();
    public final ObservableBoolean nurseryPens = new ObservableBoolean();
    public final ObservableBoolean finisherPens = new ObservableBoolean();
    public final ObservableBoolean breedingPens = new ObservableBoolean();
    public final MutableLiveData stageSelection = new MutableLiveData();
    public final MutableLiveData selectedGroup = new MutableLiveData();

    public final void toggleStage(String stage, boolean enable) {
        // With no group selected there is no list to change, so the call does nothing.
        CallbackRegistryViewModel registry = (CallbackRegistryViewModel) selectedGroup.getValue();
        if (registry == null) {
            return;
        }
        ObservableArrayList selected = registry.selectedStages;
        if (enable) {
            selected.add(stage);
            return;
        }
        // an empty selection stands for every stage, so select all the others
        if (selected.isEmpty()) {
            ArrayList<String> list = new ArrayList<>();
            Collections.addAll(list, new String[]{"farrowing", "nursery", "finisher", "breeding"});
            // For example, turning off "nursery" with an empty list leaves farrowing, finisher and
            // breeding selected.
            list.remove(stage);
            selected.addAll(list);
            return;
        }
        // A stage that is not in the list leaves it unchanged.
        selected.remove(stage);
    }
}
