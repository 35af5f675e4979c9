/*
 * Runs one action on a view, chosen by the kind given at construction. Being a Runnable, it can be
 * handed to anything that runs work later.
 */
package app.ui;

import app.farm.util.JsonHelpers;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class DeferredViewAction implements Runnable {
    public final int kind;
    public final View view;

    public DeferredViewAction(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        // Kinds 0 and 8 request a new layout, and kinds 1 to 6 re-enable the view. Kind 7 calls
        // the focus helper with false, and every other kind asks the input method manager to show
        // the soft keyboard for the view.
        switch (this.kind) {
            case 0:
                view.requestLayout();
                return;
            case 1:
                view.setEnabled(true);
                return;
            case 2:
                view.setEnabled(true);
                return;
            case 3:
                view.setEnabled(true);
                return;
            case 4:
                view.setEnabled(true);
                return;
            case 5:
                view.setEnabled(true);
                return;
            case 6:
                view.setEnabled(true);
                return;
            case 7:
                JsonHelpers.focusInput(view, false);
                return;
            case 8:
                view.requestLayout();
                return;
            default:
                InputMethodManager inputMethodManager = (InputMethodManager) ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT. This asks for the keyboard without a
                // forced request from the user.
                inputMethodManager.showSoftInput(view, 1);
                return;
        }
    }
}
