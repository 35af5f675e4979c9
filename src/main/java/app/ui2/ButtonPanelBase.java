package app.ui2;

import android.content.DialogInterface;

/**
 * Dismiss listener of the pig registration form's error messages and pen prompts (kinds 0 to 10):
 * however the message goes away, the tag reader, paused while it was shown, reads again.
 */
public final class ButtonPanelBase implements DialogInterface.OnDismissListener {
    public final int kind;
    public final PigRegistrationFragment fragment;

    public ButtonPanelBase(PigRegistrationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                this.fragment.resumeReading();
                return;
            default:
                throw new IllegalArgumentException("Unknown registration dismiss kind " + this.kind);
        }
    }
}
