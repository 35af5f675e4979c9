package scale.reader;

import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;

import java.io.IOException;

/**
 * Connects a Bluetooth socket off the main thread, starts the read loop, then allows 5 seconds to
 * finish initialising.
 */
public final class SocketConnectTask extends AsyncTask<Object, Void, Object> {
  public final BluetoothScaleReader reader;
  public final BluetoothSocket socket;
  public final SocketReadThread readLoop;

  public SocketConnectTask(BluetoothScaleReader reader, BluetoothSocket socket, SocketReadThread readLoop) {
    this.reader = reader;
    this.socket = socket;
    this.readLoop = readLoop;
  }

  @Override
  public final Object doInBackground(Object... objects) {
    var reader = this.reader;
    try {
      // Blocks until connected; any IOException resets the status to 0.
      socket.connect();
      reader.state.setStatus(2);
      readLoop.start();
      Thread.sleep(5000L);
      // Still initializing after the wait: give up
      if (reader.state.status == 2) {
        io.sentry.android.core.H_2.p("SchippersBWReader", "Initialization did not complete, disconnecting");
        // Status is set to 0 before disconnect, so it is 0 even if no socket is closed.
        reader.state.setStatus(0);
        reader.disconnect();
      }
    } catch (IOException e) {
      io.sentry.android.core.H_2.d("SchippersBWReader", "Could not connect to socket.", e);
      reader.state.setStatus(0);
    } catch (InterruptedException e) {
      io.sentry.android.core.H_2.d("SchippersBWReader", "Initialization was interrupted.", e);
      reader.state.setStatus(0);
    }
    return null;
  }
}
