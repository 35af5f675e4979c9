/*
 * Asks the applicator for the details of one session: the command text is built from "Session "
 * and the id, and its reply goes to a SessionInfoHandler for that same id and optional listener.
 */
package ble.drugapplicator;

import android.bluetooth.BluetoothGattService;

import app.ui4.ClientUtils;

import device.session.OwnerRef;

public final class SessionCommand extends CharacteristicPayload {
    public final IdalDevice device;
    public final int sessionId;
    public final OwnerRef listener;

    public SessionCommand(IdalDevice device, BluetoothGattService service, int sessionId, OwnerRef listener) {
        super(service, ClientUtils.formatWithInt(sessionId, "Session "));
        this.device = device;
        this.sessionId = sessionId;
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        device.messageHandler = new SessionInfoHandler(device, sessionId, listener);
    }
}
