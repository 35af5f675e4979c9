/*
 * Check listener that passes the checked state to the activity's setShowAll; both switch branches
 * do the same, so what has no effect on the result.
 */
package app.ui4;

import android.widget.CompoundButton;

import eu.renrinex.android.OldFeedRegistrationActivity;

public final class OldFeedCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int what;
    public final OldFeedRegistrationActivity activity;

    public OldFeedCheckListener(OldFeedRegistrationActivity activity,
                                final int method) {
        this.what = method;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // Any value of what, including 0, forwards isChecked unchanged.
        switch (this.what) {
            case 0:
                activity.setShowAll(isChecked);
                break;
            default:
                activity.setShowAll(isChecked);
                break;
        }
    }
}
