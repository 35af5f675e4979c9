package appupdate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.util.Log;

/**
 * The package-installer side of an app update: the installer reports each step of an install
 * session to MainActivity with the action {@link #ACTION_PACKAGE_MANAGER_CALLBACK};
 * {@link #handleCallback} reads that report, asks the user to confirm when the installer needs it
 * (request code 1003, answered in MainActivity.onActivityResult) and stores the outcome, which
 * {@link #getState} returns. The state is kept in preferences because the install may restart the
 * process.
 */
public final class AppUpdater {
    public static final String ACTION_PACKAGE_MANAGER_CALLBACK = "eu.renrinex.android.appupdate.PACKAGE_MANAGER_CALLBACK";
    public static final int REQUEST_CODE = 1003;

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PENDING_USER_ACTION = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_INSTALLING = 3;
    public static final int STATUS_FAILURE = 4;

    private static final String PREFERENCES = "eu.renrinex.android.appupdate";
    private static final String KEY_STATUS = "status";
    private static final String KEY_MESSAGE = "message";

    private AppUpdater() {
    }

    /** The last reported state of the update. */
    public static final class State {
        public final int status;
        public final String message;

        public State(int status, String message) {
            this.status = status;
            this.message = message;
        }
    }

    public static State getState(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, 0);
        return new State(preferences.getInt(KEY_STATUS, STATUS_IDLE), preferences.getString(KEY_MESSAGE, null));
    }

    private static void setState(Context context, int status, String message) {
        context.getSharedPreferences(PREFERENCES, 0).edit()
                .putInt(KEY_STATUS, status)
                .putString(KEY_MESSAGE, message)
                .apply();
    }

    /**
     * Handles one installer report. A report that needs the user's confirmation starts the
     * installer's confirmation screen for a result; success and failure are stored.
     */
    public static void handleCallback(Activity activity, Intent intent) {
        if (intent == null || !ACTION_PACKAGE_MANAGER_CALLBACK.equals(intent.getAction())) {
            return;
        }
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
        switch (status) {
            case PackageInstaller.STATUS_PENDING_USER_ACTION: {
                Intent confirmation = Build.VERSION.SDK_INT >= 33
                        ? intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)
                        : (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (confirmation == null) {
                    setState(activity, STATUS_FAILURE, message);
                    return;
                }
                setState(activity, STATUS_PENDING_USER_ACTION, message);
                try {
                    activity.startActivityForResult(confirmation, REQUEST_CODE);
                } catch (ActivityNotFoundException e) {
                    Log.e("AppUpdater", "Cannot confirm the update", e);
                    setState(activity, STATUS_FAILURE, e.getMessage());
                }
                return;
            }
            case PackageInstaller.STATUS_SUCCESS:
                setState(activity, STATUS_SUCCESS, message);
                return;
            default:
                Log.w("AppUpdater", "Update failed with status " + status + ": " + message);
                setState(activity, STATUS_FAILURE, message);
        }
    }
}
