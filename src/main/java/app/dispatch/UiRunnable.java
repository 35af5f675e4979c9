package app.dispatch;

import android.widget.Toast;

import app.bindings.AppUpdateHolder;
import app.settings.SettingsFragment;

import appupdate.UpdateInfo;

import eu.renrinex.android.R;

/**
 * Work posted to the UI thread from a background callback; the kind selects it. Kind 23 is the result of the update
 * check started from the settings screen (SettingsClickListener): an available update (types 2 and 3, as the app
 * update card reads them) starts its update flow, preferring the immediate one; otherwise a toast says there is none.
 */
public final class UiRunnable implements Runnable {
    /** The request code of the app update flow, as MainActivity.onActivityResult reads it. */
    private static final int UPDATE_REQUEST_CODE = 1003;

    public final SettingsFragment fragment;
    public final int kind;
    public final UpdateInfo updateInfo;

    public UiRunnable(SettingsFragment fragment, int kind, UpdateInfo updateInfo) {
        this.fragment = fragment;
        this.kind = kind;
        this.updateInfo = updateInfo;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 23: {
                final SettingsFragment fragment = this.fragment;
                if (fragment.getActivity() == null) {
                    return;
                }
                final UpdateInfo info = this.updateInfo;
                final int updateType = info.getUpdateType();
                if ((updateType == 2 || updateType == 3) && AppUpdateHolder.instance != null) {
                    int flowType = info.isUpdateTypeAllowed(1) ? 1 : info.isUpdateTypeAllowed(0) ? 0 : -1;
                    if (flowType >= 0) {
                        AppUpdateHolder.instance.startAppUpdate(fragment.requireActivity(), info, flowType, UPDATE_REQUEST_CODE);
                        return;
                    }
                }
                Toast.makeText(fragment.requireContext(), R.string.bottom_app_bar_no_app_update, Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown UI task kind " + this.kind);
        }
    }
}
