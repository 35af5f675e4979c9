/*
 * Confirms a transport recipient from a dialog button: the dialog is dismissed first, then the
 * recipient is passed to the search fragment's selectRecipient with true as the second argument.
 * The kind 0 branch and the default do the same thing, so the kind value does not change the
 * outcome.
 */
package app.ui2;

import android.content.DialogInterface;

import app.model.TransportRecipient;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final int kind;


    public final TransportRecipientSearchFragment fragment;
    /**
     * Captured at construction, so the dialog confirms the recipient it was built for, not one
     * picked later.
     */
    public final TransportRecipient choice;


    public ConfirmClickListener(TransportRecipientSearchFragment fragment, TransportRecipient transportRecipient, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.choice = transportRecipient;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TransportRecipientSearchFragment recipientFragment;
        TransportRecipient transportRecipient;
        switch (this.kind) {
            case 0: {
                recipientFragment = this.fragment;
                transportRecipient = this.choice;
                // Dismissing first means the dialog is already closed if selectRecipient throws.
                dialogInterface.dismiss();
                recipientFragment.selectRecipient(transportRecipient, true);
                break;
            }
            default:
                recipientFragment = this.fragment;

                dialogInterface.dismiss();
                recipientFragment.selectRecipient(choice, true);
                break;
        }
    }

}
