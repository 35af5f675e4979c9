/*
 * Click listener for PerformCullingFragment whose behaviour is set by variant: 0 navigates with a
 * fixed action, and every other value hands the clicked view to the fragment's handleClick.
 */
package app.ui2;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.PerformCullingFragment;

public final class CullingClickListener implements View.OnClickListener {
    public final int variant;
    public final PerformCullingFragment fragment;

    public CullingClickListener(PerformCullingFragment performCullingFragment, int i) {
        this.variant = i;
        this.fragment = performCullingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // The action carries no arguments, so the destination gets nothing but what the
                // navigation graph supplies.
                ActionOnlyNavDirections navAction = new ActionOnlyNavDirections(R.id.action527);
                this.fragment.navigate(navAction);
                return;
            default:
                this.fragment.handleClick(view);
                return;
        }
    }
}
