/*
 * Queues the "Counter" request and, once its write starts, routes the replies to a
 * BatteryCounterParser that carries the optional listener.
 */
package ble.drugapplicator;

import android.bluetooth.BluetoothGattService;

import device.session.OwnerRef;

public final class CounterCommand extends CharacteristicPayload {
    public final IdalDevice device;
    public final OwnerRef listener;

    public CounterCommand(IdalDevice device, BluetoothGattService service, OwnerRef listener) {
        super(service, "Counter");
        this.device = device;
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        device.messageHandler = new BatteryCounterParser(device, listener);
    }
}
