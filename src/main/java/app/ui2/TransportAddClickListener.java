/*
 * Click listener for the transport pig selection: mode 0 completes the selection with true, and
 * any other mode triggers back on the host activity.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.fragment.TransportAddPigSelectionFragment;

public final class TransportAddClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 takes the back action.
     */
    public final int mode;

    public TransportAddClickListener(TransportAddPigSelectionFragment transportAddPigSelectionFragment, int i) {
        this.mode = i;
        this.fragment = transportAddPigSelectionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                this.fragment.completeSelection(true);
                break;
            default:
                this.fragment.requireActivity().onBackPressed();
                break;
        }
    }

    public final TransportAddPigSelectionFragment fragment;
}
