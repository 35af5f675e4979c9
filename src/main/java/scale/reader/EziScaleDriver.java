/*
 * Connects to a scale indicator over a Bluetooth RFCOMM socket and runs two threads on it:
 * EziEscapeReader parses incoming records and broadcasts weights, while EziCommandThread sends
 * commands and reads replies from the queue the reader fills. socket, reader and commandThread are
 * swapped only under lock, and connect replaces an earlier set by calling disconnect first. Most
 * capability checks and setters report false or null, so weights reach the app only through the
 * reader's broadcasts.
 */
package scale.reader;

import eu.renrinex.android.R;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.bluetooth.BluetoothHelper;
import connection.ConnectionController;
import app.farm.util.StringUtils;
import model.Article;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import devices.scale.BluetoothScaleDevice;
import lombok.SneakyThrows;
import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Implementation of a {@link DeviceScaleReader} that reads weights from
 * an indicator speaking the EZII escape protocol.<br/>
 * Connects using a Bluetooth RFCOMM socket.
 */
public final class EziScaleDriver extends DeviceScaleReader {
    /**
     * Guards the three connection fields; connect calls disconnect while holding it, which works
     * because Java monitors are reentrant.
     */
    public final Object lock = new Object();
    public final Context appContext;

    public BluetoothSocket socket;
    public EziCommandThread commandThread;
    public EziEscapeReader reader;

    /**
     * Group 1 is the optional text after " - " in the device name, which getModelName returns.
     */
    public static final Pattern namePattern = Pattern.compile("^Digi-Star scale(?: - (.+))?$");

    public EziScaleDriver(Context context, BluetoothScaleDevice device) {
        super(device, new ConnectionController("EZIIEscapeReader", LocalBroadcastManager.getInstance(context)));
        this.appContext = context.getApplicationContext();
    }

    @Override
    public Article getProtocol() {
        return null;
    }

    @Override
    public boolean requiresConnection() {
        return false;
    }

    @Override
    public void disconnect() {
        EziEscapeReader readerToClose;
        EziCommandThread threadToClose;
        BluetoothSocket socketToClose;

        // Detaches the fields under the lock and does the slower stopping and closing outside it,
        // so a concurrent connect sees null fields at once.
        synchronized (lock) {
            readerToClose = reader;
            threadToClose = commandThread;
            socketToClose = socket;

            reader = null;
            commandThread = null;
            socket = null;
        }

        if (readerToClose != null) {
            // The reader checks this flag, so the IOException raised when the socket is closed
            // below ends its loop without logging or calling disconnect again.
            readerToClose.closed = true;
        }

        if (threadToClose != null) {
            threadToClose.quitRequested = true;
            Looper looper = threadToClose.looper;
            if (looper != null) {
                // Ends the command thread's loop; when the looper is not yet set, quitRequested
                // keeps run from entering it.
                looper.quit();
            }
        }

        if (socketToClose != null) {
            try {
                socketToClose.close();
            } catch (IOException e) {
                SentryLogcatAdapter.e(TAG, "Could not close socket");
            }

            // State goes back to 0 only when a socket was held, which lets a later connect
            // proceed.
            connectionController.setState(0);
        }
    }

    @Override
    public Drawable getIcon(Context context) {
        return context.getDrawable(R.drawable.ic_scale_basic);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.scale_setup_drivers_title_eziseriesusb);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public boolean supportsTare() {
        return false;
    }

    @Override
    public boolean supportsUnitChange() {
        return false;
    }

    @Override
    public boolean supportsHold() {
        return false;
    }

    @Override
    public boolean supportsCalibration() {
        return false;
    }

    @Override
    public boolean supportsAutoConnect() {
        return false;
    }

    @Override
    public boolean isExperimental() {
        return false;
    }

    @Override
    public String getModelName() {
        String deviceName = device.getName();

        if (StringUtils.isEmpty(deviceName)) {
            return null;
        }

        Matcher matcher = namePattern.matcher(deviceName);

        if (!matcher.matches()) {
            return null;
        }

        // groupCount counts the groups in the pattern, always 1 here, so a name without the suffix
        // returns null from group(1), and a name ending in " - A1" returns "A1".
        if (matcher.groupCount() > 0) {
            return matcher.group(1);
        }

        return null;
    }

    @Override
    public String getDeviceLabel() {
        return "1234";
    }

    @Override
    public Integer getRawWeight() {
        return null;
    }

    @Override
    public Integer getWeight() {
        return null;
    }

    @Override
    public boolean setUnit(int unit) {
        return false;
    }

    @Override
    public boolean setTare(int tare) {
        return false;
    }

    @Override
    public boolean setMaxWeight(int maxWeightGrams) {
        return false;
    }

    @Override
    public boolean zeroScale() {
        return false;
    }

    @Override
    public boolean resetScale() {
        return false;
    }

    /**
     * Lombok's SneakyThrows lets the IOException from creating the socket escape without a throws
     * clause.
     */
    @SneakyThrows
    @Override
    public void connect(boolean forUpdate) {
        // Skip when a connection is already set up
        if (connectionController.state != 0) {
            return;
        }

        Context context = appContext;
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BluetoothHelper.SPP_UUID);
        EziCommandThread commandThread = new EziCommandThread(this, socket, connectionController);
        // Both threads share the command thread's queue, so replies parsed by the reader reach
        // sendCommandAndWait.
        EziEscapeReader reader = new EziEscapeReader(this, context, socket, commandThread.responses);

        synchronized (lock) {
            if (this.socket != null) {
                disconnect();
            }

            this.socket = socket;
            this.reader = reader;
            this.commandThread = commandThread;
        }

        AsyncTask task = new ConnectTask(this, socket, reader, commandThread, forUpdate, 1);
        // Set before the task starts, so a second connect during the attempt returns early.
        connectionController.setState(1);
        task.execute(new Void[0]);
    }

    @Override
    public boolean startReading() {
        EziCommandThread commandThread = this.commandThread;

        // Relies on the handler that the command thread's run creates; ScaleCommandHandler
        // interprets the message codes 2 and 3.
        if (commandThread == null || !isConnected()) {
            return false;
        }

        // Send message to the command thread
        Handler handler = commandThread.handler;
        handler.sendMessage(handler.obtainMessage(2, null));

        return true;
    }

    @Override
    public boolean stopReading() {
        EziCommandThread commandThread = this.commandThread;

        if (commandThread == null || !isConnected()) {
            return false;
        }

        // Send message to the command thread
        Handler handler = commandThread.handler;
        handler.sendMessage(handler.obtainMessage(3, null));

        return true;
    }

    private static final String TAG = "EZIIEscapeReader";
}
