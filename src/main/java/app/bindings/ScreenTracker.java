package app.bindings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.pigs.PicklistViewModel;

/**
 * Called from onResume of the round-up screens that show no sort choice: clears the activity's
 * picklist selection flag, which the room and pen lists set again when they resume.
 */
public final class ScreenTracker {

    private ScreenTracker() {
    }

    public static void track(Fragment fragment) {
        PicklistViewModel picklistViewModel = new ViewModelProvider(fragment.requireActivity()).get(PicklistViewModel.class);
        picklistViewModel.selectedLiveData.setValue(Boolean.FALSE);
    }
}
