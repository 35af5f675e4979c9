package app.cache.holder;

import android.app.Activity;

import app.ui2.SyncAwareFragment;

/**
 * The preview state of the clock card: the screen that opens the system date settings when the
 * card is clicked, through the fragment when one is given, otherwise through the activity.
 */
public final class DateSettingsOpener {
    public final SyncAwareFragment fragment;
    public final Activity activity;

    public DateSettingsOpener(SyncAwareFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public DateSettingsOpener(Activity activity) {
        this.fragment = null;
        this.activity = activity;
    }
}
