/*
 * Starts a remote list load and exposes its results, error and loading flag as LiveData. startSync
 * raises the loading flag, then submits a RemoteEntityListLoader whose success and error callbacks
 * are LoadCallback instances that write back into these fields.
 */
package app.pigs;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;

import java.util.List;

import app.ui2.RemoteEntityListLoader;
import app.ui4.PenReminderKind;
import app.farm.util.JsonHelpers;

public class SyncViewModel extends AndroidViewModel {
    public final MutableLiveData<List> results = new MutableLiveData<List>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<Boolean>(false);
    public final MutableLiveData<Exception> error = new MutableLiveData<Exception>(null);
    public Long lastSyncTime;


    public SyncViewModel(Application application) {
        super(application);
    }

    public final void startSync(long timeOfSync) {
        // Without a network connection nothing happens: isLoading keeps its value and no error is
        // posted.
        if (JsonHelpers.isNetworkConnected(getApplication())) {
            // setValue must run on the main thread. The flag is raised before submitting, so it is
            // up before any callback can clear it.
            isLoading.setValue(true);
            RemoteEntityListLoader loader = new RemoteEntityListLoader(getApplication(), timeOfSync, new LoadCallback(this), new LoadCallback(this), 1);
            PenReminderKind.submitCallable(loader);
        }
    }
}
