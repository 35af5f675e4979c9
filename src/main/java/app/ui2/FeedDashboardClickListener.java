package app.ui2;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.FeedRegistrationDashboardFragment;

import app.pigs.FeederViewModel;

/**
 * The feed registration dashboard's cards. Kind 0 (first card) registers feed: it goes on to the
 * choice of how feed is added. Kind 1 (third card) balances feeders: the pen list in "balance"
 * mode. Any other kind (second card, shown only while feed plans are active) opens the feed plans.
 */
public final class FeedDashboardClickListener implements android.view.View.OnClickListener {
    public final FeedRegistrationDashboardFragment fragment;

    public final int kind;

    public FeedDashboardClickListener(FeedRegistrationDashboardFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        FeederViewModel viewModel = (FeederViewModel) this.fragment.releaseViewModel.getValue();
        switch (this.kind) {
            case 0:
                viewModel.feedingMode.setValue(null);
                this.fragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.feed_registration));
                return;
            case 1:
                viewModel.feedingMode.setValue("balance");
                this.fragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.feedRegistrationSelectPen));
                return;
            default:
                this.fragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.ButtonFeedPlans));
                return;
        }
    }
}
