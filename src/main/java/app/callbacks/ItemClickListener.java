package app.callbacks;

import android.app.Activity;

import app.ui4.BooleanCallback;

/**
 * Answer of LiveDataHub's sync state for a location list screen (kind 17): when a sync starts or
 * ends, the options menu is prepared again, so its sync item follows the pending sync.
 */
public final class ItemClickListener implements BooleanCallback {
    public final int kind;
    public final Activity activity;

    public ItemClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean running) {
        this.activity.invalidateOptionsMenu();
    }
}
