package app.ui2;

import android.view.View;

import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseBucketFragment;

/**
 * The bucket screen's add and remove buttons: books the weight of the state they were set up with for the current
 * pen, or takes it off again (see BucketWeightButtons).
 */
public final class BucketWeightClickListener implements View.OnClickListener {
    public final FeedRegistrationFeedReleaseBucketFragment fragment;
    public final NullableIdState weightInfo;
    public final boolean add;

    public BucketWeightClickListener(FeedRegistrationFeedReleaseBucketFragment fragment, NullableIdState weightInfo, boolean add) {
        this.fragment = fragment;
        this.weightInfo = weightInfo;
        this.add = add;
    }

    @Override
    public final void onClick(View view) {
        Integer weight = weightInfo.value;
        if (weight == null) {
            return;
        }
        if (add) {
            fragment.getReleaseViewModel().addFeedAmount(weight.intValue());
        } else {
            fragment.getReleaseViewModel().removeFeedAmount(weight.intValue());
        }
    }
}
