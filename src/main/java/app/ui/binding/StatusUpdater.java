package app.ui.binding;

import app.bindings.NumberTextAdapter;
import app.pigs.ToggleViewModel2;

/**
 * Callback for one of two inputs, chosen by index. Index 0 copies inputEdit text into
 * loadingLiveData; any other value parses codeEdit into errorLiveData.
 */
public final class StatusUpdater implements N0.h {

    public final int index;
    public final EditFormBinding7 binding;

    public StatusUpdater(EditFormBinding7 editFormBinding, int indexArg) {
        this.index = indexArg;
        this.binding = editFormBinding;
    }

    @Override
    public final void Q() {
        // index is fixed at construction, so each instance always serves the same input.
        switch (this.index) {
            case 0:
                {
                    // EditFormBinding7 is used here as a SearchFieldBinding.
                    SearchFieldBinding searchFieldBinding = this.binding;
                    String newIntValue = N2.y5_2.a(searchFieldBinding.inputEdit);
                    ToggleViewModel2 toggleViewModel = searchFieldBinding.detailItem;
                    // With no model or no LiveData, the edit is dropped and nothing is stored.
                    if (toggleViewModel != null) {
                        androidx.lifecycle.F_2 loadingLiveData = toggleViewModel.loadingLiveData;
                        if (loadingLiveData != null) {
                            loadingLiveData.k(newIntValue);
                        }
                    }
                    return;
                }
            default:
                {
                    SearchFieldBinding searchFieldBinding2 = this.binding;
                    String inputcode = N2.y5_2.a(searchFieldBinding2.codeEdit);
                    ToggleViewModel2 toggleViewModel2 = searchFieldBinding2.detailItem;
                    if (toggleViewModel2 != null) {
                        androidx.lifecycle.F_2 pigForm2LiveData = toggleViewModel2.errorLiveData;
                        if (pigForm2LiveData != null) {
                            Integer value = (Integer) pigForm2LiveData.d();
                            pigForm2LiveData.k(NumberTextAdapter.parseNumber(searchFieldBinding2.codeEdit, value, inputcode));
                        }
                    }
                    return;
                }
        }
    }
}
