/*
 * Dialog button listener that dismisses the dialog and then opens the barcode scanner on the given
 * fragment. Both variant branches run the same steps, so neither the variant nor the clicked
 * button changes the outcome.
 */
package app.ui2;

import android.content.DialogInterface;

import eu.renrinex.android.fragment.ArtificialInseminationFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final ArtificialInseminationFragment fragment;

    public DialogDismissListener(ArtificialInseminationFragment artificialInseminationFragment, int variant) {
        this.variant = variant;
        this.fragment = artificialInseminationFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.variant) {
            case 0:
                ArtificialInseminationFragment artificialInseminationFragment = this.fragment;
                // getClass() serves only as a null check: a null fragment throws
                // NullPointerException here, before the dialog is dismissed.
                artificialInseminationFragment.getClass();
                dialogInterface.dismiss();
                artificialInseminationFragment.launchBarcodeScanner();
                return;
            default:
                ArtificialInseminationFragment artificialInseminationFragment2 = this.fragment;
                artificialInseminationFragment2.getClass();
                dialogInterface.dismiss();
                artificialInseminationFragment2.launchBarcodeScanner();
                return;
        }
    }
}
