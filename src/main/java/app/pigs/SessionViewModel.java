/*
 * Starts an in-app update check when created, sharing one AppUpdateChecker through
 * AppUpdateHolder.instance, and turns its callbacks into LiveData. handleStatus decides whether to
 * surface an update and whether to post a start request to navigation. handleEvent mirrors install
 * status and progress and drops the listener at end states. Values are sent with postValue, so the
 * callbacks may arrive off the main thread.
 */
package app.pigs;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import appupdate.InstallProgress;
import appupdate.ManagerWithCallback;
import appupdate.UpdateInfo;
import app.bindings.AppUpdateHolder;
import app.cache.holder.AppUpdateChecker;
import app.ui4.SingleUseValue;

public class SessionViewModel extends AndroidViewModel {

    /**
     * Drawn once per class load and shared by all instances: startOffset is 0 to 4, retryDelay 28
     * to 41.
     */
    public static final int startOffset = (int) Math.round(Math.random() * 4);
    public static final int retryDelay = (int) (Math.random() * 14) + 28;
    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData progress = new MutableLiveData();
    public final MutableLiveData busy = new MutableLiveData(false);
    public final MutableLiveData result = new MutableLiveData();
    public final MutableLiveData navigation = new MutableLiveData();

    public AppUpdateChecker billingClient;
    public boolean firstLoad;


    public SessionViewModel(Application application) {
        super(application);

        this.firstLoad = true;

        PlayCoreInstallListener playCoreListener = new PlayCoreInstallListener(this);

        // Created only once; later view models reuse the same checker.
        if (AppUpdateHolder.instance == null) {
            AppUpdateHolder.instance = new AppUpdateChecker(application);
        }

        AppUpdateChecker MultiTypeHolder = AppUpdateHolder.instance;
        MultiTypeHolder.checkUpdate(application, playCoreListener);
    }

    public static void handleStatus(SessionViewModel sessionViewModel, AppUpdateChecker multiTypeHolder, UpdateInfo updateInfo) {
        sessionViewModel.getClass();
        int update2 = updateInfo.getUpdateType();

        if (update2 == 1 || update2 == 0) {
            return;
        }

        Integer num = updateInfo.details.clientVersionStalenessDays();
        // Priority 4 or more counts as urgent.
        int i = updateInfo.details.updatePriority() >= 4 ? 1 : 0;
        // On first load, a non-urgent update whose staleness is known and below startOffset is
        // skipped; unknown staleness is not skipped.
        if (sessionViewModel.firstLoad && i == 0 && num != null && num < startOffset) {
            return;
        }
        else {

            sessionViewModel.billingClient = multiTypeHolder;
            sessionViewModel.result.postValue(updateInfo);
            sessionViewModel.busy.postValue(true);
            // Groups as ((urgent or staleness above retryDelay) and type 1 allowed) or type 3. For
            // example, priority 2, staleness 45 and retryDelay 30 post a start when type 1 is
            // allowed.
            if ((i != 0 || num != null && num > retryDelay) && updateInfo.isUpdateTypeAllowed(1) || updateInfo.getUpdateType() == 3) {
                sessionViewModel.navigation.postValue(new SingleUseValue(
                        new DefaultUpdateStarter(multiTypeHolder, updateInfo, 1)));

            }
        }
    }

    public static void handleEvent(SessionViewModel sessionViewModel, AppUpdateChecker multiTypeHolder, InstallProgress installProgress) {
        sessionViewModel.getClass();
        Integer value = Integer.valueOf(installProgress.getStatus());
        sessionViewModel.loading.postValue(value);
        int status = installProgress.getStatus();
        if (status == 2) {
            sessionViewModel.progress.postValue(installProgress.progress);
        } else if (status == 4 || status == 5 || status == 6 || status == 11) {
            PlayCoreInstallListener listener = new PlayCoreInstallListener(sessionViewModel);
            // Removal uses a fresh listener for this view model as the key, so it finds the
            // registration only if listeners compare by view model.
            ManagerWithCallback registered = multiTypeHolder.listeners.remove(listener);
            if (registered != null) {
                multiTypeHolder.manager.unregisterListener(registered);
            }
        }
    }
}
