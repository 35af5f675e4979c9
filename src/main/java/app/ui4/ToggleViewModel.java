package app.ui4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

public final class ToggleViewModel extends DrawerScreen {

    public final ObservableBoolean isEditable = new ObservableBoolean();
    public final MutableLiveData mode = new MutableLiveData(1);
    /** mode under the name the barn layout's finished screen uses: the length of the room name in a pen's label. */
    public final MutableLiveData roomNameLength = mode;

    /**
     * isEditable starts out true. Both fields go through the inherited registration helpers so
     * their changes propagate.
     */
    public ToggleViewModel() {
        this.isEditable.set(true);
        this.addObservables(new Observable[] { this.isEditable });
        this.observeLiveData(new LiveData[] { this.mode });
    }
}
