/*
 * A click casts the fragment's host to OldFeedRegistrationActivity and calls startRegistration, so
 * the fragment must be hosted by that activity.
 */
package app.ui2;

import android.view.View;
import eu.renrinex.android.OldFeedRegistrationActivity;

/**
 * Starts the feed registration of the bucket fragment's host activity.
 */
public final class StartRegistrationClickListener implements View.OnClickListener {
    public final BucketFragment target;

    public StartRegistrationClickListener(BucketFragment target) {
        this.target = target;
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is detached when the click
     * arrives.
     */
    @Override
    public void onClick(View view) {
        ((OldFeedRegistrationActivity) this.target.requireActivity()).startRegistration();
    }
}
