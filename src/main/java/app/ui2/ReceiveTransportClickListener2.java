/*
 * Click handler for a TransportFragment. Kind 0 asks the host ReceiveTransportActivity to show its
 * scan fragment with both flags true; any other kind finishes the activity.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.ReceiveTransportActivity;

public final class ReceiveTransportClickListener2 implements View.OnClickListener {
    public final int kind;
    public final TransportFragment fragment;

    public ReceiveTransportClickListener2(TransportFragment transportFragment, int i) {
        this.kind = i;
        this.fragment = transportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ReceiveTransportActivity) this.fragment.requireActivity()).showScanFragment(true, true);
                return;
            default:
                this.fragment.requireActivity().finish();
                return;
        }
    }
}
