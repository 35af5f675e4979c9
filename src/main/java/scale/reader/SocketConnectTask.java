/*
 * Connects a Bluetooth socket in the background, starts the read loop, and disconnects if the
 * status is still 2 after five seconds.
 */
package scale.reader;

import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;

import java.io.IOException;
import io.sentry.android.core.SentryLogcatAdapter;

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
      // Blocks this worker thread; an IOException sets the status to 0 without starting the read
      // loop.
      socket.connect();
      reader.state.setStatus(2);
      readLoop.start();
      // The worker sleeps the full five seconds even when initialization finishes early.
      Thread.sleep(5000L);
      // Still initializing after the wait: give up
      if (reader.state.status == 2) {
        SentryLogcatAdapter.w("SchippersBWReader", "Initialization did not complete, disconnecting");
        reader.state.setStatus(0);
        reader.disconnect();
      }
    } catch (IOException e) {
      SentryLogcatAdapter.e("SchippersBWReader", "Could not connect to socket.", e);
      reader.state.setStatus(0);
    } catch (InterruptedException e) {
      SentryLogcatAdapter.e("SchippersBWReader", "Initialization was interrupted.", e);
      reader.state.setStatus(0);
    }
    return null;
  }
}
