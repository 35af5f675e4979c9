/*
 * Holds selection state for data binding: two observable boolean flags and selectionResult, which
 * is also exposed as location. selectionData is a LiveData supplied by the caller through
 * setSelectionData. selecting is a plain flag written by setSelecting and never read inside this
 * class.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.databinding.ObservableBoolean;


public class SelectionViewModel3 extends ViewModel {
    public final ObservableBoolean firstSelection = new ObservableBoolean();
    public final ObservableBoolean secondSelection = new ObservableBoolean();
    /**
     * Null until setSelectionData is called.
     */
    public MutableLiveData selectionData;
    public final MutableLiveData selectionResult = new MutableLiveData();
    /** The selected location (selectionResult), under the name the location card bindings read. */
    public MutableLiveData location = selectionResult;
    public boolean selecting;

    public final void setSelecting(boolean selecting) {
        this.selecting = selecting;
    }

    public final void setSelectionData(MutableLiveData selectionData) {
        this.selectionData = selectionData;
    }

    public final ObservableBoolean getFirstSelection() {
        return firstSelection;
    }

    public final ObservableBoolean getSecondSelection() {
        return secondSelection;
    }

    public final MutableLiveData getSelectionResult() {
        return selectionResult;
    }
}
