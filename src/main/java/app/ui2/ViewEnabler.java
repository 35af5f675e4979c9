/*
 * Runnable that sets its view enabled when run. Every variant, including values outside 0 to 4,
 * does the same thing, so the variant does not change the result.
 */
package app.ui2;

import android.view.View;

public final class ViewEnabler implements Runnable {
    public final int variant;
    public final View view;

    public ViewEnabler(View view, int i) {
        this.variant = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.variant;
        View view = this.view;
        switch (i) {
            case 0:
                view.setEnabled(true);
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
            default:
                view.setEnabled(true);
                return;
        }
    }
}
