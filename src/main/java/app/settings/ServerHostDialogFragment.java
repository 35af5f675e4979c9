package app.settings;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceDialogFragmentCompat;

import app.api.ApiEnvironments;

import eu.renrinex.android.preference.ServerHostPreference;

import okhttp3.HttpUrl;

/**
 * The developer settings' server choice (the "dev:server_host" preference, a ServerHostPreference): one of the
 * fixed service environments, listed by their titles. A chosen environment goes to the preference's change listener
 * (DevSettingsListener kind 0 applies it) and, when accepted, is stored as the preference's value.
 */
public class ServerHostDialogFragment extends PreferenceDialogFragmentCompat {
    private static final HttpUrl[] ENVIRONMENTS = {ApiEnvironments.accountUrl, ApiEnvironments.prodUrl, ApiEnvironments.demoUrl};

    private int clickedIndex = -1;

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        HttpUrl current = ((ServerHostPreference) getPreference()).host;
        CharSequence[] titles = new CharSequence[ENVIRONMENTS.length];
        int checked = -1;
        for (int i = 0; i < ENVIRONMENTS.length; i++) {
            titles[i] = ApiEnvironments.titleFor(requireActivity(), ENVIRONMENTS[i]);
            if (ENVIRONMENTS[i].equals(current)) {
                checked = i;
            }
        }
        // A choice closes the dialog as its positive button would, so the list needs no button.
        builder.setSingleChoiceItems(titles, checked, (dialog, which) -> {
            clickedIndex = which;
            onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            dialog.dismiss();
        });
        builder.setPositiveButton(null, null);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (!positiveResult || clickedIndex < 0) {
            return;
        }
        ServerHostPreference preference = (ServerHostPreference) getPreference();
        HttpUrl host = ENVIRONMENTS[clickedIndex];
        if (preference.callChangeListener(host)) {
            preference.host = host;
            if (preference.isPersistent()) {
                preference.getSharedPreferences().edit().putString(preference.getKey(), host.toString()).apply();
            }
        }
    }
}
