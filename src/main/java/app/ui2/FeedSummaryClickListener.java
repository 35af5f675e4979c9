/*
 * Dispatches clicks on a feed registration summary screen by a kind code. Kind 0 selects the pen
 * of the currently filtered feeder, kind 1 navigates to the pen card, and any other value syncs
 * and leaves. The feeder is read from the view model's feederFilter at click time, not captured at
 * construction.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

import app.model.FeederRecord;
import app.pigs.FeederViewModel;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.FeedRegistrationSummaryFragment;

public final class FeedSummaryClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedRegistrationSummaryFragment fragment;

    public FeedSummaryClickListener(FeedRegistrationSummaryFragment feedRegistrationSummaryFragment, int i) {
        this.kind = i;
        this.fragment = feedRegistrationSummaryFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FeedRegistrationSummaryFragment feedRegistrationSummaryFragment = this.fragment;
                FeederRecord feederRecord = (FeederRecord) ((FeederViewModel) feedRegistrationSummaryFragment.registrationViewModel.getValue()).feederFilter.getValue();
                // A null filter value means no feeder is chosen, so the click is ignored.
                if (feederRecord != null) {
                    feedRegistrationSummaryFragment.selectPen(feederRecord);
                }
                return;
            }
            case 1: {
                androidx.navigation.ActionOnlyNavDirections penCardAction = new androidx.navigation.ActionOnlyNavDirections(R.id.penCardAction);
                this.fragment.navigate(penCardAction);
                return;
            }
            default: {
                FeedRegistrationSummaryFragment feedRegistrationSummaryFragment = this.fragment;
                feedRegistrationSummaryFragment.triggerSync(false);
                // Pops back to the apply-feed-plan dialog destination, keeping it on the stack;
                // popBackStack returns false when that destination is not on the back stack, and
                // only then is the hosting activity finished, if one is attached.
                if (!androidx.navigation.fragment.FragmentKt.findNavController(feedRegistrationSummaryFragment).popBackStack(R.id.feed_applyFeedPlanDialog, false)) {
                    Activity activity = feedRegistrationSummaryFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return;
            }
        }
    }
}
