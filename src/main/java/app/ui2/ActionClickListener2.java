/*
 * Handles clicks on a PairDeviceFragment, with kind choosing the action: 0 asks BluetoothHelper to
 * associate the fragment's device using its activity, 1 calls onConfirm, and any other value asks
 * the hosting activity to refresh.
 */
package app.ui2;

import android.view.View;

import app.bluetooth.BluetoothHelper;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final PairDeviceFragment fragment;

    public ActionClickListener2(PairDeviceFragment pairDeviceFragment, int i) {
        this.kind = i;
        this.fragment = pairDeviceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.fragment;
        switch (i) {
            case 0:
                PairDeviceFragment pairDeviceFragment = (PairDeviceFragment) obj;
                BluetoothHelper.associateDevice(pairDeviceFragment.requireActivity(), pairDeviceFragment.getDevice(), 0);
                return;
            case 1:
                ((PairDeviceFragment) obj).onConfirm();
                return;
            default:
                // The hosting activity must be an AppCompatActivity that implements Refreshable,
                // or one of these casts throws ClassCastException.
                androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) ((PairDeviceFragment) obj).getActivity();
                // The finish callback is skipped when getActivity() returns null.
                if (activity != null) {
                    ((Refreshable) activity).refresh();
                }
                return;
        }
    }
}
