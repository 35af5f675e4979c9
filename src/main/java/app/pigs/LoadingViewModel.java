/*
 * Holds a loading flag that starts false and an errors value, both for screens to observe.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LoadingViewModel extends ViewModel {

    public final MutableLiveData isLoading = new MutableLiveData(false);
    public final MutableLiveData errors = new MutableLiveData();
}
