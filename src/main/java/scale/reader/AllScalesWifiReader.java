/*
 * Reads a network-attached scale over TCP. connect opens a SocketTransport to the configured host
 * and port and passes it to a ScaleConnection delegate that runs the command protocol. The reader
 * and the delegate share one ConnectionController. Start, stop, reset and auto-connect use the
 * same command numbers as the Bluetooth serial reader: 2, 3, 5 and 8. The defaults offered are no
 * host, port 8080 and usesTls true. Model name, raw weight and weight are all reported as null.
 */
package scale.reader;

import eu.renrinex.android.R;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import connection.ConnectionController;
import devices.scale.NetworkScaleDevice;
import model.Article;
import peripheral.SocketTransport;

public final class AllScalesWifiReader extends ConfiguredScaleReader {
    public final ScaleConnection delegate;

    public AllScalesWifiReader(Context context, NetworkScaleDevice networkScaleDevice) {
        this(context, networkScaleDevice, new ConnectionController("AllScalesWifiScaleReader", LocalBroadcastManager.getInstance(context)));
    }

    // The same controller goes to the base class and to the connection delegate
    private AllScalesWifiReader(Context context, NetworkScaleDevice networkScaleDevice, ConnectionController connectionController) {
        super(networkScaleDevice, connectionController);
        // Unlike the Bluetooth serial reader, the delegate receives the context exactly as it was
        // passed in.
        this.delegate = new ScaleConnection(context, networkScaleDevice, connectionController);
    }

    @Override
    public final boolean requiresConnection() {

        this.delegate.getClass();

        return true;

    }

    /**
     * No default host is offered, so the host comes only from the device configuration that
     * connect reads.
     */
    @Override
    public final String getDefaultHost() {

        return null;
    }

    @Override
    public final int getDefaultPort() {

        return 8080;

    }

    @Override
    public final boolean usesTls() {

        return true;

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
     * Reflects the delegate's scanning flag, which can change over time.
     */
    @Override
    public final boolean supportsCalibration() {

        return this.delegate.scanning;

    }

    /**
     * Sends command 8 and returns its result, so even this query talks to the scale.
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
     * Leaves all reader and delegate state unchanged.
     */
    @Override
    public final void resetState() {

        this.delegate.getClass();

    }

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

    @Override
    public final String getModelName() {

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

        return "AllScalesWifiScaleReader";

    }

    /**
     * True only when hasRfidReader is non-null and true.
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

    @Override
    public final boolean resetScale() {

        return this.delegate.sendCommand(5);

    }

    /**
     * Each call builds a new transport from the current hostname and port, so configuration
     * changes take effect at the next connect.
     */
    @Override
    public final void connect(boolean z) {
        NetworkScaleDevice networkScaleDevice = this.config;
        SocketTransport socketTransport = new SocketTransport(networkScaleDevice.hostname, networkScaleDevice.port);

        this.delegate.connect(socketTransport, z);
    }

    @Override
    public final boolean startReading() {

        // Here the RFID setting comes from the network configuration, and it is refreshed before
        // command 2 on every start.
        boolean isRfidEnabled = this.config.isRfidEnabled();

        ScaleConnection scaleConnection = this.delegate;

        scaleConnection.stopping = isRfidEnabled;

        return scaleConnection.sendCommand(2);

    }

    /**
     * Command 3 stops reading.
     */
    @Override
    public final boolean stopReading() {

        return this.delegate.sendCommand(3);

    }

}
