/*
 * Dialog button listener whose action is fixed by the index given at construction, not by the
 * clicked button, which is ignored. Each index forwards to a static navigation helper on
 * OldFeedRegistrationActivity, passing the dialog along where the helper takes it.
 */
package app.ui4;

import android.content.DialogInterface;

import eu.renrinex.android.OldFeedRegistrationActivity;

public final class FeedDialogClickListener implements DialogInterface.OnClickListener
{
    public final int index;
    public final OldFeedRegistrationActivity activity;

    public FeedDialogClickListener(final OldFeedRegistrationActivity activity, final int index)
    {
        this.index = index;
        this.activity = activity;
    }

    public final void onClick(final DialogInterface dialogInterface, final int n)
    {
        final OldFeedRegistrationActivity activity = this.activity;
        switch (index)
        {
            case 0:
                OldFeedRegistrationActivity.discardConsumptionAndNavigateUp(activity, dialogInterface);
                break;

            case 1:
                // Dismissed here, before going back, because backWithoutConfirmation is not given
                // the dialog to close.
                dialogInterface.dismiss();
                OldFeedRegistrationActivity.backWithoutConfirmation(activity);
                break;

            case 2:
                OldFeedRegistrationActivity.confirmNavigateBack(activity, dialogInterface);
                break;

            case 3:
                OldFeedRegistrationActivity.confirmNavigateBackAgain(activity, dialogInterface);
                break;

            case 4:
                OldFeedRegistrationActivity.confirmNavigateUp(activity, dialogInterface);
                break;

            // Index 5 and any unlisted value, negatives included, discard the consumption and go
            // back.
            default:
                OldFeedRegistrationActivity.discardConsumptionAndBack(activity, dialogInterface);
                break;
        }
    }
}
