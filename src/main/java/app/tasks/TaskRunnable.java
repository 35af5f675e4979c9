package app.tasks;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import app.ui2.BluetoothReaderFragment;

import eu.renrinex.android.RFIDReaderActivity;

import java.lang.ref.WeakReference;

/**
 * Posted by the reader screen 500 ms after it removed the bond of its reader's device (kind 2). An
 * unbonded device sends the screen back to "Settings", as onResume does; otherwise the button that
 * started it, held weakly, is enabled again.
 */
public final class TaskRunnable implements Runnable {
    public final BluetoothReaderFragment fragment;
    public final BluetoothDevice device;
    public final WeakReference viewRef;
    public final int kind;

    public TaskRunnable(BluetoothReaderFragment fragment, BluetoothDevice device, WeakReference viewRef, int kind) {
        this.fragment = fragment;
        this.device = device;
        this.viewRef = viewRef;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.device.getBondState() == BluetoothDevice.BOND_NONE) {
            RFIDReaderActivity host = (RFIDReaderActivity) this.fragment.requireActivity();
            host.getSupportFragmentManager().popBackStack("Settings", 1);
            return;
        }
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.setEnabled(true);
        }
    }
}
