/*
 * Base reader for devices reached over an RFCOMM Bluetooth socket. The constructor links a
 * ConnectionController, which holds the connection state, to an Abr200Protocol wrapped in a
 * ConnectionManager. connect opens the socket and hands it to that manager. The scan methods send
 * one-byte commands through whichever output the manager currently has active.
 */
package app.renvotro;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import androidx.annotation.NonNull;

import app.bluetooth.BluetoothHelper;
import output.CommandOutput;
import config.DeviceConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import session.ProfileSession;
import connection.ConnectionController;
import app.transport.ConnectionManager;
import peripheral.BluetoothTransport;

import java.io.IOException;
import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Base class for rfid readers that connect over RFCOMM Bluetooth.
 */
public abstract class RfcommReader extends DeviceReader {
    /**
     * Reader connection instance.
     */
    public final ConnectionController connection;

    /**
     * Reader command output instance.
     */
    public final ConnectionManager commandQueue;

    /**
     * Name passed to the ConnectionController and used as the log tag.
     */
    public final String readerName;

    public RfcommReader(@NonNull Context context, @NonNull DeviceConfiguration configuration, String name) {
        super(configuration);
        // Only the application context is passed on to the broadcast manager and protocol, so the
        // reader does not hold a shorter-lived context.
        context = context.getApplicationContext();
        readerName = name;
        connection = new ConnectionController(this, name, LocalBroadcastManager.getInstance(context));
        commandQueue = new ConnectionManager(new Abr200Protocol(context, connection));
    }

    @Override
    public final void connect(boolean b) throws IOException {
        // Only state 0 proceeds; any other state makes the call a no-op.
        if (connection.state != 0) {
            return;
        }

        // The socket is created before the state changes, so if creation throws IOException the
        // state stays 0 and connect can be retried.
        BluetoothSocket socket = bluetoothDevice.createRfcommSocketToServiceRecord(BluetoothHelper.SPP_UUID);

        connection.setState(1);

        // Cancel current output instance if still running
        if (commandQueue.running) {
            commandQueue.cancel();
        }

        commandQueue.connect(
                new BluetoothTransport(socket),
                new ProfileSession(2, this, b)
        );
    }

    @Override
    public final boolean canReconnect() {
        return false;
    }

    @Override
    public final void disconnect() {
        // Cancels the manager first, then resets the state to 0 so that a later connect call is
        // accepted.
        commandQueue.cancel();
        connection.setState(0);
    }

    @Override
    public final int getConnectionState() {
        return connection.state;
    }

    @Override
    public final boolean startScan(boolean b) {
        // Payload 1 here and payload 0 in stopScan both go out with command code -106. The boolean
        // argument is ignored.
        byte[] cmd = {0x1};
        if (!isSupported()) {
            return false;
        }

        CommandOutput output = commandQueue.getActive();
        if (output != null) {
            return output.sendData(-106, cmd);
        }

        SentryLogcatAdapter.e(readerName, "Cannot send command, output is null");
        return false;
    }

    @Override
    public final boolean stopScan() {
        byte[] cmd = {0x0};
        if (!isSupported()) {
            return false;
        }

        CommandOutput output = commandQueue.getActive();
        if (output != null) {
            return output.sendData(-106, cmd);
        }

        SentryLogcatAdapter.e(readerName, "Cannot send command, output is null");
        return false;
    }
}
