package app.ui2;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.TransportTailboardWeightFragment;

/**
 * The two cards of the tailboard weight screen. Both close the current tailboard group with the
 * entered weight (saveTailboardGroup); the tare card (0) then goes back to scanning the next group,
 * the weight card (1) goes on to the transport's dashboard.
 */
public final class TailboardClickListener implements View.OnClickListener {
    public final TransportTailboardWeightFragment fragment;
    public final int card;

    public TailboardClickListener(TransportTailboardWeightFragment fragment, int card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        if (card == 0) {
            fragment.saveTailboardGroup(new ActionOnlyNavDirections(R.id.scanPigs));
        } else {
            fragment.saveTailboardGroup(new ActionOnlyNavDirections(R.id.transportDashboardFragment));
        }
    }
}
