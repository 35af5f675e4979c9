/*
 * Click handler for the distribution edit screen that opens a picker for a result. Kind 0 opens
 * the pen list and any other kind opens observation selection. The request codes 1001 and 1002
 * tell the two results apart when they return to the fragment.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import eu.renrinex.android.PenListActivity;
import eu.renrinex.android.SelectObservationActivity;
import eu.renrinex.android.fragment.DistributionEditFragment;

public final class DistributionClickListener implements View.OnClickListener {
    public final int kind;
    public final DistributionEditFragment fragment;

    public DistributionClickListener(DistributionEditFragment distributionEditFragment, int i) {
        this.kind = i;
        this.fragment = distributionEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        DistributionEditFragment distributionEditFragment = this.fragment;
        switch (i) {
            case 0:
                Activity activity = distributionEditFragment.getActivity();
                // Opens PenListActivity with choice mode 2 and passes the fragment's current
                // sourcePenIds.
                distributionEditFragment.startActivityForResult(new Intent(activity, (Class<?>) PenListActivity.class).putExtra("nl.leeo.extra.CHOICE_MODE", 2).putExtra("nl.leeo.extra.PEN_IDS", distributionEditFragment.sourcePenIds), 1001);
                return;
            default:
                Activity activity2 = distributionEditFragment.getActivity();
                // Opens SelectObservationActivity with selection not required. It is limited to
                // the treatAfflictions and registerObservations processes and receives the
                // fragment's excludedObservationIds.
                distributionEditFragment.startActivityForResult(new Intent(activity2, (Class<?>) SelectObservationActivity.class).putExtra("nl.leeo.extra.SELECTION_REQUIRED", false).putExtra("nl.leeo.extra.OBSERVATION_PROCESSES", new String[]{"treatAfflictions", "registerObservations"}).putExtra("nl.leeo.extra.OBSERVATION_IDS", distributionEditFragment.excludedObservationIds), 1002);
                return;
        }
    }
}
