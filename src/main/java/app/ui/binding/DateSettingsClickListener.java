package app.ui.binding;

import android.view.View;
import android.content.Intent;
import app.cache.holder.DateSettingsOpener;

/**
 * Opens the system date settings from the holder's fragment, or else its activity.
 */
public final class DateSettingsClickListener implements View.OnClickListener {
    public DateSettingsOpener target;

    @Override
    public void onClick(View view) {
        DateSettingsOpener multiTypeHolder = target;
        androidx.fragment.app.Fragment fragment = multiTypeHolder.fragment;
        // Starts the settings screen through the fragment when one is attached, otherwise
        // through the activity.
        if (fragment != null) {
            fragment.startActivity(new Intent("android.settings.DATE_SETTINGS"));
            return;
        }
        Intent settingsIntent = new Intent("android.settings.DATE_SETTINGS");
        multiTypeHolder.activity.startActivity(settingsIntent);
        return;
    }
}
