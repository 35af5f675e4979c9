/*
 * Reacts to a dialog button in the farrowing adoption flow and keeps the pen and pig that the
 * dialog was about. Kind 1 dismisses the dialog and asks the fragment to prompt the adoption again
 * with the flag true, but only while the fragment is added. Kind 0, and every other kind,
 * dismisses the dialog and assigns the pen to the pig. The three-argument constructor always
 * produces kind 1, while the four-argument one lets the caller choose the kind.
 */
package app.ui2;

import android.content.DialogInterface;

import app.model.Pen;
import app.model.Pig;

import eu.renrinex.android.fragment.FarrowingAdoptionFragment;

public final class FarrowingAdoptionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final FarrowingAdoptionFragment fragment;
    /**
     * The pen and the pig are passed together to the fragment in every branch.
     */
    public final Pen primaryItem;
    public final Pig secondaryItem;

    public FarrowingAdoptionDialogListener(FarrowingAdoptionFragment farrowingAdoptionFragment, Pen pen, Pig pig) {
        this.kind = 1;
        this.fragment = farrowingAdoptionFragment;
        this.primaryItem = pen;
        this.secondaryItem = pig;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                FarrowingAdoptionFragment farrowingAdoptionFragment = this.fragment;
                dialogInterface.dismiss();
                farrowingAdoptionFragment.assignPenToPig(this.primaryItem, this.secondaryItem);
                return;
            case 1:
                FarrowingAdoptionFragment farrowingAdoptionFragment2 = this.fragment;
                // If the fragment is no longer added, the click is ignored and the dialog is not
                // dismissed.
                if (farrowingAdoptionFragment2.isAdded()) {
                    dialogInterface.dismiss();
                    farrowingAdoptionFragment2.promptAdoption(this.primaryItem, this.secondaryItem, true);
                    return;
                }
                return;
            default:
                FarrowingAdoptionFragment farrowingAdoptionFragment3 = this.fragment;
                dialogInterface.dismiss();
                farrowingAdoptionFragment3.assignPenToPig(this.primaryItem, this.secondaryItem);
                return;
        }
    }

    /**
     * Here the pig comes before the pen, the reverse of the other constructor's argument order.
     */
    public FarrowingAdoptionDialogListener(FarrowingAdoptionFragment farrowingAdoptionFragment, Pig pig, Pen pen, int i) {
        this.kind = i;
        this.fragment = farrowingAdoptionFragment;
        this.secondaryItem = pig;
        this.primaryItem = pen;
    }
}
