/*
 * Reader reached over an RFCOMM Bluetooth socket, driven through a ScanndyProtocol wrapped in a
 * ConnectionManager. Its connect, disconnect and state handling follow the same steps as
 * RfcommReader, with 4 as the first ProfileSession argument. Every device action, from scanning to
 * beeps and power-off, goes through sendCommand. sendCommand needs isSupported to be true and an
 * active output from the manager. The device ID is taken from the Bluetooth name through
 * NAME_PATTERN.
 */
package app.renvotro;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.renrinex.android.R;
import app.bluetooth.BluetoothHelper;
import output.CommandOutput;
import config.DeviceConfiguration;
import app.databinding.adapters.ScanndyProtocol;
import app.farm.util.StringUtils;
import model.Article;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import session.ProfileSession;
import connection.ConnectionController;
import app.transport.ConnectionManager;
import peripheral.BluetoothTransport;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Scanndy (powerSCANNDY) rfid reader.
 */
public final class ScanndyReader extends DeviceReader {
    /**
     * Only the first alternative has a capture group, so group(1) is null when a name matches
     * through the second alternative.
     */
    @NonNull
    public static final Pattern NAME_PATTERN = Pattern.compile("^(?:powerSCANNDY([0-9]+))|(?:SCANNDY2)$");

    /**
     * Reader connection instance.
     */
    public final ConnectionController connection;

    /**
     * Reader command output instance.
     */
    public final ConnectionManager commandQueue;

    public final AtomicInteger sequence = new AtomicInteger(1);

    public ScanndyReader(@NonNull Context context, @NonNull DeviceConfiguration configuration) {
        super(configuration);
        context = context.getApplicationContext();
        connection = new ConnectionController(this, "ScanndyReader", LocalBroadcastManager.getInstance(context));
        commandQueue = new ConnectionManager(new ScanndyProtocol(context, connection));
    }

    @Override
    public void connect(boolean b) throws IOException {
        if (connection.state != 0) {
            return;
        }

        // The socket is created before the state is set to 1, so a failure here leaves the state
        // at 0 and connect can run again.
        BluetoothSocket socket = bluetoothDevice.createRfcommSocketToServiceRecord(BluetoothHelper.SPP_UUID);

        connection.setState(1);

        // Cancel current output instance if still running
        if (commandQueue.running) {
            commandQueue.cancel();
        }

        commandQueue.connect(
                new BluetoothTransport(socket),
                new ProfileSession(4, this, b)
        );
    }

    @Override
    public boolean canReconnect() {
        return false;
    }

    @Override
    public void disconnect() {
        commandQueue.cancel();
        connection.setState(0);
    }

    @Override
    public int getConnectionState() {
        return connection.state;
    }

    @NonNull
    @Override
    public String getReaderType() {
        return "ScanndyReader";
    }

    @Override
    public boolean startScan(boolean b) {
        // Command 2 here and command 3 in stopScan carry no payload, and the boolean argument is
        // ignored.
        return sendCommand(2);
    }

    @Override
    public boolean stopScan() {
        return sendCommand(3);
    }

    @Override
    public String getModelName() {
        return "1234";
    }

    @Override
    public Article getInfo() {
        return null;
    }

    @Nullable
    @Override
    public String getDeviceId() {
        String name = bluetoothDevice.getName();

        if (StringUtils.isEmpty(name)) {
            return null;
        }

        Matcher matcher = NAME_PATTERN.matcher(name);
        // For example, powerSCANNDY12 yields 12, while SCANNDY2 matches but returns null because
        // group 1 did not take part.
        if (matcher.matches() && matcher.groupCount() > 0) {
            return matcher.group(1);
        }

        return null;
    }

    @Nullable
    @Override
    public Drawable getIcon(@NonNull Context context) {
        return context.getDrawable(R.drawable.aprreader_72);
    }

    @NonNull
    @Override
    public CharSequence getLabel(@NonNull Context context) {
        return context.getText(R.string.reader_scanndy);
    }

    public void powerOff() {
        sendCommand(4);
    }

    public void ring() {
        // Each step runs only if the previous send returned true. The sends are command 5 with 650
        // and 150, command 5 with 950 and 200, then command 6 with 200.
        if (sendCommand(5, 650, 150)) {
            if (sendCommand(5, 950, 200)) {
                sendCommand(6, 200);
            }
        }
    }

    /** The positive beep after an accepted scan. */
    public void signalSuccess() {
        ring();
    }

    public void playFailure() {
        Integer first = 950;
        Integer second = 150;

        // The && short-circuits, so command 5 with 950 and 150 goes out up to three times and
        // stops at the first failed send.
        if (sendCommand(5, first, second) && sendCommand(5, first, second)) {
            sendCommand(5, first, second);
        }
    }

    /**
     * The payload values are forwarded unchanged with the code. A false result means the reader is
     * unsupported, has no active output, or the send failed.
     */
    public boolean sendCommand(int commandCode, @Nullable Object... payload) {
        if (!isSupported()) {
            return false;
        }

        CommandOutput output = commandQueue.getActive();
        if (output != null) {
            return output.sendData(commandCode, payload);
        }

        SentryLogcatAdapter.e("ScanndyReader", "Cannot send command, output is null");
        return false;
    }
}
