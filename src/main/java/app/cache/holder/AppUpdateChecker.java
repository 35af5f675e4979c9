package app.cache.holder;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import app.pigs.PlayCoreInstallListener;

import appupdate.ManagerWithCallback;
import appupdate.UpdateInfo;
import appupdate.UpdateListener;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.HashMap;

/**
 * The app's Play in-app update checker: asks Play for the update info, starts the update flow and
 * keeps the install listeners it registered, each under its PlayCoreInstallListener.
 */
public final class AppUpdateChecker {
    public final AppUpdateManager manager;
    public final HashMap<PlayCoreInstallListener, ManagerWithCallback> listeners = new HashMap<>();

    public AppUpdateChecker(Context context) {
        this.manager = AppUpdateManagerFactory.create(context);
    }

    /**
     * An already completed task notifies the listener synchronously and only on success; otherwise
     * the listener is told once the info arrives.
     */
    public void checkUpdate(Context appContext, UpdateListener updateListener) {
        Task<AppUpdateInfo> infoTask = manager.getAppUpdateInfo();
        if (infoTask.isComplete()) {
            if (updateListener != null && infoTask.isSuccessful()) {
                updateListener.onStateChanged(this, new UpdateInfo(infoTask.getResult()));
            }
        } else {
            infoTask.addOnSuccessListener(info -> {
                if (updateListener != null) {
                    updateListener.onStateChanged(this, new UpdateInfo(info));
                }
            });
        }
    }

    /**
     * The settings screens' name for checkUpdate; a null listener only fetches the info.
     */
    public void checkForUpdates(Context appContext, UpdateListener updateListener) {
        checkUpdate(appContext, updateListener);
    }

    /**
     * Returns false when the info has no flow for this update type or its flow already started. A
     * send failure is logged and reported as false instead of being thrown.
     */
    public boolean startAppUpdate(Activity appActivity, UpdateInfo updateInfo, int updateType, int updateFlowRequestCode) {
        try {
            return manager.startUpdateFlowForResult(updateInfo.details, appActivity, AppUpdateOptions.defaultOptions(updateType), updateFlowRequestCode);
        } catch (IntentSender.SendIntentException sendException) {
            SentryLogcatAdapter.e("PSUpdateMgr", "Could not start update flow", sendException);
            return false;
        }
    }

    /**
     * The wrapper is kept under its listener so it can be unregistered later.
     */
    public void registerListener(PlayCoreInstallListener installListener) {
        ManagerWithCallback callbackWrapper = new ManagerWithCallback(this, installListener);
        listeners.put(installListener, callbackWrapper);
        manager.registerListener(callbackWrapper);
    }
}
