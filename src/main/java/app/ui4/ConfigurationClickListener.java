/*
 * Handles clicks on the configuration menu. The selector maps each button to a target: 0 opens
 * customer location, 1 current barn layout, 2 the RFID reader and 3 the scale reader. Value 4
 * opens error correction, 5 preferences and 6 requests a sync, while every other value opens the
 * support ticket screen. Each target is reached through the activity, which serves as both context
 * and launcher.
 */
package app.ui4;

import android.content.Intent;
import android.view.View;

import eu.renrinex.android.ConfigurationActivity;
import eu.renrinex.android.CurrentBarnLayoutActivity;
import eu.renrinex.android.ErrorCorrectionActivity;
import eu.renrinex.android.RFIDReaderActivity;
import eu.renrinex.android.ScaleReaderActivity;
import eu.renrinex.android.SelectCustomerLocationActivity;
import eu.renrinex.android.SupportTicketActivity;
import eu.renrinex.android.preference.PreferenceActivity;

public final class ConfigurationClickListener implements View.OnClickListener {
    /**
     * Set once at construction, so a listener always performs the same action.
     */
    public final int which;
    public final ConfigurationActivity activity;

    public ConfigurationClickListener(ConfigurationActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConfigurationActivity activity;
        int which = this.which;
        activity = this.activity;
        switch (which) {
            case 0: {
                int defaultFlags = ConfigurationActivity.DEFAULT_FLAGS;
                // Every screen branch builds an explicit intent with the activity as context and
                // starts it from the activity.
                activity.startActivity(new Intent(activity, SelectCustomerLocationActivity.class));
                return;
            }
            case 1: {
                int defaultFlags = ConfigurationActivity.DEFAULT_FLAGS;
                activity.startActivity(new Intent(activity, CurrentBarnLayoutActivity.class));
                return;
            }
            case 2: {
                int defaultFlags = ConfigurationActivity.DEFAULT_FLAGS;
                activity.startActivity(new Intent(activity, RFIDReaderActivity.class));
                return;
            }
            case 3: {
                int defaultFlags = ConfigurationActivity.DEFAULT_FLAGS;
                activity.startActivity(new Intent(activity, ScaleReaderActivity.class));
                return;
            }
            case 4: {
                int defaultFlags = ConfigurationActivity.DEFAULT_FLAGS;
                activity.startActivity(new Intent(activity, ErrorCorrectionActivity.class));
                return;
            }
            case 5: {
                int defaultFlags = ConfigurationActivity.DEFAULT_FLAGS;
                activity.startActivity(new Intent(activity, PreferenceActivity.class));
                return;
            }
            case 6: {
                int defaultFlags = ConfigurationActivity.DEFAULT_FLAGS;
                // The sync request goes through the activity with the flag true and starts no new
                // screen from this handler.
                activity.startSyncIfOnline(true);
                return;
            }
            default: {
                int defaultFlags = ConfigurationActivity.DEFAULT_FLAGS;
                // The default catches every value outside 0 to 6, including negatives, so an
                // unexpected selector opens the support ticket screen.
                activity.startActivity(new Intent(activity, SupportTicketActivity.class));
                return;
            }
        }
    }
}
