/*
 * Click listener that asks the hosting AddPigsActivity to open its receive-or-form screen, with
 * the mode given at construction choosing the flag, so one class can serve more than one button.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.AddPigsActivity;

public final class AddPigsClickListener implements View.OnClickListener {
    public final int mode;
    public final ActionButtonsFragment fragment;

    public AddPigsClickListener(ActionButtonsFragment actionButtonsFragment, int i) {
        this.mode = i;
        this.fragment = actionButtonsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 passes false and every other mode passes true. The cast fails when the fragment
        // is not hosted by an AddPigsActivity.
        switch (this.mode) {
            case 0:
                ((AddPigsActivity) this.fragment.getActivity()).openReceiveOrForm(false);
                break;
            default:
                ((AddPigsActivity) this.fragment.getActivity()).openReceiveOrForm(true);
                break;
        }
    }
}
