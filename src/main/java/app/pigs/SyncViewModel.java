package app.pigs;

import android.app.Application;

import androidx.lifecycle.K_2;
import androidx.lifecycle.a_2;

import java.util.List;

import app.ui2.RemoteEntityListLoader;
import app.ui4.PenReminderKind;
import app.farm.util.JsonHelpers;

public class SyncViewModel extends a_2 {
    public final K_2<List> results = new K_2<List>();
    public final K_2<Boolean> isLoading = new K_2<Boolean>(false);
    public final K_2<Exception> error = new K_2<Exception>(null);
    public Long lastSyncTime;


    public SyncViewModel(Application application) {
        super(application);
    }

    /**
     * Offline this does nothing: loading stays unchanged and no callback runs. Loading is raised
     * before submitting so it is already true when either callback clears it.
     */
    public final void startSync(long timeOfSync) {
        if (JsonHelpers.isNetworkConnected(c())) {
            isLoading.k(true);
            RemoteEntityListLoader loader = new RemoteEntityListLoader(c(), timeOfSync, new LoadCallback(this), new LoadCallback(this), 1);
            PenReminderKind.submitCallable(loader);
        }
    }
}
