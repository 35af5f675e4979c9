package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui4.SingleUseValue;
import androidx.databinding.ObservableBoolean;


public final class ResultViewModel extends ViewModel {
    public final MutableLiveData selectedId = new MutableLiveData();
    /** selectedId under the name the AI boar ejaculate form's binding reads: the insemination record being edited. */
    public final MutableLiveData record = selectedId;
    public final MutableLiveData result = new MutableLiveData();
    public final ObservableBoolean refreshTrigger = new ObservableBoolean();

    /**
     * Every call publishes a new SingleUseValue, even when selectedId is unchanged or null.
     */
    public final void publishResult() {
        this.result.setValue(new SingleUseValue(this.selectedId.getValue()));
    }
}
