/*
 * Dialog button handler that closes the dialog and then has the fragment submit the changes for
 * the pig it was built with, passing on the two flags captured at construction.
 */
package app.ui2;

import android.content.DialogInterface;

import app.model.Pig;
import eu.renrinex.android.fragment.ChangePigIdentifierFragment;

public final class ChangePigIdentifierClickListener implements DialogInterface.OnClickListener {
    public final ChangePigIdentifierFragment fragment;
    public final Pig arg1;
    public final boolean isVisualTag;
    public final boolean arg3;

    public ChangePigIdentifierClickListener(ChangePigIdentifierFragment changePigIdentifierFragment, Pig pig, boolean isVisualTag, boolean arg3) {
        this.fragment = changePigIdentifierFragment;
        this.arg1 = pig;
        this.isVisualTag = isVisualTag;
        this.arg3 = arg3;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChangePigIdentifierFragment changePigIdentifierFragment = this.fragment;
        // getClass() only forces a NullPointerException for a null fragment, before the dialog is
        // dismissed.
        changePigIdentifierFragment.getClass();
        dialogInterface.dismiss();
        changePigIdentifierFragment.submitPigChanges(this.arg1, this.isVisualTag, this.arg3);
    }
}
