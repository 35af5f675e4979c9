/*
 * Button handler for the transport search screen, chosen by kind. Kind 0 shows the scan fragment,
 * 1 reloads transports, 2 switches to manual registration and any other kind closes the activity.
 * Kinds 0 and 2 cast the host to ReceiveTransportActivity, so the fragment must be hosted there or
 * a ClassCastException follows.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import eu.renrinex.android.R;
import eu.renrinex.android.ReceiveTransportActivity;

public final class ReceiveTransportClickListener implements View.OnClickListener {
    public final int kind;
    public final ReceiveTransportSearchFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ReceiveTransportActivity) this.fragment.getActivity()).showScanFragment(true, true);
                return;
            case 1:
                this.fragment.loadTransports();
                return;
            case 2:
                ReceiveTransportActivity receiveTransportActivity = (ReceiveTransportActivity) this.fragment.getActivity();
                // Throws NullPointerException here if the fragment has no activity, before any
                // fragment is built.
                receiveTransportActivity.getClass();
                Bundle bundle = new Bundle();
                // The GovernmentCodeFragment reads its header text from the "Header" argument, set
                // here to the no-pigs-shipment text.
                bundle.putCharSequence("Header", receiveTransportActivity.getText(R.string.no_pigs_shipment));
                GovernmentCodeFragment governmentCodeFragment = new GovernmentCodeFragment();
                governmentCodeFragment.setArguments(bundle);
                receiveTransportActivity.showFragment(governmentCodeFragment, true, false);
                // The status text is updated after the fragment is shown so it describes the
                // manual registration step.
                receiveTransportActivity.setStatusText(R.string.manual_registration);
                return;
            default:
                this.fragment.getActivity().finish();
                return;
        }
    }

    public ReceiveTransportClickListener(ReceiveTransportSearchFragment receiveTransportSearchFragment, int i) {
        this.kind = i;
        this.fragment = receiveTransportSearchFragment;
    }
}
