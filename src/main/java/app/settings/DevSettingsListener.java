/*
 * Handles the developer settings callbacks; the kind given at construction selects the action and
 * the fragment supplies the context. For changes, kind 0 sets the API base URL from the picked
 * server URL, kind 2 starts or withdraws a test update, and any other kind replaces the shared
 * update checker. For clicks, kind 1 clears pen reminders, kind 4 resets sync state and restarts
 * the sync worker, and any other kind builds a confirmation dialog for deleting the database. The
 * API base URL and the update checker are static fields.
 */
package app.settings;

import app.api.ApiEnvironments;
import app.api.BaseApiRequest;

import app.cache.holder.AppUpdateChecker;

import app.bindings.AppUpdateHolder;

import app.icons2.Icons;

import app.ui.DialogClickHandler;

import app.ui4.NotificationHelper;
import app.ui4.PenReminderKind;

import android.app.NotificationManager;
import android.content.Context;

import androidx.preference.Preference;

import eu.renrinex.android.synchronization.SyncWorker;

import app.sync.SyncState;


import okhttp3.HttpUrl;

public final class DevSettingsListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public final int kind;
    public final DevSettingsFragment fragment;

    public DevSettingsListener(final DevSettingsFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object o) {
        final int n = this.kind;
        final DevSettingsFragment fragment = this.fragment;
        switch (n) {
            case 0: {
                final HttpUrl serverUrl = (HttpUrl)o;
                preference.setSummary(ApiEnvironments.titleFor(fragment.getActivity(), serverUrl));
                final HttpUrl baseUrl = serverUrl;
                BaseApiRequest.baseUrl = baseUrl;
                // The environment number maps to a fixed URL: 2 to the account URL, 3 to the
                // production URL and 4 to the demo URL. Any other number leaves the picked URL as
                // the base. For example, a URL that maps to 3 ends with baseUrl set to prodUrl.
                final int environment = ApiEnvironments.environmentOf(serverUrl);
                HttpUrl environmentUrl;
                if (environment != 2) {
                    if (environment != 3) {
                        if (environment != 4) {
                            environmentUrl = null;
                        } else {
                            environmentUrl = ApiEnvironments.demoUrl;
                        }
                    }
                    else {
                        environmentUrl = ApiEnvironments.prodUrl;
                    }
                }
                else {
                    environmentUrl = ApiEnvironments.accountUrl;
                }
                if (environmentUrl != null) {
                    BaseApiRequest.baseUrl = environmentUrl;
                    // Returning true lets the preference store the new value.
                    return true;
                }
                BaseApiRequest.baseUrl = baseUrl;
                return true;
            }
            case 2:
                if (Boolean.TRUE.equals(o)) {
                    final Context context = fragment.requireContext();
                    // The shared checker is created only when it is missing, and the check is
                    // given no listener here.
                    if (AppUpdateHolder.instance == null) {
                        AppUpdateHolder.instance = new AppUpdateChecker(context);
                    }
                    AppUpdateHolder.instance.checkForUpdates(context, null);
                } else {
                    final Context context = fragment.requireContext();
                    final boolean hasNotificationChannels = NotificationHelper.hasNotificationChannels;
                    final NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
                    if (notificationManager != null) {
                        // Unchecking cancels the notification with id 3; a missing
                        // NotificationManager is skipped.
                        notificationManager.cancel(3);
                    }
                }
                return true;
            default: {
                final Context context = fragment.requireContext();
                // Unlike kind 2, this always replaces an existing checker with a new one; the
                // chosen value itself is not read.
                AppUpdateHolder.instance = new AppUpdateChecker(context);
                return true;
            }
        }
    }
    
    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        switch (this.kind) {
            case 1:
                PenReminderKind.cleanUp(this.fragment.getActivity());
                PenReminderKind.reset(this.fragment.getActivity());
                return true;
            case 4:
                SyncState.clearSyncState(this.fragment.getActivity());
                SyncWorker.start(this.fragment.getContext());
                // Returning false leaves the click unconsumed, so the preference's own click
                // handling still runs.
                return false;
            default:
                // Nothing is deleted in this method: it only builds the dialog with the delete
                // icon and a DialogClickHandler created with 16 and the fragment.
                final com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(this.fragment.getActivity(), 2131099788);
                dialog.w("Are you sure you want to delete the whole database?");
                dialog.y(2131887456, null, null);
                dialog.s(-1, 2131888888, 0, Icons.deleteIcon, new DialogClickHandler(16, this.fragment));
                dialog.G();
                return true;
        }
    }
}
