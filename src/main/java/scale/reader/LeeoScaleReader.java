/*
 * Drives a scale over a classic Bluetooth RFCOMM socket. connect builds the socket, a command
 * thread and a frame-reading thread that share it, stores all three under lock, and hands the
 * blocking connect to a background task. Commands travel through sendCommand as Handler messages
 * to the command thread, whose response channel feeds the reader thread. Values cross the wire ten
 * times coarser than the app's, so outgoing values are divided by weightDivisor and read values
 * multiplied by it.
 */
package scale.reader;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.bluetooth.BluetoothHelper;
import app.farm.util.JsonHelpers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import connection.ConnectionController;
import devices.scale.BluetoothScaleDevice;
import lombok.SneakyThrows;
import model.Article;

import java.io.IOException;
import java.util.regex.Pattern;
import io.sentry.android.core.SentryLogcatAdapter;

public final class LeeoScaleReader extends DeviceScaleReader {
  /**
   * The whole device name must be "HC-" plus one or more digits: "HC-05" matches, "HC-05A" and
   * "HC-" do not; ScaleManager uses this to pick this reader for a bonded device.
   */
  public static final Pattern hcNamePattern = Pattern.compile("^HC-[0-9]+$");
  /**
   * setTare(1239) sends 1239 / 10 = 123, since integer division drops the last digit, and a stored
   * 123 reads back as 1230.
   */
  public final int weightDivisor = 10;

  /**
   * Guards socket, readThread and commandThread as one unit, so connect and disconnect each
   * install or swap out a consistent trio.
   */
  public final Object lock = new Object();
  public final Context appContext;
  public BluetoothSocket socket;
  public WeightFrameReader readThread;
  public WeightFrameCommandThread commandThread;
  public Integer noMotionPeriod;
  public Integer noMotionRange;

  public LeeoScaleReader(Context context, BluetoothScaleDevice deviceDescriptor) {
    super(deviceDescriptor, new ConnectionController("LeeOScaleReader", LocalBroadcastManager.getInstance(context)));
    appContext = context.getApplicationContext();
  }

  @Override
  @SneakyThrows
  public void connect(boolean doReadAfterConnect) {
    // Runs only from status 0, so a call during a connect in progress does not start a second one.
    if (state.status == 0) {
      var context = appContext;
      var socket = device.createRfcommSocketToServiceRecord(BluetoothHelper.SPP_UUID);
      var commandThread = new WeightFrameCommandThread(this, context, socket, state);
      var readThread = new WeightFrameReader(this, context, socket, commandThread.responses);
      // disconnect takes this lock again, which Java's reentrant monitors allow, and tears the old
      // trio down before the new one is stored.
      synchronized (lock) {
        if (this.socket != null) {
          disconnect();
        }
        this.socket = socket;
        this.readThread = readThread;
        this.commandThread = commandThread;
      }
      AsyncTask connectTask = new ConnectTask(this, socket, readThread, commandThread, doReadAfterConnect, 2);
      // Status becomes 1 before the task runs, so a repeated connect call sees a non-zero status
      // and returns early.
      state.setStatus(1);
      connectTask.execute(new Void[0]);
    }
  }

  @Override
  public boolean requiresConnection() {
    return true;
  }

  @Override
  public String getPairingPin() {
    return "1234";
  }

  @Override
  public boolean startReading() {
    return sendCommand(1, null);
  }

  @Override
  public boolean stopReading() {
    return sendCommand(2, null);
  }

  @Override
  public boolean setTare(int rawTare) {
    return sendCommand(6, rawTare / weightDivisor);
  }

  @Override
  public boolean zeroScale() {
    return sendCommand(5, null);
  }

  @Override
  public boolean supportsTare() {
    return true;
  }

  @Override
  public boolean supportsUnitChange() {
    return true;
  }

  @Override
  public boolean supportsHold() {
    return true;
  }

  @Override
  public boolean supportsCalibration() {
    return true;
  }

  @Override
  public boolean supportsAutoConnect() {
    return false;
  }

  @Override
  public void disconnect() {
    WeightFrameReader readThread;
    WeightFrameCommandThread commandThread;
    BluetoothSocket socket;
    // Swaps the fields out under the lock, so a concurrent sendCommand or connect cannot reach
    // pieces that are being shut down, and each piece is shut down by only one caller.
    synchronized (lock) {
      readThread = this.readThread;
      commandThread = this.commandThread;
      socket = this.socket;
      this.readThread = null;
      this.commandThread = null;
      this.socket = null;
    }
    if (readThread != null) {
      readThread.closed = true;
    }
    // If the command thread has no looper yet, only the quitRequested flag is set.
    if (commandThread != null) {
      commandThread.quitRequested = true;
      Looper looper = commandThread.looper;
      if (looper != null) {
        looper.quit();
      }
    }
    if (socket != null) {
      try {
        socket.close();
      } catch (IOException e) {
        SentryLogcatAdapter.e(getLogTag(), "Could not close socket");
      }
      // Status returns to 0 only when a socket was held; a disconnect with nothing connected
      // leaves the status unchanged.
      state.setStatus(0);
    }
  }

  @Override
  public CharSequence getTitle(Context c) {
    return c.getText(2131887196);
  }

  @Override
  public Article getProtocol() {
    return null;
  }

  @Override
  public Drawable getIcon(Context c) {
    return c.getDrawable(2131240911);
  }

  @Override
  public String getModelName() {
    return null;
  }

  @Override
  public Integer getRawWeight() {
    return noMotionPeriod;
  }

  @Override
  public Integer getWeight() {
    return noMotionRange == null ? null : (noMotionRange * weightDivisor);
  }

  @Override
  public String getLogTag() {
    return "LeeOScaleReader";
  }

  @Override
  public boolean isExperimental() {
    return false;
  }

  @Override
  public boolean setUnit(int unit) {
    return sendCommand(8, unit);
  }

  @Override
  public boolean setMaxWeight(int maxWeight) {
    return sendCommand(7, maxWeight / weightDivisor);
  }

  @Override
  public boolean resetScale() {
    return sendCommand(9, null);
  }

  // Hands the command and its optional value to the command thread, only while the state accepts commands
  public boolean sendCommand(int command, Integer value) {
    // Read once into a local, because disconnect may null the field from another thread between
    // the check and the send.
    var commandThread = this.commandThread;
    if (commandThread != null && JsonHelpers.containsFlag(new int[]{-256}, state.status)) {
      Handler handler = commandThread.handler;
      // The command code becomes the message's what and the value its decimal text as bytes, so
      // 123 becomes the bytes of "123". True only means the message was queued, not that the scale
      // answered.
      handler.sendMessage(handler.obtainMessage(command, value == null ? null : value.toString().getBytes()));
      return true;
    }
    return false;
  }

  @Override
  public String getDeviceLabel() {
    return getPairingPin();
  }
}
