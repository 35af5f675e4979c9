/*
 * Reads a classic Bluetooth serial scale. It wraps an RFCOMM socket in a BluetoothTransport and
 * hands it to a ScaleConnection delegate that runs the protocol. The reader and the delegate share
 * one ConnectionController, so a status set by either one is seen by both. Start, stop, reset and
 * the auto-connect query become numbered sendCommand calls on the delegate. Capability and weight
 * queries mostly return fixed values, while getProtocol, supportsCalibration and isExperimental
 * read state that the delegate keeps.
 */
package scale.reader;

import eu.renrinex.android.R;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.bluetooth.BluetoothHelper;
import app.farm.util.StringUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import connection.ConnectionController;
import devices.scale.BluetoothScaleDevice;
import model.Article;
import peripheral.BluetoothTransport;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AllScalesEuropeReader extends DeviceScaleReader {

    /**
     * matches() requires the whole name to fit one alternative; for example, BTDA_ followed by
     * exactly ten digits is accepted.
     */
    public static final Pattern NAME_PATTERN = Pattern.compile("^(?:BTMOO5)|(?:BTDA_[0-9]{10})$");

    public final ScaleConnection delegate;

    public AllScalesEuropeReader(Context context, BluetoothScaleDevice bluetoothScaleDevice) {

        this(context, bluetoothScaleDevice, new ConnectionController("AllScalesEuropeReader", LocalBroadcastManager.getInstance(context)));

    }

    // The same controller goes to the base class and to the connection delegate
    private AllScalesEuropeReader(Context context, BluetoothScaleDevice bluetoothScaleDevice, ConnectionController connectionController) {

        super(bluetoothScaleDevice, connectionController);

        // The delegate receives the application-wide context, which outlives whatever component
        // created this reader.
        Context applicationContext = context.getApplicationContext();

        this.delegate = new ScaleConnection(applicationContext, bluetoothScaleDevice, connectionController);

    }

    @Override
    public final boolean requiresConnection() {

        this.delegate.getClass();

        return true;

    }

    @Override
    public final String getDeviceLabel() {

        return "0000";

    }

    @Override
    public final boolean setTare(int i) {

        this.delegate.getClass();

        return false;

    }

    @Override
    public final boolean zeroScale() {

        this.delegate.getClass();

        return false;

    }

    @Override
    public final boolean supportsTare() {

        this.delegate.getClass();

        return false;

    }

    @Override
    public final boolean supportsUnitChange() {

        this.delegate.getClass();

        return false;

    }

    @Override
    public final boolean supportsHold() {

        this.delegate.getClass();

        return false;

    }

    /**
     * Reports the delegate's scanning flag rather than a fixed value, so the answer can change
     * over time.
     */
    @Override
    public final boolean supportsCalibration() {

        return this.delegate.scanning;

    }

    /**
     * Sends command 8 and returns sendCommand's result, so even this query talks to the device.
     */
    @Override
    public final boolean supportsAutoConnect() {

        return this.delegate.sendCommand(8);

    }

    @Override
    public final void disconnect() {

        ScaleConnection scaleConnection = this.delegate;

        scaleConnection.disconnect();

    }

    /**
     * Returns whatever Article the delegate currently holds in batteryStatus.
     */
    @Override
    public final Article getProtocol() {

        ScaleConnection scaleConnection = this.delegate;

        return scaleConnection.batteryStatus;

    }

    @Override
    public final Drawable getIcon(Context context) {

        this.delegate.getClass();

        return context.getDrawable(R.drawable.ic_scale_bluetooth);

    }

    /**
     * Takes the model from the Bluetooth device name. An empty name, or one that does not fully
     * match NAME_PATTERN, gives null; otherwise the whole name is returned. For example,
     * BTDA_0123456789 returns itself and BTDA_12 returns null.
     */
    @Override
    public final String getModelName() {

        String name = this.device.getName();

        if (StringUtils.isEmpty(name)) {

            return null;

        }

        Matcher matcher = NAME_PATTERN.matcher(name);

        if (matcher.matches()) {

            return matcher.group();

        }

        return null;

    }

    @Override
    public final CharSequence getTitle(Context context) {

        this.delegate.getClass();

        return context.getString(R.string.reader_type_bluetooth);

    }

    @Override
    public final Integer getRawWeight() {

        this.delegate.getClass();

        return null;

    }

    @Override
    public final Integer getWeight() {

        this.delegate.getClass();

        return null;

    }

    @Override
    public final String getLogTag() {

        return "AllScalesEuropeReader";

    }

    /**
     * True only when the delegate's hasRfidReader is non-null and true; null counts as false.
     */
    @Override
    public final boolean isExperimental() {

        Boolean bool = this.delegate.deviceInfo.hasRfidReader;

        return bool != null && bool.booleanValue();

    }

    @Override
    public final boolean setUnit(int i) {

        this.delegate.getClass();

        return false;

    }

    @Override
    public final boolean setMaxWeight(int i) {

        this.delegate.getClass();

        return false;

    }

    /**
     * Reset is command 5 on the delegate.
     */
    @Override
    public final boolean resetScale() {

        return this.delegate.sendCommand(5);

    }

    /**
     * Each call creates a fresh RFCOMM socket to the SPP UUID. Any exception, including the
     * checked IOException from socket creation, escapes unchanged through rethrow.
     */
    @Override
    public final void connect(boolean z) {

        try {

            BluetoothTransport bluetoothTransport = new BluetoothTransport(this.device.createRfcommSocketToServiceRecord(BluetoothHelper.SPP_UUID));

            this.delegate.connect(bluetoothTransport, z);

        } catch (Throwable throwable) {

            throw rethrow(throwable);

        }

    }

    @Override
    public final boolean startReading() {

        boolean isRfidEnabled = this.deviceDescriptor.isRfidEnabled();

        ScaleConnection scaleConnection = this.delegate;

        // The RFID setting is copied again on every start, before command 2 is sent.
        scaleConnection.stopping = isRfidEnabled;

        return scaleConnection.sendCommand(2);
    }

    /**
     * Stop is command 3 and makes no change to local state.
     */
    @Override
    public final boolean stopReading() {

        return this.delegate.sendCommand(3);

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler accepts the throw.
        // The unchecked cast does nothing at run time, so the original exception object
        // propagates. The RuntimeException return type lets callers write throw rethrow(e), which
        // ends the branch for the compiler.
        throw (T) thrown;
    }
}
