package eu.renrinex.android.fragment;

import androidx.activity.result.ActivityResultCallback;
import androidx.databinding.ObservableList;

import app.model.PigGroup;
import app.pig2.DatabaseTables;

/**
 * The pig groups picked for the colour group being edited (PickerContract with several groups): each picked group
 * that is not in the group's rules yet is added to them, and the pig group boxes are rebuilt. Nothing changes when
 * the picker was left without a choice.
 */
public final class PigColorGroupPigGroupsResult implements ActivityResultCallback {
    public final PigColorGroupEditFragment fragment;

    public PigColorGroupPigGroupsResult(PigColorGroupEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (!(result instanceof long[])) {
            return;
        }
        ObservableList pigGroups = fragment.getViewModel().historyB;
        for (long id : (long[]) result) {
            PigGroup pigGroup = (PigGroup) DatabaseTables.PIG_GROUPS.findById(id);
            if (pigGroup != null && !pigGroups.contains(pigGroup)) {
                pigGroups.add(pigGroup);
            }
        }
        fragment.populateBreedCheckBoxes();
    }
}
