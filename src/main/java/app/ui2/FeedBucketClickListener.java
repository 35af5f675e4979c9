/*
 * Handles the two buttons of the feed bucket list in the feed registration setup, by kind. Kind 0
 * navigates with arguments built from the current length of the view model's feed plan queue. Any
 * other kind follows the fixed action to the feedings setup, which takes no arguments.
 */
package app.ui2;

import android.view.View;

import app.pigs.FeederViewModel;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.FeedRegistrationSetupBucketListFragment;

public final class FeedBucketClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedRegistrationSetupBucketListFragment fragment;

    public FeedBucketClickListener(FeedRegistrationSetupBucketListFragment feedRegistrationSetupBucketListFragment, int i) {
        this.kind = i;
        this.fragment = feedRegistrationSetupBucketListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FeedRegistrationSetupBucketListFragment feedRegistrationSetupBucketListFragment = this.fragment;
                // The size is read at click time, so if three plans are queued when the button is
                // tapped, 3 is passed to FeedRegistrationSetupBucketArgs2.
                int size = ((FeederViewModel) feedRegistrationSetupBucketListFragment.bucketViewModel.getValue()).feedPlanQueue.size();
                feedRegistrationSetupBucketListFragment.navigate(new FeedRegistrationSetupBucketArgs2(size));
                return;
            default:
                androidx.navigation.ActionOnlyNavDirections navAction = new androidx.navigation.ActionOnlyNavDirections(R.id.action_feedRegistrationSetupBucketListFragment_to_feedings_setup);
                this.fragment.navigate(navAction);
                return;
        }
    }
}
