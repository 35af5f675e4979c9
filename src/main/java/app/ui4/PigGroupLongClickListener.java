/*
 * Long-pressing a pig group view flags the group for a clean sync and starts a sync when online.
 */
package app.ui4;

import android.view.View;

import app.model.PigGroup;

import eu.renrinex.android.PigGroupActivity;

public final class PigGroupLongClickListener implements View.OnLongClickListener {
    public final PigGroupActivity activity;
    public final View view;
    public final PigGroup pigGroup;

    public PigGroupLongClickListener(PigGroupActivity activity, View view, PigGroup pigGroup) {
        this.activity = activity;
        this.view = view;
        this.pigGroup = pigGroup;
    }

    @Override
    public final boolean onLongClick(View v) {
        PigGroupActivity pigGroupActivity = activity;
        // Removed first so the same view cannot set the flag and start a sync a second time;
        // returning true consumes the long press.
        view.setOnLongClickListener(null);
        this.pigGroup.saveAttribute(Boolean.TRUE, "cleanSyncNecessary");
        pigGroupActivity.startSyncIfOnline(false);
        return true;
    }
}
