/*
 * Handles a click on the app update card through the SessionViewModel it holds. When no update
 * info is known yet, it starts a check through a shared AppUpdateChecker. Otherwise it clears the
 * busy flag and stops, or it posts a one-shot starter on the navigation LiveData for the screen to
 * run. Which path it takes depends on the update type and the install status that the view model
 * holds.
 */
package app.ui.binding;

import android.view.View;
import android.app.Application;
import android.widget.Toast;
import androidx.lifecycle.LiveData;
import io.sentry.android.core.SentryLogcatAdapter;
import appupdate.UpdateInfo;
import app.bindings.AppUpdateHolder;
import app.cache.holder.AppUpdateChecker;
import app.pigs.DefaultUpdateStarter;
import app.pigs.PlayCoreInstallListener;
import app.pigs.PlayCoreUpdateStarter;
import app.pigs.SessionViewModel;
import app.ui4.SingleUseValue;
import eu.renrinex.android.R;

/**
 * The app update card's click: checks for an update when none is known yet, or else resumes or
 * starts the update the session view model holds.
 */
public final class AppUpdateClickListener implements View.OnClickListener {
    /**
     * Must be assigned before the first click, because onClick dereferences it without a null
     * check.
     */
    public SessionViewModel value;

    @Override
    public void onClick(View view) {
        SessionViewModel sessionViewModel = value;
        UpdateInfo updateInfo = (UpdateInfo) sessionViewModel.result.getValue();
        // No result yet means nothing is known about an update, so this branch asks for a check
        // instead of starting one; the listener receives the outcome.
        if (updateInfo == null) {
            Application application = sessionViewModel.getApplication();
            PlayCoreInstallListener playCoreInstallListener = new PlayCoreInstallListener(sessionViewModel);
            // Lazily creates the checker in a static holder, so every later click and caller
            // shares one instance.
            if (AppUpdateHolder.instance == null) {
                AppUpdateHolder.instance = new AppUpdateChecker(application);
            }
            AppUpdateHolder.instance.checkUpdate(application, playCoreInstallListener);
            return;
        }
        int updateType = updateInfo.getUpdateType();
        LiveData busyState = sessionViewModel.busy;
        // Only types 2 and 3 go on to the install logic; any other type, for example 1, shows the
        // toast and clears busy.
        if (updateType != 2 && updateInfo.getUpdateType() != 3) {
            Toast.makeText(view.getContext(), R.string.bottom_app_bar_no_app_update, 0).show();
            ((androidx.lifecycle.MutableLiveData) busyState).postValue(Boolean.FALSE);
            return;
        }
        Integer installStatus = (Integer) sessionViewModel.loading.getValue();
        LiveData navigationEvent = sessionViewModel.navigation;
        // Status 11 wraps a PlayCoreUpdateStarter in a SingleUseValue, so an observer runs it once
        // even if it sees the value again.
        if (installStatus != null && installStatus.intValue() == 11) {
            sessionViewModel.billingClient.registerListener(new PlayCoreInstallListener(sessionViewModel));
            AppUpdateChecker updateManager = sessionViewModel.billingClient;
            PlayCoreUpdateStarter playCoreUpdateStarter = new PlayCoreUpdateStarter(updateManager, updateInfo);
            ((androidx.lifecycle.MutableLiveData) navigationEvent).setValue(new SingleUseValue(playCoreUpdateStarter));
            return;
        } else if (installStatus != null && installStatus.intValue() == 4) {
            ((androidx.lifecycle.MutableLiveData) busyState).postValue(Boolean.FALSE);
            return;
        } else {
            // The listener is registered before a mode is chosen, so it stays registered even when
            // neither mode is allowed.
            sessionViewModel.billingClient.registerListener(new PlayCoreInstallListener(sessionViewModel));
            int updateMode;
            // Mode 0 wins when both are allowed; only when 0 is refused is 1 tried.
            if (updateInfo.isUpdateTypeAllowed(0)) {
                updateMode = 0;
            } else if (updateInfo.isUpdateTypeAllowed(1)) {
                updateMode = 1;
            } else {
                // With neither mode allowed, nothing is posted to navigation; clearing busy is the
                // only effect.
                SentryLogcatAdapter.e("AppUpdateVM", "Don't know how to start update, both flexible and immediate are not allowed");
                ((androidx.lifecycle.MutableLiveData) busyState).postValue(Boolean.FALSE);
                return;
            }
            AppUpdateChecker updateManager = sessionViewModel.billingClient;
            DefaultUpdateStarter defaultUpdateStarter = new DefaultUpdateStarter(updateManager, updateInfo, updateMode);
            ((androidx.lifecycle.MutableLiveData) navigationEvent).setValue(new SingleUseValue(defaultUpdateStarter));
            return;
        }
    }
}
