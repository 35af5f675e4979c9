/*
 * Handles three buttons of the feed release bucket screen, chosen by kind. Kind 0 selects the
 * queued bucket whose weight equals the entered value, and navigates on when it cannot. Kind 1
 * navigates directly. Any other kind saves the feed entries and then leaves the screen. Every
 * branch reads or writes the fragment's release view model, and the selection helper is moved to
 * match the chosen bucket.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.cache.holder.DialogUtils;
import app.databinding.text.FragmentScope;
import app.pigs.FeedingBucket;
import app.pigs.FeederViewModel;
import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseBucketFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import eu.renrinex.android.R;

public final class FeedBucketClickListener2 implements View.OnClickListener {
    // Selects which button action this listener performs
    public final int kind;
    public final FeedRegistrationFeedReleaseBucketFragment fragment;

    public FeedBucketClickListener2(FeedRegistrationFeedReleaseBucketFragment feedRegistrationFeedReleaseBucketFragment, int i) {
        this.kind = i;
        this.fragment = feedRegistrationFeedReleaseBucketFragment;
    }

    @Override
    public final void onClick(View view) {
        FeedRegistrationFeedReleaseBucketFragment feedRegistrationFeedReleaseBucketFragment = this.fragment;
        switch (kind) {
            case 0:
                // A null or non-positive entry skips the search entirely and falls through to
                // navigation.
                Integer num = feedRegistrationFeedReleaseBucketFragment.getInputViewModel().value.getValue();
                FeedingBucket feedingBucket = null;
                if (num != null && num.intValue() > 0) {
                    FeederViewModel releaseViewModel = feedRegistrationFeedReleaseBucketFragment.getReleaseViewModel();
                    ArrayList matches = new ArrayList();
                    // Collects every queued bucket whose weight equals the entry exactly.
                    for (Object next : releaseViewModel.feedPlanQueue) {
                        if (((FeedingBucket) next).weight == num.intValue()) {
                            matches.add(next);
                        }
                    }
                    // Only pick the bucket when exactly one matches and it is not already selected
                    if (matches.size() == 1 && !Intrinsics.areEqual(CollectionsKt.first(matches), feedRegistrationFeedReleaseBucketFragment.getReleaseViewModel().penLoadState.getValue())) {
                        feedingBucket = (FeedingBucket) CollectionsKt.first(matches);
                    }
                }
                // For example, an entry of 25 with queued weights 20, 25 and 30 selects the 25
                // bucket unless it is already current. Two buckets of 25, or none, fall through to
                // navigation.
                if (feedingBucket != null) {
                    feedRegistrationFeedReleaseBucketFragment.getReleaseViewModel().penLoadState.setValue(feedingBucket);
                    // Moves the selection helper to the chosen bucket's weight.
                    feedRegistrationFeedReleaseBucketFragment.selectionHelper.setTarget(feedingBucket.weight, 0);
                    return;
                }
                feedRegistrationFeedReleaseBucketFragment.navigate(new ActionOnlyNavDirections(2131298351));
                return;
            case 1:
                feedRegistrationFeedReleaseBucketFragment.navigate(new ActionOnlyNavDirections(2131298349));
                return;
            default:
                Integer num2 = (Integer) feedRegistrationFeedReleaseBucketFragment.getReleaseViewModel().totalFed.getValue();
                // A null total counts as zero; with nothing fed, a message is shown and nothing is
                // saved.
                if ((num2 != null ? num2.intValue() : 0) == 0) {
                    DialogUtils.showMessage(feedRegistrationFeedReleaseBucketFragment.requireContext(), 2131887003);
                    return;
                }
                // The pending delta is cleared before the entries are saved.
                feedRegistrationFeedReleaseBucketFragment.getReleaseViewModel().feedDelta.setValue(null);
                feedRegistrationFeedReleaseBucketFragment.getReleaseViewModel().saveFeedEntries(feedRegistrationFeedReleaseBucketFragment.requireContext());
                // After saving: in feeding mode, unsaved changes are cleared before the activity
                // finishes. In refresh mode it pops back to a back stack destination. Otherwise it
                // navigates forward.
                if (feedRegistrationFeedReleaseBucketFragment.getReleaseViewModel().isFeeding) {
                    feedRegistrationFeedReleaseBucketFragment.setUnsavedChanges(false);
                    Activity activity = feedRegistrationFeedReleaseBucketFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                } else if (feedRegistrationFeedReleaseBucketFragment.getReleaseViewModel().isRefreshing) {
                    // popBackStack returns false when that destination is not on the back stack,
                    // so the activity is finished instead.
                    if (!FragmentScope.of(feedRegistrationFeedReleaseBucketFragment).popBackStack(R.id.id33d, false)) {
                        Activity hostActivity = feedRegistrationFeedReleaseBucketFragment.getActivity();
                        if (hostActivity != null) {
                            hostActivity.finish();
                        }
                    }
                } else {
                    feedRegistrationFeedReleaseBucketFragment.navigate(new ActionOnlyNavDirections(2131298675));
                }
                return;
        }
    }
}
