/*
 * Serves several callbacks of the main settings screen, with kind choosing the click action. As a
 * change listener, it turns the chosen location type into a model and shows that model's display
 * text as the summary. As a click listener, kind 1 opens the support ticket screen and other kinds
 * check for an app update. That check is handed a new instance of kind 3, which receives
 * onStateChanged and forwards the result to the fragment on the UI thread.
 */
package app.settings;

import app.model.Barn;
import app.model.Pen;
import app.model.Room;

import app.db.Model;

import app.bindings.AppUpdateHolder;

import app.cache.holder.AppUpdateChecker;

import app.dispatch.UiRunnable;

import app.ui4.PenReminderKind;

import appupdate.UpdateInfo;
import appupdate.UpdateListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.preference.Preference;

import eu.renrinex.android.SupportTicketActivity;

import java.util.ArrayList;
import java.util.Arrays;


public final class SettingsClickListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, UpdateListener {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsClickListener(final SettingsFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object value) {
        final SettingsFragment fragment = this.fragment;
        String s;
        // A null value, which ListPreference.getValue returns when nothing is stored yet, is
        // treated as "Pen".
        if (value == null) {
            s = "Pen";
        }
        else {
            s = (String)value;
        }
        final Model model;
        // The string switch matches exactly, case included: only "room" and "Barn" pick other
        // models, and every other string falls back to Pen.
        switch (s) {
            case "room":
                model = new Room();
                break;
            case "Barn":
                model = new Barn();
                break;
            default:
                model = new Pen();
                break;
        }
        final Context context = fragment.getContext();
        preference.setSummary(model.cache.getDisplayText(context, 10));
        return true;
    }
    
    @Override
    public final void onStateChanged(final AppUpdateChecker multiTypeHolder, final UpdateInfo updateInfo) {
        final SettingsFragment fragment = this.fragment;
        final Activity activity = fragment.getActivity();
        // The result is posted only when an activity exists and the fragment is attached, resumed
        // and not being removed; otherwise it is dropped.
        if (activity != null && fragment.isAdded() && fragment.isResumed() && !fragment.isRemoving()) {
            activity.runOnUiThread(new UiRunnable(fragment, 23, updateInfo));
        }
    }
    
    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        final int n = this.kind;
        final SettingsFragment fragment = this.fragment;
        switch (n) {
            case 1: {
                fragment.startActivity(new Intent(fragment.getActivity(), SupportTicketActivity.class));
                return true;
            }
            default: {
                final Context context = fragment.requireContext();
                final ArrayList arrayList = new ArrayList(Arrays.asList("com.android.vending", "com.google.android.feedback"));
                String installer;
                // API 30 and later read the installer from InstallSourceInfo, and older versions
                // use getInstallerPackageName. A NameNotFoundException leaves the installer null.
                if (Build.VERSION.SDK_INT >= 30) {
                    installer = null;
                    InstallSourceInfo installSourceInfo;
                    try {
                        installSourceInfo = context.getPackageManager().getInstallSourceInfo(context.getPackageName());
                    }
                    catch (final PackageManager.NameNotFoundException ex) {
                        ex.printStackTrace();
                        installSourceInfo = null;
                    }
                    if (installSourceInfo != null) {
                        installer = installSourceInfo.getInstallingPackageName();
                    }
                }
                else {
                    installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                }
                // The update check runs when the installer is in the list or a user is signed in;
                // the first toast shows only when both fail. For example, an app installed by
                // com.android.vending checks even without a user, while one with a null installer
                // and no current user does not.
                if ((installer == null || !arrayList.contains(installer)) && PenReminderKind.session.getCurrentUser(fragment.requireContext()) == null) {
                    Toast.makeText(fragment.requireContext(), 2131887241, 0).show();
                }
                else {
                    Toast.makeText(fragment.requireContext(), 2131886209, 0).show();
                    final Context updateContext = fragment.requireContext();
                    final SettingsClickListener settingsClickListener = new SettingsClickListener(fragment, 3);
                    if (AppUpdateHolder.instance == null) {
                        AppUpdateHolder.instance = new AppUpdateChecker(updateContext);
                    }
                    AppUpdateHolder.instance.checkForUpdates(updateContext, settingsClickListener);
                }
                // Returning false does not consume the click.
                return false;
            }
        }
    }
}
