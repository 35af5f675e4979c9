/*
 * Receives calls from the adapter service over Binder and turns them into app events. Code 1
 * carries a scanned tag id, which is sent as a local broadcast through the shared dispatcher. Code
 * 2 carries a state number that sets the shared controller's status. ReaderConnection.setReader
 * registers this stub on each new reader.
 */
package app.renvotro;

import adapter.IRFIDCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import connection.ConnectionController;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class TagCallbackStub extends Binder implements IRFIDCallback {
    public final LocalBroadcastManager dispatcher;
    public final ConnectionController controller;

    public TagCallbackStub(
        final LocalBroadcastManager dispatcher,
        final ConnectionController controller
    ) {
        super();
        // attachInterface lets queryLocalInterface return this object directly to callers in the
        // same process.
        attachInterface(this, "eu.renrinex.android.peripheral.adapter.IRFIDCallback");
        this.dispatcher = dispatcher;
        this.controller = controller;
    }

    //#region Binder Methods
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(
        int code,
        Parcel data,
        Parcel reply,
        int flags
    ) throws RemoteException {
        // Only call codes carry the interface token, so system codes such as INTERFACE_TRANSACTION
        // skip the check. A wrong token makes enforceInterface throw.
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface("eu.renrinex.android.peripheral.adapter.IRFIDCallback");
        }

        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString("eu.renrinex.android.peripheral.adapter.IRFIDCallback");
                return true;

            // a tag has been scanned
            case 1:
                // The tag id is passed on exactly as read, including null.
                final var tagId = data.readString();
                final var intent =
                    new Intent("nl.leeo.rfid.reader.action.TAG_SCANNED")
                        .putExtra("nl.leeo.rfid.reader.extra.TAG_ID", tagId);

                dispatcher.sendBroadcast(intent);

                reply.writeNoException();
                return true;

            // the scanning state has changed
            case 2:
                // State 0 maps to status 0, 1 to 256 and 2 to 512. Any other value leaves the
                // status unchanged but still gets a successful reply.
                switch (data.readInt()) {
                    case 0:
                        controller.setStatus(0);
                        break;
                    case 1:
                        controller.setStatus(256);
                        break;
                    case 2:
                        controller.setStatus(512);
                        break;
                }

                reply.writeNoException();
                return true;

            default:
                // Other codes go to Binder, which handles the remaining system transactions and
                // returns false for the rest.
                return super.onTransact(code, data, reply, flags);
        }
    }
    //#endregion Binder Methods

}
