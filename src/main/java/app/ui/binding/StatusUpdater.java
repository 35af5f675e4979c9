/*
 * Writes user edits from the form back into the ToggleViewModel2. Each instance is created with an
 * index. When the watched text changes, onChange reads that text and stores it in a LiveData of
 * the binding's detailItem. Index 0 copies the text of inputEdit as a string, and every other
 * index parses the text of codeEdit into an Integer.
 */
package app.ui.binding;

import app.bindings.NumberTextAdapter;
import app.pigs.ToggleViewModel2;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class StatusUpdater implements InverseBindingListener {

    public final int index;
    public final EditFormBinding7 binding;

    public StatusUpdater(EditFormBinding7 editFormBinding, int indexArg) {
        this.index = indexArg;
        this.binding = editFormBinding;
    }

    @Override
    public final void onChange() {
        // Nothing is written when detailItem or the target LiveData is null, and the target must
        // be a MutableLiveData or the cast throws.
        switch (this.index) {
            case 0:
                {
                    SearchFieldBinding searchFieldBinding = this.binding;
                    String newIntValue = TextViewBindingAdapter.getTextString(searchFieldBinding.inputEdit);
                    ToggleViewModel2 toggleViewModel = searchFieldBinding.detailItem;
                    if (toggleViewModel != null) {
                        androidx.lifecycle.LiveData loadingLiveData = toggleViewModel.loadingLiveData;
                        if (loadingLiveData != null) {
                            ((androidx.lifecycle.MutableLiveData) loadingLiveData).setValue(newIntValue);
                        }
                    }
                    return;
                }
            default:
                {
                    SearchFieldBinding searchFieldBinding2 = this.binding;
                    String inputcode = TextViewBindingAdapter.getTextString(searchFieldBinding2.codeEdit);
                    ToggleViewModel2 toggleViewModel2 = searchFieldBinding2.detailItem;
                    if (toggleViewModel2 != null) {
                        androidx.lifecycle.LiveData pigForm2LiveData = toggleViewModel2.errorLiveData;
                        if (pigForm2LiveData != null) {
                            // The current Integer and the view are passed to parseNumber together
                            // with the new text, and its result replaces the stored value.
                            Integer value = (Integer) pigForm2LiveData.getValue();
                            ((androidx.lifecycle.MutableLiveData) pigForm2LiveData).setValue(NumberTextAdapter.parseNumber(searchFieldBinding2.codeEdit, value, inputcode));
                        }
                    }
                    return;
                }
        }
    }
}
