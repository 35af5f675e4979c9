/*
 * Handles the two buttons of PerformCullingFragment's dialog. Both dismiss the dialog first; kind
 * 0 then re-enables the save button, and every other kind runs performAction(true).
 */
package app.ui2;

import android.content.DialogInterface;

import app.ui.binding.SwitchFieldsBinding;

import eu.renrinex.android.fragment.PerformCullingFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PerformCullingDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PerformCullingFragment fragment;

    public PerformCullingDialogClickListener(PerformCullingFragment performCullingFragment, int i) {
        this.kind = i;
        this.fragment = performCullingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                // Throws at once when the dialog argument is null.
                Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                dialogInterface.dismiss();
                SwitchFieldsBinding switchFieldsBinding = this.fragment.binding;
                // binding must already have been assigned. When it is still null the next call
                // throws, naming "binding", so the throw null after it is never reached.
                if (switchFieldsBinding != null) {
                    switchFieldsBinding.saveButton.setEnabled(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                dialogInterface.dismiss();
                // Runs after the dismiss, so the dialog is already closed when the action starts.
                this.fragment.performAction(true);
                return;
        }
    }
}
