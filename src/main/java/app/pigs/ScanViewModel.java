/*
 * Holds a scan screen's state as LiveData: scanned data, status and event text, the resulting
 * AuthenticationSettings, an ApiAction message, plus an observable loading flag. postResult is the
 * only method and sets the result.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.api.AuthenticationSettings;
import app.model.ApiAction;
import androidx.databinding.ObservableBoolean;

public class ScanViewModel extends ViewModel {
    public final MutableLiveData<String> dataLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> statusLiveData = new MutableLiveData<>();
    public final MutableLiveData<AuthenticationSettings> resultLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> eventLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiAction> messageLiveData = new MutableLiveData<>();
    public final ObservableBoolean loadingState = new ObservableBoolean();
    /**
     * Uses setValue, which LiveData allows only on the main thread.
     */
    public final void postResult(AuthenticationSettings result) {
        resultLiveData.setValue(result);
    }
}
