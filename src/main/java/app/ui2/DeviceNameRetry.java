package app.ui2;

import android.bluetooth.BluetoothDevice;

/**
 * Posted with a delay while a discovered device has no name yet: asks the scan screen to resolve
 * the name again, counting the attempt.
 */
public final class DeviceNameRetry implements Runnable {
    private final BluetoothScanFragment fragment;
    private final BluetoothDevice device;
    private final int attempt;

    public DeviceNameRetry(BluetoothScanFragment fragment, BluetoothDevice device, int attempt) {
        this.fragment = fragment;
        this.device = device;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        this.fragment.resolveDeviceName(this.device, this.attempt + 1);
    }
}
