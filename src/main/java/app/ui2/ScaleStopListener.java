package app.ui2;

import android.content.DialogInterface;

import app.weight.filter.ScaleController;

/**
 * Dismiss listener of the pen stage prompts shown while weighing: the scale was stopped before the
 * prompt opened (kinds 3 and 4, the prompt without and with a confirm action), and starts reading
 * again once the prompt is gone.
 */
public final class ScaleStopListener implements DialogInterface.OnDismissListener {
    public final ScaleController scale;
    public final int kind;

    public ScaleStopListener(ScaleController scale, int kind) {
        this.scale = scale;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 3:
            case 4:
                scale.start();
                break;
        }
    }
}
