/*
 * Click listener that navigates its fragment to one of two scale screens using an action-only
 * direction that carries no arguments.
 */
package app.ui2;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.FeedRegistrationSetupBagListFragment;

public final class FeedBagClickListener implements android.view.View.OnClickListener {
    public final FeedRegistrationSetupBagListFragment fragment;

    /**
     * Picks the destination: 0 for the overall scale, any other value for the bag scale.
     */
    public final int action;

    public FeedBagClickListener(FeedRegistrationSetupBagListFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        androidx.navigation.ActionOnlyNavDirections navAction;
        // Each click builds a fresh direction object, so nothing is shared between clicks.
        switch (this.action) {
            case 0:
                navAction = new androidx.navigation.ActionOnlyNavDirections(R.id.gotoOverallScale);
                this.fragment.navigate(navAction);
                return;
            default:
                navAction = new androidx.navigation.ActionOnlyNavDirections(R.id.gotoBagScale);
                this.fragment.navigate(navAction);
                return;
        }
    }
}
