/*
 * Passes three scale-reader events to the host activity when it implements PenActionCallbacks: a
 * reading start dismisses, a skip cancels, and enabling manual weighing confirms. With any other
 * host, each event does nothing.
 */
package eu.renrinex.android.fragment;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.PenActionCallbacks;
import app.ui2.ScaleReaderFragment;

public class PrepareScaleCardFragment extends ScaleReaderFragment {

    @Override
    public final void onReadingStarted() {
        // Casting null succeeds, so a detached fragment reaches the instanceof check and does
        // nothing.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity instanceof PenActionCallbacks) {
            ((PenActionCallbacks)activity).onDismiss();
        }
    }

    @Override
    public final void onSkipRequested() {
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity instanceof PenActionCallbacks) {
            ((PenActionCallbacks)activity).onCancel();
        }
    }

    @Override
    public final void onManualWeightingEnabled() {
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity instanceof PenActionCallbacks) {
            ((PenActionCallbacks)activity).onConfirm();
        }
    }
}
