package ui;

import android.view.View;

import app.ui2.FeedBucketClickListener2;
import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseBucketFragment;

/**
 * The bucket release screen's click listeners under the name the screen creates them by: each click goes to
 * FeedBucketClickListener2 of the same kind (0 the screen, 1 the content, 2 the action button).
 */
public final class FeedBucketClickListener implements View.OnClickListener {
    public final FeedBucketClickListener2 listener;

    public FeedBucketClickListener(FeedRegistrationFeedReleaseBucketFragment fragment, int kind) {
        this.listener = new FeedBucketClickListener2(fragment, kind);
    }

    @Override
    public final void onClick(View view) {
        listener.onClick(view);
    }
}
