/*
 * Click listener bound to a fragment: index 0 navigates with the action R.id.action71b and no
 * arguments, and any other index calls finishWithConfirmation with false.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.SentTransportDashboardFragment;

public final class SentTransportDashboardClickListener implements View.OnClickListener {
    public final int index;
    public final SentTransportDashboardFragment fragment;

    public SentTransportDashboardClickListener(SentTransportDashboardFragment sentTransportDashboardFragment, int index) {
        this.index = index;
        this.fragment = sentTransportDashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.index;
        SentTransportDashboardFragment sentTransportDashboardFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                // ActionOnlyNavDirections carries the id with an empty argument bundle.
                sentTransportDashboardFragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action71b));
                return;
            default:
                // Any index other than 0, negative ones included, reaches this finish call.
                sentTransportDashboardFragment.finishWithConfirmation(false);
                return;
        }
    }
}
