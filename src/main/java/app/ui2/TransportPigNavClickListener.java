/*
 * Click handler that moves a TransportPigSelectionFragment to one of four pig-selection
 * destinations. The kind chooses the destination: 0 scans pigs, 1 selects pens, 2 selects rooms,
 * and any other value selects pig groups. Each path goes through the fragment's own navigate
 * method with directions that carry no arguments.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.TransportPigSelectionFragment;

public final class TransportPigNavClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 pick scan, pens and rooms; any other value, including negative ones, picks pig
     * groups.
     */
    public final int kind;
    public final TransportPigSelectionFragment fragment;

    public TransportPigNavClickListener(TransportPigSelectionFragment transportPigSelectionFragment, int i) {
        this.kind = i;
        this.fragment = transportPigSelectionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TransportPigSelectionFragment transportPigSelectionFragment = this.fragment;
                // getClass only forces a null check on the fragment before navigating.
                transportPigSelectionFragment.getClass();
                // ActionOnlyNavDirections supplies just the action id and an empty argument
                // bundle.
                transportPigSelectionFragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.scanPigs));
                return;
            case 1:
                TransportPigSelectionFragment transportPigSelectionFragment2 = this.fragment;
                transportPigSelectionFragment2.getClass();
                transportPigSelectionFragment2.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.selectPens));
                return;
            case 2:
                TransportPigSelectionFragment transportPigSelectionFragment3 = this.fragment;
                transportPigSelectionFragment3.getClass();
                transportPigSelectionFragment3.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.selectRooms));
                return;
            default:
                TransportPigSelectionFragment transportPigSelectionFragment4 = this.fragment;
                transportPigSelectionFragment4.getClass();
                transportPigSelectionFragment4.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.selectPigGroups));
                return;
        }
    }
}
