package screen;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import app.ui2.ActivityRunnable;
import eu.renrinex.android.fragment.TransportSynchronizationFragment;

/**
 * Back handling of {@link TransportSynchronizationFragment} while transports are still being sent:
 * back asks the same send confirmation as the screen's close button, and a confirmation closes the
 * activity.
 */
public final class Observable extends OnBackPressedCallback {
    /** The callback's variant in the shared back-callback numbering (3: transport synchronization). */
    public final int kind;
    public final TransportSynchronizationFragment host;

    public Observable(int kind, TransportSynchronizationFragment host) {
        super(true);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void handleOnBackPressed() {
        FragmentActivity activity = host.getActivity();
        if (activity != null) {
            host.showSendConfirmation(new ActivityRunnable(activity, 0));
        }
    }
}
