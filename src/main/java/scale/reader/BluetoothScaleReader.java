/*
 * Drives a scale that streams text frames over a Bluetooth serial socket, using a
 * ConnectionController state that goes from 0 to 1 on connect and between 256 and 512 as reading
 * stops and starts. connect creates the socket and a SocketReadThread, stores both under lock and
 * starts a SocketConnectTask. The read thread reports weights while the state is 512. disconnect
 * detaches both under the same lock and closes the socket, which ends the thread's blocking read.
 * Tare, unit, calibration and other scale commands are not offered: they return false or null.
 */
package scale.reader;

import eu.renrinex.android.R;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.drawable.Drawable;

import app.bluetooth.BluetoothHelper;
import app.farm.util.StringUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import connection.ConnectionController;
import devices.scale.BluetoothScaleDevice;
import io.sentry.android.core.SentryLogcatAdapter;
import model.Article;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Reads weights from a Schippers BW scale over a Bluetooth RFCOMM socket.
@SuppressWarnings("deprecation")
public final class BluetoothScaleReader extends DeviceScaleReader {
  /**
   * The alternatives are joined by |, so ^ binds only to the first and $ only to the last;
   * matches() in getModelName requires the whole name to match anyway. Only the "scale"
   * alternative captures a group: its five digits.
   */
  public static final Pattern namePattern = Pattern.compile("^ATL8|tscale-BW|scale([0-9]{5})|FBT[0-9]{2}|BTM[0-9]{4}C2P|B10[Il]$");

  /**
   * Guards socket and readThread, which connect and disconnect swap as a pair.
   */
  public final Object lock = new Object();

  public final Context appContext;

  public BluetoothSocket socket;
  public SocketReadThread readThread;

  public BluetoothScaleReader(Context context, BluetoothScaleDevice device) {
    super(device, new ConnectionController("SchippersBWReader", LocalBroadcastManager.getInstance(context)));
    this.appContext = context.getApplicationContext();
  }

  @Override
  public boolean requiresConnection() {
    return true;
  }

  @Override
  public Drawable getIcon(Context context) {
    return context.getDrawable(R.drawable.icon_cloud);
  }

  @Override
  public String getModelName() {
    final String deviceName = this.device.getName();
    if (StringUtils.isEmpty(deviceName)) return null;

    final Matcher nameMatcher = namePattern.matcher(deviceName);
    // The pattern always has one group, so the result is the five digits for a name like
    // "scale01234". It is null for any other matching name, where group 1 took no part, and for a
    // non-matching one.
    return nameMatcher.matches() && nameMatcher.groupCount() > 0 ? nameMatcher.group(1) : null;
  }

  @Override
  public String getDeviceLabel() {
    return "0000";
  }

  @Override
  public CharSequence getTitle(Context context) {
    return context.getString(R.string.ss_title_schippers_bw);
  }

  @Override
  public Article getProtocol() {
    return null;
  }

  @Override
  public Integer getWeight() {
    return null;
  }

  @Override
  public Integer getRawWeight() {
    return null;
  }

  @Override
  public boolean setTare(int amount) {
    return false;
  }

  @Override
  public boolean setUnit(int unit) {
    return false;
  }

  @Override
  public boolean setMaxWeight(int weight) {
    return false;
  }

  @Override
  public boolean resetScale() {
    return false;
  }

  @Override
  public boolean zeroScale() {
    return false;
  }

  @Override
  public String getLogTag() {
    return "SchippersBWReader";
  }

  @Override
  public boolean isExperimental() {
    return false;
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
  public void disconnect() {
    // Both fields are taken and cleared under the lock, and the close runs outside it.
    final SocketReadThread thread;
    final BluetoothSocket socket;
    synchronized (lock) {
      thread = readThread;
      socket = this.socket;
      readThread = null;
      this.socket = null;
    }

    // stopped is set before the socket is closed, so the IOException the thread then gets from its
    // read is not logged and does not call disconnect again.
    if (thread != null) thread.stopped = true;
    if (socket != null) {
      try {
        socket.close();
      } catch (IOException e) {
        SentryLogcatAdapter.e("SchippersBWReader", "Could not close socket");
      }
      // The state is reset only when there was a socket to close.
      state.setState(0);
    }
  }

  @SuppressLint("MissingPermission")
  @Override
  public void connect(boolean autoConnect) {
    try {
      // Only a disconnected reader (state 0) starts a connection; other calls are ignored.
      if (state.current != 0) return;

      final Context context = this.appContext;
      final BluetoothSocket socket = this.device.createRfcommSocketToServiceRecord(BluetoothHelper.SPP_UUID);
      final SocketReadThread thread = new SocketReadThread(this, context, socket);
      synchronized (lock) {
        // A leftover socket is closed first; disconnect takes the same lock again, which Java
        // monitors allow on the same thread.
        if (this.socket != null) disconnect();
        this.socket = socket;
        this.readThread = thread;
      }

      SocketConnectTask connectTask = new SocketConnectTask(this, socket, thread);
      state.setState(1);
      connectTask.execute();
    } catch (IOException e) {
      // The IOException from creating the socket leaves as an unchecked throw, since connect
      // declares none.
      throw sneakyThrow(e);
    }
  }

  @Override
  public boolean startReading() {
    // Without a connection the state is left as it is and false is returned.
    if (!isConnected()) return false;
    state.setState(512);
    return true;
  }

  @Override
  public boolean stopReading() {
    if (!isConnected()) return false;
    state.setState(256);
    return true;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
