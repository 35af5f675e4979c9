/*
 * Drives an RFCOMM Bluetooth reader through one ConnectionController state value and one
 * ConnectionManager channel. connect opens an SPP socket only from state 0, sets state 1 and hands
 * the socket and a ProfileSession to the channel. disconnect cancels the channel, resets the state
 * to 0 and cancels any poll task. The scan and read commands all go through sendCommand, which
 * needs isSupported to accept the current state and the channel to have an active output.
 */
package app.renvotro;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import app.bluetooth.BluetoothHelper;
import app.helpers.Version;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.transport.ConnectionManager;
import config.DeviceConfiguration;
import connection.ConnectionController;
import model.Article;
import info.DeviceInfo;
import output.CommandOutput;
import peripheral.BluetoothTransport;
import session.ProfileSession;

import java.io.IOException;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import io.sentry.android.core.SentryLogcatAdapter;

public abstract class BluetoothReader extends DeviceReader {
  /**
   * Daemon timer (Timer(true)), so it does not keep the process alive; finalize cancels it.
   */
  public final Timer timer;
  public final String logTag;
  public final ConnectionController stateMachine;
  public final ConnectionManager channel;
  public final LocalBroadcastManager settings;
  public Article session;
  public DevicePollTask pollTask;
  public DeviceInfo deviceInfo;

  public BluetoothReader(Context context, DeviceConfiguration deviceConfiguration, String logTag) {
    super(deviceConfiguration);
    this.timer = new Timer(true);
    Context applicationContext = context.getApplicationContext();
    this.logTag = logTag;
    this.settings = LocalBroadcastManager.getInstance(applicationContext);
    // The same controller is passed to RenvotroProtocol below, so both work on the one state value
    // that getConnectionState reads.
    this.stateMachine = new ConnectionController(this, logTag, LocalBroadcastManager.getInstance(applicationContext));
    this.channel = new ConnectionManager(new RenvotroProtocol(this, applicationContext, this.stateMachine));
  }

  @Override
  public final boolean canReconnect() {
    return false;
  }

  /**
   * Returns false without sending when isSupported rejects the current state or the channel has no
   * active output; only the second case is logged. Otherwise the result is whatever the output's
   * plugin call returns.
   */
  public final boolean sendCommand(int command, Object ... args) {
    if (!this.isSupported()) {
      return false;
    }
    CommandOutput output = this.channel.getActive();
    if (output != null) {
      return output.plugin(command, args);
    }
    SentryLogcatAdapter.e(this.logTag, "Cannot send command, output is null");
    return false;
  }

  public final boolean isApr650() {
    DeviceInfo deviceInfo = this.deviceInfo;
    // True only for model "APR650" with firmware not below 1.11. The firmware is the text before
    // the first comma of ref, so ref "1.12,B" gives "1.12", which compareParts checks against
    // "1.11".
    if (deviceInfo != null && deviceInfo.ref != null && deviceInfo.model != null) {
      Version version = new Version("1.11");
      Version firmware = new Version(this.deviceInfo.ref.split(",")[0]);
      if (Objects.equals(this.deviceInfo.model, "APR650") && firmware.compareParts(version) >= 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void finalize() throws Throwable {
    super.finalize();
    this.timer.cancel();
  }

  @Override
  public final void disconnect() {
    this.channel.cancel();
    // State 0 is the only state connect accepts, so after this a new connect can go ahead.
    this.stateMachine.setState(0);
    TimerTask timerTask = this.pollTask;
    // Cancelling and clearing the task stops polling from the old session once the link is gone.
    if (timerTask != null) {
      timerTask.cancel();
      this.pollTask = null;
    }
  }

  @Override
  public final Article getInfo() {
    return this.session;
  }

  @Override
  public final int getConnectionState() {
    return this.stateMachine.state;
  }

  @Override
  public final void connect(boolean autoStart) throws IOException {
    ConnectionController stateMachine = this.stateMachine;
    // Any state but 0 makes connect a no-op, so a repeated call does not open a second socket.
    if (stateMachine.state != 0) {
      return;
    }
    // The socket is created before the state moves to 1, so if this throws IOException the state
    // stays 0 and connect can be retried.
    BluetoothSocket socket = this.bluetoothDevice.createRfcommSocketToServiceRecord(BluetoothHelper.SPP_UUID);
    stateMachine.setState(1);
    ConnectionManager channel = this.channel;
    // A channel still running from an earlier session is cancelled before it is given the new
    // transport.
    if (channel.running) {
      channel.cancel();
    }
    channel.connect(new BluetoothTransport(socket), new ProfileSession(3, this, autoStart));
  }

  @Override
  public final boolean startScan(boolean continuous) {
    // continuous is ignored; command 1 is sent either way.
    return this.sendCommand(1);
  }

  @Override
  public final boolean stopScan() {
    return this.sendCommand(2);
  }

  /**
   * Sets the barcode reading state: true is the state command 7 sets (768), false returns to the
   * connected idle state (256).
   */
  public final void setReading(boolean reading) {
    this.stateMachine.setState(reading ? 768 : 256);
  }

  /** Stops an RFID read with command 2, as stopScan does. */
  public final void stopRead() {
    this.sendCommand(2);
  }

  /**
   * Cancels the read the reader's prompt was waiting for: broadcasts the cancel and shows the
   * stop message (command 8), as the barcode cancel does.
   */
  public final void cancelRead() {
    this.settings.sendBroadcast(new android.content.Intent("nl.leeo.rfid.reader.action.READ_CANCELED"));
    this.sendCommand(8);
  }
}
