/*
 * Reader reached over an RFCOMM Bluetooth socket, whose text commands travel through a
 * ConnectionManager built from ReaderOptions. Connection handling follows the same steps as the
 * other Bluetooth readers, with 5 as the first ProfileSession argument. The Bluetooth name is
 * matched against NAME_PATTERN. That match decides the device ID and whether the model is the
 * extended one. The extended check in turn selects the icon, reconnect support and the value built
 * into the scan setup by buildCommands.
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
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.handler.ReaderOptions;
import model.Article;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import session.ProfileSession;
import app.transport.ConnectionManager;
import peripheral.BluetoothTransport;

import java.io.IOException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import io.sentry.android.core.SentryLogcatAdapter;

/**
 * TSL RFID-HH (Bluetooth).
 */
public final class TslReader extends DeviceReader {
    @NonNull
    public static final Pattern NAME_PATTERN = Pattern.compile("");

    /**
     * Reader connection instance.
     */
    public final TslConnection connection;

    /**
     * Reader command output instance.
     */
    public final ConnectionManager commandQueue;

    public TslReader(@NonNull Context context, @NonNull DeviceConfiguration configuration) {
        super(configuration);
        context = context.getApplicationContext();
        LocalBroadcastManager eventDispatch = LocalBroadcastManager.getInstance(context);
        connection = new TslConnection(this, "TSLReader", eventDispatch);
        // ReaderOptions carries the manager's starting state: two 128-character buffers, no
        // pending entry, a zero timestamp, the connection and the event dispatcher.
        ReaderOptions options = new ReaderOptions();
        options.inputBuffer = new StringBuilder(128);
        options.responseBuffer = new StringBuilder(128);
        options.pending = null;
        options.timestamp = 0L;
        options.connection = connection;
        options.eventDispatch = LocalBroadcastManager.getInstance(context);
        commandQueue = new ConnectionManager(options);
    }

    @Override
    public void connect(boolean b) throws IOException {
        if (connection.state != 0) {
            return;
        }

        // Creating the socket before setting state 1 means an IOException leaves the state at 0,
        // so connect can run again.
        BluetoothSocket socket = bluetoothDevice.createRfcommSocketToServiceRecord(BluetoothHelper.SPP_UUID);

        connection.setState(1);

        // Cancel current output instance if still running
        if (commandQueue.running) {
            commandQueue.cancel();
        }

        commandQueue.connect(
                new BluetoothTransport(socket),
                new ProfileSession(5, this, b)
        );
    }

    @Override
    public boolean canReconnect() {
        // Only the extended model, as detected from the Bluetooth name, reports that it can
        // reconnect.
        return hasExtendedModel();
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
        return "TSLReader";
    }

    @Override
    public boolean startScan(boolean b) {
        // The second send happens only if the configuration commands were accepted, so a failure
        // skips it and returns false.
        return sendCommand(buildCommands(b)) && sendCommand("", "");
    }

    @Override
    public boolean stopScan() {
        return sendCommand("");
    }

    @Override
    public String getModelName() {
        return "0000";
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

        // A name that does not match gives null; a match returns capture group 1.
        if (matcher.matches()) {
            return matcher.group(1);
        }

        return null;
    }

    @Nullable
    @Override
    public Drawable getIcon(@NonNull Context context) {
        // The extended model gets the white icon and every other name gets the dark one.
        return hasExtendedModel()
                ? context.getDrawable(R.drawable.rfidreader_white_72dp)
                : context.getDrawable(R.drawable.rfidreader_dark_72dp);
    }

    @NonNull
    @Override
    public CharSequence getLabel(@NonNull Context context) {
        return context.getText(R.string.reader_tsl);
    }

    public boolean hasExtendedModel() {
        String name = bluetoothDevice.getName();

        if (StringUtils.isEmpty(name)) {
            return false;
        }

        Matcher matcher = NAME_PATTERN.matcher(name);

        // Requires a non-empty name that matches the whole pattern and whose third capture group
        // equals 1166.
        return matcher.matches() && JsonHelpers.equalsNullSafe(matcher.group(3), "1166");
    }

    public boolean sendCommand(@Nullable String... commands) {
        if (!isSupported()) {
            return false;
        }

        CommandOutput output = commandQueue.getActive();
        if (output != null) {
            // All commands go out together under code 1. A false result covers an unsupported
            // reader, no active output or a failed send.
            return output.sendData(1, commands);
        }

        SentryLogcatAdapter.e("TSLReader", "Cannot send command, output is null");
        return false;
    }

    /**
     * Builds the configuration commands sent when scanning starts.
     *
     * @param b Flag passed on from {@link #startScan(boolean)}; only used with the extended model.
     * @return An array of configuration commands
     */
    @NonNull
    public String[] buildCommands(boolean b) {
        // Value is 30 only when the model is extended and b is true, otherwise 10. On other models
        // b is forced to false, so the second entry is chosen as if the flag were off. For
        // example, extended with b false gives 10, and non-extended with b true also gives 10.
        boolean extendedModel = hasExtendedModel();
        int value = 10;
        if (extendedModel) {
            if (b) {
                value = 30;
            }
        } else {
            b = false;
        }
        return new String[]{
                "",
                b ? "" : "",
                String.format(Locale.ROOT, "", value),
                ""
        };
    }

    /** buildCommands under the name the initialization sequence calls it. */
    @NonNull
    public String[] commandArguments(boolean b) {
        // Delegates directly, so both names build the same array for the same flag and device
        // name.
        return buildCommands(b);
    }
}
