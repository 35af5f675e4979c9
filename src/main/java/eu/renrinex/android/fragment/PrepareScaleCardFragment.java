package eu.renrinex.android.fragment;

import g.m_2;

import app.ui2.PenActionCallbacks;
import app.ui2.ScaleReaderFragment;

/**
 * Forwards scale-reader events to the host activity, but only when the host implements
 * PenActionCallbacks. Otherwise the events are dropped.
 */
public class PrepareScaleCardFragment extends ScaleReaderFragment {

    @Override
    public final void onReadingStarted() {
        final m_2 activity = g0();
        if (activity instanceof PenActionCallbacks) {
            ((PenActionCallbacks)activity).onDismiss();
        }
    }

    @Override
    public final void onSkipRequested() {
        final m_2 activity = g0();
        if (activity instanceof PenActionCallbacks) {
            ((PenActionCallbacks)activity).onCancel();
        }
    }

    @Override
    public final void onManualWeightingEnabled() {
        final m_2 activity = g0();
        if (activity instanceof PenActionCallbacks) {
            ((PenActionCallbacks)activity).onConfirm();
        }
    }
}
