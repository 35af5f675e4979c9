package app.pigs;

import androidx.lifecycle.K_2;
import androidx.lifecycle.ViewModel;

public class LoadingViewModel extends ViewModel {

    /**
     * isLoading starts false, and errors is created without an initial value.
     */
    public final K_2 isLoading = new K_2(false);
    public final K_2 errors = new K_2();
}
