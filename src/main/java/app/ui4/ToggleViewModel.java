package app.ui4;

import androidx.lifecycle.F_2;
import androidx.lifecycle.K_2;

import app.observable.Observable;
import app.observable.ObservableBoolean;

public final class ToggleViewModel extends DrawerScreen {

    public final ObservableBoolean isEditable = new ObservableBoolean();
    public final K_2 mode = new K_2(1);

    /**
     * isEditable starts out true. Both fields go through the inherited registration helpers so
     * their changes propagate.
     */
    public ToggleViewModel() {
        this.isEditable.set(true);
        this.addObservables(new Observable[] { this.isEditable });
        this.observeLiveData(new F_2[] { this.mode });
    }
}
