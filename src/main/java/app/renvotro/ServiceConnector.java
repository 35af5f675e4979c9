/*
 * Manages the binding to the adapter service and turns the received binder into the IRFIDReader
 * stored on ReaderConnection. bind checks that the adapter package is installed, stores at most
 * one pending Sd55InitConsumer and requests the binding. onServiceConnected resolves the reader,
 * installs it through setReader and runs the pending consumer once. The bound flag and
 * pendingCallback are shared with SD55Reader, which resets both when it unbinds.
 */
package app.renvotro;

import adapter.IRFIDReader;
import adapter.IRFIDReaderProxy;
import app.databinding.adapters.ReaderException;
import io.sentry.android.core.SentryLogcatAdapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

public final class ServiceConnector implements ServiceConnection {
    public final ReaderConnection connection;
    /**
     * The consumer waiting for the next onServiceConnected; a later bind replaces it.
     */
    public Sd55InitConsumer pendingCallback;
    public boolean bound = false;

    public ServiceConnector(final ReaderConnection connection) {
        this.connection = connection;
    }

    /**
     * With a live reader the callback runs at once. A binding without a reader, as
     * onServiceDisconnected leaves it, is torn down and requested again.
     */
    public final boolean bind(
        final Context context,
        final Sd55InitConsumer callback
    ) {
        // reuse the binding if the reader is already set
        if (bound) {
            if (connection.reader != null) {
                callback.accept(connection);
                return true;
            }

            context.unbindService(this);
            pendingCallback = null;
            bound = false;
        }

        // A missing package ends here with an undeclared ReaderException before bindService is
        // tried.
        try {
            context.getPackageManager().getPackageInfo("eu.renrinex.android.peripheral.adapter.sd55", 0);
        } catch (final PackageManager.NameNotFoundException e) {
            // the ReaderException is thrown without being declared
            throw ServiceConnector.<RuntimeException>sneakyThrow(new ReaderException());
        }

        final var intent = new Intent("eu.renrinex.android.peripheral.adapter.sd55.SERVICE");
        intent.setPackage("eu.renrinex.android.peripheral.adapter.sd55");
        // Stored before bindService because the connection callback consumes it; cleared again
        // when binding fails.
        pendingCallback = callback;
        final var result = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        if (!result) {
            pendingCallback = null;
        }

        return result;
    }

    @Override
    public final void onBindingDied(final ComponentName name) {
        SentryLogcatAdapter.e("SD55Reader", "Service has died");
        connection.setReader(null);
        // bound is cleared so the next bind starts a new binding instead of reusing this one.
        bound = false;
    }

    @Override
    public final void onServiceConnected(
        final ComponentName name,
        final IBinder binder
    ) {
        bound = true;
        final IRFIDReader reader;
        if (binder == null) {
            reader = null;
        } else {
            // In the same process the service's own object is returned; otherwise a proxy is
            // wrapped around the remote binder.
            final var local = binder.queryLocalInterface("eu.renrinex.android.peripheral.adapter.IRFIDReader");
            if (local instanceof IRFIDReader) {
                reader = (IRFIDReader) local;
            } else {
                // the service runs in another process, talk to it via a proxy
                final var proxy = new IRFIDReaderProxy();
                reader = proxy;
                proxy.remote = binder;
            }
        }
        connection.setReader(reader);
        // The consumer is cleared before it runs, so it fires only once even if it calls bind
        // again.
        final var callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.accept(connection);
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        SentryLogcatAdapter.e("SD55Reader", "Service has unexpectedly disconnected");
        // bound stays true here, so the next bind finds no reader and rebinds.
        connection.setReader(null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
