/*
 * Dialog button handler for a PigPassportFragment. It closes the dialog and then calls onCancelled
 * on the host activity, which is cast to EmptyMarker4. Both kinds end the same way.
 */
package app.ui2;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PigPassportFragment fragment;

    public ConfirmDialogListener(PigPassportFragment pigPassportFragment, int i) {
        this.kind = i;
        this.fragment = pigPassportFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                androidx.fragment.app.Fragment fragment = this.fragment;
                // getClass only forces a null check on the fragment before it is used.
                fragment.getClass();
                dialogInterface.dismiss();
                androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) fragment.getActivity();
                // A detached fragment has no activity, so only the dismissal happens. The cast
                // throws ClassCastException if the activity is not an EmptyMarker4.
                if (activity != null) {
                    ((EmptyMarker4) activity).onCancelled();
                    return;
                }
                return;
            default:
                dialogInterface.dismiss();
                androidx.appcompat.app.AppCompatActivity activity2 = (androidx.appcompat.app.AppCompatActivity) this.fragment.getActivity();
                if (activity2 != null) {
                    ((EmptyMarker4) activity2).onCancelled();
                    return;
                }
                return;
        }
    }
}
