/*
 * Handles the transport dashboard buttons by variant. Variant 0 continues the current transport's
 * flow, and variant 1 closes the dashboard. Variant 2 navigates to source selection and any other
 * variant to recipient selection, each with "returnToDashboard" set to true.
 */
package app.ui2;

import android.view.View;

import app.helpers.AppHelper;
import eu.renrinex.android.fragment.TransportDashboardFragment;

public final class TransportDashboardClickListener implements View.OnClickListener {
    // Selects which dashboard button this listener handles
    public final int variant;
    public final TransportDashboardFragment fragment;

    public TransportDashboardClickListener(TransportDashboardFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                // The transport comes from the fragment at click time, not at construction.
                AppHelper.navigateTransportFlow(fragment, fragment.getCurrentTransport());
                return;
            case 1:
                // Passes false to closeDashboard.
                fragment.closeDashboard(false);
                return;
            case 2:
                SelectSourceArgs selectSourceArgs = new SelectSourceArgs();
                // Put directly into the args map before navigating.
                selectSourceArgs.arguments.put("returnToDashboard", Boolean.TRUE);
                fragment.navigate(selectSourceArgs);
                return;
            // Variant 3 and every unlisted value open recipient selection.
            default:
                SelectRecipientArgs selectRecipientArgs = new SelectRecipientArgs();
                selectRecipientArgs.arguments.put("returnToDashboard", Boolean.TRUE);
                fragment.navigate(selectRecipientArgs);
                return;
        }
    }
}
