/*
 * Click listener that sends the add-pigs screen on to one of three destinations with no arguments,
 * chosen by the kind fixed at construction.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.BalancePenAddPigsFragment;

public final class BalancePenAddPigsClickListener implements View.OnClickListener {
    public final int kind;
    public final BalancePenAddPigsFragment fragment;

    public BalancePenAddPigsClickListener(BalancePenAddPigsFragment balancePenAddPigsFragment, int i) {
        this.kind = i;
        this.fragment = balancePenAddPigsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        androidx.navigation.ActionOnlyNavDirections navAction;
        int i = this.kind;
        BalancePenAddPigsFragment balancePenAddPigsFragment = this.fragment;
        // Kind 0 goes to action51e, kind 1 to selectLocation, and any other value, negative ones
        // included, to scanPen.
        switch (i) {
            case 0:
                navAction = new androidx.navigation.ActionOnlyNavDirections(R.id.action51e);
                break;
            case 1:
                navAction = new androidx.navigation.ActionOnlyNavDirections(R.id.selectLocation);
                break;
            default:
                navAction = new androidx.navigation.ActionOnlyNavDirections(R.id.scanPen);
                break;
        }
        // Navigation goes through the fragment's own navigate method, with a fresh directions
        // object on each click.
        balancePenAddPigsFragment.navigate(navAction);
    }
}
