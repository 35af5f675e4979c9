/*
 * Timer job that keeps querying the applicator while the link lasts. Kind 0 asks for the shot
 * counters once (until totalShots is set) and for the current VaccSession on every tick. Any other
 * kind asks for the battery reading. Each tick only queues commands, and the replies are handled
 * by the parsers the commands install.
 */
package ble.drugapplicator;

import android.bluetooth.BluetoothGatt;

import app.bluetooth.NoOpOperation;

import java.util.TimerTask;

public final class PollTask extends TimerTask {
    public final int kind;
    public final IdalDevice device;

    public PollTask(IdalDevice device, int kind) {
        this.kind = kind;
        this.device = device;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BluetoothGatt gatt = device.gatt;
                // The info poller stops as soon as the link is gone or not ready. A missing
                // service merely skips the tick.
                if (gatt != null && device.isReadyToUse()) {
                    var service = gatt.getService(IdalDevice.SERVICE_UUID);
                    if (service != null) {
                        // While the totals are unknown, the counter request is queued with five
                        // NoOpOperations behind it.
                        if (device.totalShots == null)
                            device.enqueueCommands(new CounterCommand(device, service, null), new NoOpOperation(), new NoOpOperation(), new NoOpOperation(), new NoOpOperation(), new NoOpOperation());
                        device.enqueueCommands(new InfoCharacteristicCommand(device, service, 1), new NoOpOperation());
                    }
                } else {
                    cancel();
                }
                break;
            default:
                BluetoothGatt gatt2 = device.gatt;
                // The battery poller stops only when gatt is null, not when the link is not yet
                // ready.
                if (gatt2 != null) {
                    var service = gatt2.getService(IdalDevice.SERVICE_UUID);
                    if (service != null)
                        device.enqueueCommands(new InfoCharacteristicCommand(device, service, 0), new NoOpOperation());
                } else {
                    cancel();
                }
                break;
        }
    }
}
