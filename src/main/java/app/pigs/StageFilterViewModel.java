package app.pigs;

import app.ui4.CallbackRegistryViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import N0.m_2;
import N0.n_2;

import java.util.ArrayList;
import java.util.Collections;

public class StageFilterViewModel extends ViewModel {
    public final n_2 farrowingPens = new n_2();
    public final n_2 nurseryPens = new n_2();
    public final n_2 finisherPens = new n_2();
    public final n_2 breedingPens = new n_2();
    public final MutableLiveData stageSelection = new MutableLiveData();
    public final MutableLiveData selectedGroup = new MutableLiveData();

    /**
     * Does nothing when no group is selected. Enabling a stage always adds it.
     */
    public final void toggleStage(String stage, boolean enable) {
        CallbackRegistryViewModel registry = (CallbackRegistryViewModel) selectedGroup.getValue();
        if (registry == null) {
            return;
        }
        m_2 selected = registry.selectedStages;
        if (enable) {
            selected.add(stage);
            return;
        }
        // an empty selection stands for every stage, so select all the others
        if (selected.isEmpty()) {
            ArrayList<String> list = new ArrayList<>();
            Collections.addAll(list, new String[]{"farrowing", "nursery", "finisher", "breeding"});
            list.remove(stage);
            selected.addAll(list);
            return;
        }
        selected.remove(stage);
    }
}
