/*
 * Forwards the dismissal of a dialog on the calving registration screen to the fragment's
 * onSelectionDismissed. The kind chosen at construction does not change the outcome. Every case,
 * including the default, makes the same single call, so a negative kind or one above 9 behaves the
 * same way.
 */
package app.ui2;

import android.content.DialogInterface;

public final class SelectionDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final CalvingRegistrationFragment fragment;

    public SelectionDismissListener(CalvingRegistrationFragment calvingRegistrationFragment, int i) {
        this.kind = i;
        this.fragment = calvingRegistrationFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The kind only selects between identical branches, so callers may pass any int.
        switch (this.kind) {
            case 0:
                this.fragment.onSelectionDismissed();
                return;
            case 1:
                this.fragment.onSelectionDismissed();
                return;
            case 2:
                this.fragment.onSelectionDismissed();
                return;
            case 3:
                this.fragment.onSelectionDismissed();
                return;
            case 4:
                this.fragment.onSelectionDismissed();
                return;
            case 5:
                this.fragment.onSelectionDismissed();
                return;
            case 6:
                this.fragment.onSelectionDismissed();
                return;
            case 7:
                this.fragment.onSelectionDismissed();
                return;
            case 8:
                this.fragment.onSelectionDismissed();
                return;
            case 9:
                this.fragment.onSelectionDismissed();
                return;
            default:
                this.fragment.onSelectionDismissed();
                return;
        }
    }
}
