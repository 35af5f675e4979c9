package app.ui4;

import N0.n_2;

import androidx.lifecycle.K_2;

public class DrawerScreen extends FormViewModel {
    public final n_2 pageHeader = new n_2();
    public final K_2 pageIndex = new K_2(Integer.valueOf(1));

    /**
     * pageIndex starts at 1. Both new fields are registered with the form.
     */
    public DrawerScreen() {
        title.k(".");
        hasError.F(true);
        pageHeader.F(true);
        registerObservable(pageHeader);
        registerLiveData(pageIndex);
    }
}
