package app.transport;

import android.os.Looper;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;

import output.CommandOutput;

import peripheral.BluetoothTransport;
import peripheral.InputReaderThread;
import peripheral.OutputWriterThread;
import peripheral.PeripheralInitThread;
import peripheral.PeripheralProtocol;

import session.ProfileSession;

/**
 * One reader's connection to its peripheral: connect starts a PeripheralInitThread, which opens
 * the transport, starts the input and output threads, registers them here and runs the reader's
 * start-up commands. cancel stops both threads and closes the transport; an init thread still
 * connecting then closes its transport itself.
 */
public final class ConnectionManager {
  public final PeripheralProtocol protocol;
  public final Object lock = new Object();
  public boolean running;
  public BluetoothTransport transport;
  public InputReaderThread inputThread;
  public OutputWriterThread outputThread;

  public ConnectionManager(PeripheralProtocol protocol) {
    this.protocol = protocol;
  }

  public void connect(BluetoothTransport transport, ProfileSession profile) {
    synchronized (lock) {
      running = true;
    }
    new PeripheralInitThread(this, transport, profile).start();
  }

  /**
   * The output handler of the open connection, or null while none is registered.
   */
  public CommandOutput getActive() {
    synchronized (lock) {
      OutputWriterThread thread = outputThread;
      return thread == null ? null : thread.writer;
    }
  }

  public void cancel() {
    InputReaderThread input;
    OutputWriterThread output;
    BluetoothTransport open;
    synchronized (lock) {
      running = false;
      input = inputThread;
      output = outputThread;
      open = transport;
      inputThread = null;
      outputThread = null;
      transport = null;
    }
    // The flags are set before the socket closes, so the threads do not report the closed stream
    // as a failure.
    if (input != null) {
      input.running = true;
    }
    if (output != null) {
      output.quit = true;
      Looper looper = output.loop;
      if (looper != null) {
        looper.quit();
      }
    }
    if (open != null) {
      try {
        open.close();
      } catch (IOException e) {
        SentryLogcatAdapter.w("PeripheralComm", "Could not close the connection", e);
      }
    }
    protocol.setState(0);
  }
}
