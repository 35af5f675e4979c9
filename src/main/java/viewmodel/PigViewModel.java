package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.Pig;

/**
 * Holds the piglet shown on the adoption screen; the layout binds it as pigViewModel.
 */
public final class PigViewModel extends ViewModel {
    public final MutableLiveData<Pig> pig = new MutableLiveData<>();

    public final void setPig(Pig pig) {
        this.pig.setValue(pig);
    }
}
