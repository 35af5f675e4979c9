/*
 * Wraps the reader binder of a bound adapter service and sends raw Binder transactions on it by
 * hand. Each call writes the interface token, transacts a numeric code, checks the reply for a
 * remote exception, and recycles both parcels in a finally block. ServiceConnector owns the
 * binding and passes the resolved reader into setReader, which moves the tag callback from the old
 * reader to the new one and caches the multi-read setting. start, isScanning and close read the
 * reader field once into a local, so the null check and the transaction use the same object.
 */
package app.renvotro;

import adapter.IRFIDReader;
import adapter.IRFIDReaderProxy;
import io.sentry.android.core.SentryLogcatAdapter;
import connection.ConnectionController;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;

public final class ReaderConnection {
    /**
     * The connector is built with this instance so its binding callbacks can call setReader.
     */
    public final ServiceConnector connection = new ServiceConnector(this);
    public final ConnectionController controller;
    public final TagCallbackStub callback;
    /**
     * Cached multi-read setting: null until a reader reports one, then true only when it reported
     * the exact string "true". SD55Reader.startScan compares against it to skip redundant writes.
     */
    public Boolean multiReadEnabled;
    /**
     * Current reader, replaced only through setReader; null while unbound or after the service
     * disconnects.
     */
    public IRFIDReader reader;

    public ReaderConnection(
        final ConnectionController controller,
        final TagCallbackStub callback
    ) {
        this.controller = controller;
        this.callback = callback;
    }

    /**
     * With no live binding or reader it requests a binding without a callback and returns false,
     * so the caller must try again after the service connects. Otherwise it sends transaction 1
     * and returns whether the reply int is nonzero. bind can also throw an undeclared
     * ReaderException when the adapter package is missing.
     */
    public final boolean start(Context context) throws IOException {
        final var current = reader;
        // service is not bound or no reader is connected yet
        if (!connection.bound || current == null) {
            connection.bind(context, null);
            return false;
        }

        try {
            final var proxy = (IRFIDReaderProxy) current;
            final var data = Parcel.obtain();
            final var reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("eu.renrinex.android.peripheral.adapter.IRFIDReader");
                proxy.remote.transact(1, data, reply, 0);
                // readException rethrows any exception the service wrote into the reply before the
                // result is read.
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (final RemoteException e) {
            // Remote failures surface as IOException, which connect already declares to its
            // callers.
            throw new IOException(e);
        }
    }

    /**
     * Callback registration and the configuration read run for any non-null reader, even the one
     * already held; the swap below runs only when the reader actually changes.
     */
    public final void setReader(final IRFIDReader newReader) {
        // register the callback and read the multi-read configuration of the
        // new reader
        if (newReader != null) {
            try {
                ((IRFIDReaderProxy) newReader).setCallback(callback);
            } catch (final RemoteException e) {
                SentryLogcatAdapter.e("SD55Reader", "Could set callback", e);
            }

            try {
                final var proxy = (IRFIDReaderProxy) newReader;
                final var data = Parcel.obtain();
                final var reply = Parcel.obtain();
                final String rawConfiguration;
                try {
                    data.writeInterfaceToken("eu.renrinex.android.peripheral.adapter.IRFIDReader");
                    data.writeString("MultiRead");
                    proxy.remote.transact(8, data, reply, 0);
                    reply.readException();
                    rawConfiguration = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                // A null reply keeps the previous cached value. Any string other than exactly
                // "true", such as "TRUE", caches false.
                if (rawConfiguration != null) {
                    this.multiReadEnabled = "true".equals(
                        rawConfiguration
                    );
                }
            } catch (final RemoteException e) {
                SentryLogcatAdapter.e("SD55Reader", "Could get reader configuration", e);
            }
        }


        // The old reader's callback is cleared before the field moves, and remote errors during
        // that step are ignored.
        if (newReader != reader) {
            if (reader != null) {
                try {
                    ((IRFIDReaderProxy) reader).setCallback(null);
                } catch (final RemoteException e) {
                    // ignore any remote exceptions while removing the callback
                }
            }

            reader = newReader;

            // Losing the reader resets the controller status to 0.
            if (newReader == null) {
                controller.setStatus(0);
            }
        }
    }

    /**
     * Sends transaction 4 and returns whether the reply int is nonzero. It returns false when
     * there is no reader, and also on a remote error after logging it.
     */
    public final boolean isScanning() {
        final var current = reader;
        if (current == null) {
            return false;
        }

        try {
            final var proxy = (IRFIDReaderProxy) current;
            final var data = Parcel.obtain();
            final var reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("eu.renrinex.android.peripheral.adapter.IRFIDReader");
                proxy.remote.transact(4, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (final RemoteException e) {
            SentryLogcatAdapter.e("SD55Reader", "Could start reader", e);
            return false;
        }
    }

    /**
     * Sends transaction 2 and only logs remote errors. It leaves the reader field, the binding and
     * the status untouched, so callers must reset those themselves.
     */
    public final void close() {
        final var current = reader;
        if (current != null) {
            try {
                final var proxy = (IRFIDReaderProxy) current;
                final var data = Parcel.obtain();
                final var reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("eu.renrinex.android.peripheral.adapter.IRFIDReader");
                    proxy.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (final RemoteException e) {
                SentryLogcatAdapter.e("SD55Reader", "Could not close reader", e);
            }
        }
    }
}
