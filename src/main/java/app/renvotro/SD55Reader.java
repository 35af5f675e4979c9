/*
 * Implements the Reader contract for a handheld's built-in RFID reader, which is reached through a
 * separate adapter service. The constructor builds one local broadcast dispatcher and one
 * ConnectionController and hands both to TagCallbackStub, so scans and state changes come back as
 * broadcasts and status updates. It also starts binding at once and registers ActionReceiver for
 * the decode-data action. connect binds or starts the reader, startScan syncs the multi-read
 * setting before its scan call, and finalize releases the reader, the binding and the receiver.
 */
package app.renvotro;

import app.ui2.ActionReceiver;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import compat.ReceiverCompat;
import connection.ConnectionController;
import model.Article;
import app.databinding.adapters.ReaderException;
import adapter.IRFIDReaderProxy;
import config.ReaderConfiguration;
import io.sentry.android.core.SentryLogcatAdapter;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.Objects;

public final class SD55Reader extends Reader {
    public final ReaderConnection connection;
    public final ConnectionController controller;
    public final ActionReceiver receiver;
    public final Context context;

    public SD55Reader(
        final Context baseContext,
        final ReaderConfiguration configuration
    ) {
        super(configuration);
        // The binding and the receiver are tied to the application context, not to the lifetime of
        // the context passed in.
        context = baseContext.getApplicationContext();

        final var dispatcher = LocalBroadcastManager.getInstance(context);
        controller = new ConnectionController(this, "SD55Reader", dispatcher);

        connection = new ReaderConnection(
            controller,
            new TagCallbackStub(dispatcher, controller)
        );

        // A missing adapter package makes bind throw ReaderException. It is only logged, so
        // construction still succeeds and connect can try again later.
        try {
            // bind() may throw a ReaderException without declaring it
            if (false) {
                throw (ReaderException) null;
            }
            connection.connection.bind(context, null);
        } catch (final ReaderException reason) {
            SentryLogcatAdapter.e(
                "SD55Reader",
                "Cannot start service connection",
                reason
            );
        }

        receiver = new ActionReceiver(dispatcher);
        final var filter = new IntentFilter("com.speedata.showdecodedata");
        // From API 33 the registration goes through ReceiverCompat; older levels use the
        // four-argument registerReceiver with no permission and no handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerReceiver(
                context,
                receiver,
                filter
            );
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(
                receiver,
                filter,
                null,
                null
            );
        } else {
            context.registerReceiver(
                receiver,
                filter,
                null,
                null
            );
        }
    }

    @Override
    public final void finalize() throws Throwable {
        final var context = this.context;

        // The reader is closed first, while the binding still holds its binder. Unbinding then
        // clears pendingCallback, so a queued consumer cannot run later, and clears bound, so the
        // next bind starts fresh.
        connection.close();
        try {
            context.unbindService(connection.connection);
            connection.connection.pendingCallback = null;
            connection.connection.bound = false;
        } catch (final RuntimeException reason) {
            // ignore any exception
        }

        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and the catch absorbs it.
            context.unregisterReceiver(receiver);
        } catch (final RuntimeException reason) {
            // ignore any exception
        }

        super.finalize();
    }

    //#region SD55Reader Implementation
    @Override
    public final int getConnectionState() {
        // ReaderConnection, TagCallbackStub and this class all write this value through the shared
        // controller.
        return controller.status;
    }

    @Override
    public final String getReaderType() {
        return "SD55Reader";
    }

    @Override
    public final String getDeviceId() {
        return null;
    }

    @Override
    public final Drawable getIcon(Context context) {
        return context.getDrawable(2131241007);
    }

    @Override
    public final CharSequence getLabel(final Context context) {
        return context.getText(2131886606);
    }

    /**
     * Closes the reader and sets status 0 but keeps the service binding, so a later connect takes
     * the bound path.
     */
    @Override
    public final void disconnect() {
        connection.close();
        controller.setStatus(0);
    }

    /**
     * When bound, start sends transaction 1, and only if it reports true and isScanning was
     * requested is transaction 4 sent, with its result discarded. When bound without a reader,
     * start rebinds and returns false, so connect returns quietly. When unbound, it requests a
     * binding with an Sd55InitConsumer that onServiceConnected runs, and sets status 1 once the
     * request succeeds.
     */
    @Override
    public final void connect(boolean isScanning) throws IOException {
        if (connection.connection.bound) {
            if (connection.start(context) && isScanning) {
                connection.isScanning();
            }
        } else {
            if (!connection.connection.bind(
                context,
                new Sd55InitConsumer(this, isScanning)
            )) {
                // bindService returned false, and bind has already cleared the pending consumer.
                throw new IOException("Could not bind to service");
            }

            controller.setStatus(1);
        }
    }

    @Override
    public final Article getInfo() {
        return null;
    }

    @Override
    public final boolean canReconnect() {
        return true;
    }

    /**
     * Sends transaction 5 and returns whether the reply int is nonzero. It returns false when
     * there is no reader, and also on a remote error after logging it.
     */
    @Override
    public final boolean stopScan() {
        final var current = connection.reader;
        if (current == null) {
            return false;
        }

        try {
            final var proxy = (IRFIDReaderProxy) current;
            final var data = Parcel.obtain();
            final var reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("eu.renrinex.android.peripheral.adapter.IRFIDReader");
                proxy.remote.transact(5, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (final RemoteException e) {
            SentryLogcatAdapter.e("SD55Reader", "Could stop reader", e);
            return false;
        }
    }

    @Override
    public final boolean startScan(boolean isEnabled) {
        // isEnabled is boxed, so a null cache never equals it. With the cache null,
        // startScan(false) writes "false" via transaction 7 and caches false, and a second
        // startScan(false) then skips the write.
        if (!Objects.equals(connection.multiReadEnabled, isEnabled)) {
            final var reader = connection.reader;
            if (reader != null) {
                try {
                    final var value = String.valueOf(isEnabled);
                    final var proxy = (IRFIDReaderProxy) reader;
                    final var data = Parcel.obtain();
                    final var reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("eu.renrinex.android.peripheral.adapter.IRFIDReader");
                        data.writeString("MultiRead");
                        data.writeString(value);
                        proxy.remote.transact(7, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    // The cache changes only after the write succeeds, so a failed write is tried
                    // again on the next call.
                    connection.multiReadEnabled = isEnabled;
                } catch (final RemoteException e) {
                    SentryLogcatAdapter.e(
                        "SD55Reader",
                        "Cannot configure multi-read",
                        e
                    );
                }
            }
        }

        // The result comes from transaction 4 through isScanning, whether or not the configuration
        // step ran.
        return connection.isScanning();
    }
    //#endregion SD55Reader Implementation
}
