package app.async;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted work on a view and its input method manager, chosen by kind. Kind 9 hides the soft
 * keyboard shown for the view's window.
 */
public final class HideKeyboardRunnable implements Runnable {
    public final InputMethodManager inputMethodManager;
    public final int kind;
    public final View view;

    public HideKeyboardRunnable(InputMethodManager inputMethodManager, int kind, View view) {
        this.inputMethodManager = inputMethodManager;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
        }
    }
}
