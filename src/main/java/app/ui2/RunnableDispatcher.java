/*
 * A Runnable for a BluetoothDeviceFragment that calls refreshDevice when index is 0 and startScan
 * for any other index.
 */
package app.ui2;

public final class RunnableDispatcher implements Runnable {
    public final int index;
    public final BluetoothDeviceFragment fragment;

    public RunnableDispatcher(BluetoothDeviceFragment fragment, int i) {
        index = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0 -> fragment.refreshDevice();
            default -> fragment.startScan();
        }
    }
}
