/*
 * Click handler for the feed registration entry-method choices. Each tap resets the bucket view
 * model, records the chosen method as a string and navigates to that method's next screen. Index 0
 * picks "feeding_bag", 1 picks "bucket" and any other value picks "manual", each with its own
 * navigation action.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.FeedRegistrationSetupEntryMethodFragment;

public final class FeedEntryMethodClickListener implements View.OnClickListener {
    public final int index;
    public final FeedRegistrationSetupEntryMethodFragment fragment;

    public FeedEntryMethodClickListener(FeedRegistrationSetupEntryMethodFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        FeedRegistrationSetupEntryMethodFragment fragment = this.fragment;
        switch (index) {
            case 0 -> {
                fragment.getBucketViewModel().reset();
                fragment.getBucketViewModel().entryMethod.setValue("feeding_bag");
                fragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action35d));
            }
            case 1 -> {
                fragment.getBucketViewModel().reset();
                fragment.getBucketViewModel().entryMethod.setValue("bucket");
                fragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action132));
            }
            default -> {
                fragment.getBucketViewModel().reset();
                fragment.getBucketViewModel().entryMethod.setValue("manual");
                fragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action4c5));
            }
        }
    }
}
