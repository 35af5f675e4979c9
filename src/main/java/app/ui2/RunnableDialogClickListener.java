/*
 * Dismisses the dialog whose button was clicked, then runs the stored Runnable, whichever button
 * index was passed.
 */
package app.ui2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class RunnableDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Runnable runnable;

    public RunnableDialogClickListener(int i, Runnable runnable2) {
        this.kind = i;
        this.runnable = runnable2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every kind dismisses and then runs. Kind 0 and the default kind check that the dialog is
        // non-null before dismissing; kind 1 does not.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                // Dismissing first means the dialog is already closed if the runnable throws.
                dialogInterface.dismiss();
                this.runnable.run();
                return;
            case 1:
                dialogInterface.dismiss();
                this.runnable.run();
                return;
            default:
                Intrinsics.checkNotNull(dialogInterface);
                dialogInterface.dismiss();
                this.runnable.run();
                return;
        }
    }
}
