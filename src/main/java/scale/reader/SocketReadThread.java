/*
 * Splits the scale's socket byte stream into frames in a 128-byte buffer on a dedicated thread and
 * matches each frame against the frame pattern. A matching frame moves the reader from state 2 to
 * 256; in state 512 it is turned into a weight broadcast in grams. BluetoothScaleReader.disconnect
 * ends the loop by setting stopped and closing the socket.
 */
package scale.reader;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import app.farm.util.JsonHelpers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;

// Reads frames terminated by SchippersProtocol.newlineBytes from the scale's Bluetooth socket.
public final class SocketReadThread extends Thread {
  public final BluetoothScaleReader reader;
  public final Context appContext;
  public final BluetoothSocket socket;

  // Weight broadcasts are sent at most once per second.
  public long lastBroadcastTime;

  /**
   * Set by BluetoothScaleReader.disconnect; checked before each frame and in the exception
   * handler.
   */
  public boolean stopped;

  public SocketReadThread(BluetoothScaleReader reader, Context context, BluetoothSocket socket) {
    super();
    this.reader = reader;
    this.socket = socket;
    this.lastBroadcastTime = 0;
    this.stopped = false;
    this.appContext = context.getApplicationContext();
  }

  @Override
  public void run() {
    final BluetoothScaleReader reader = this.reader;
    final byte[] buffer = new byte[128];
    final BluetoothSocket socket = this.socket;

    try {
      final InputStream inputStream = socket.getInputStream();

      while (true) {
        if (stopped) return;

        // Read one frame; endIndex is -1 when the stream ended or the frame overflowed the buffer.
        int endIndex = 0;
        // Counts how many line-ending bytes have matched in a row; it indexes newlineBytes and is
        // reset before it reaches their length.
        int bytesRead = 0;
        while (true) {
          int b = inputStream.read();
          if (b == -1) {
            endIndex = -1;
            break;
          }

          // Line-ending bytes are held back rather than stored, so the ending never appears in the
          // frame text.
          if (b == SchippersProtocol.newlineBytes[bytesRead]) {
            ++bytesRead;
            if (bytesRead >= SchippersProtocol.newlineBytes.length) break;
            continue;
          } else if (bytesRead > 0) {
            // The partial line ending turned out to be data.
            for (int i = 0; i < bytesRead; ++i) {
              buffer[endIndex++] = SchippersProtocol.newlineBytes[i];
              // A frame longer than 128 bytes is dropped, and whatever follows is read as the
              // start of the next frame.
              if (endIndex >= 128) {
                endIndex = -1;
                break;
              }
            }
            bytesRead = 0;
            if (endIndex == -1) break;
          }

          buffer[endIndex++] = (byte) b;
          if (endIndex >= 128) {
            endIndex = -1;
            break;
          }
        }

        // An empty frame (a line ending on its own) and a dropped one are skipped.
        if (endIndex > 0) {
          String text = new String(buffer, 0, endIndex);
          Matcher matcher = SchippersProtocol.framePattern.matcher(text);
          if (matcher.matches()) {
            switch (reader.state.current) {
              case 2:
                // The first valid frame after connecting moves state 2 to 256.
                reader.state.setState(256);
                break;
              case 512:
                broadcastWeight(matcher.group(1), matcher.group(2), matcher.group(3), matcher.group(4));
                break;
            }
          }
        }
      }
    } catch (IOException e) {
      // When stopped is already set, the exception comes from disconnect closing the socket and is
      // ignored.
      if (!stopped) {
        SentryLogcatAdapter.e("SchippersBWReader", "Socket communication failed!", e);
        reader.disconnect();
      }
    }
  }

  public void broadcastWeight(String stable, String tare, String weightString, String unit) {
    int weight;
    try {
      // All spaces are removed before parsing. With unit "kg", " 12.5" gives 12500; with "lb", 1.0
      // gives 454; other units only round the value.
      float floatValue = Float.parseFloat(weightString.replace(" ", ""));
      weight = unit.equalsIgnoreCase("lb") ? (int) Math.round(floatValue * 453.59237)
        : unit.equalsIgnoreCase("kg") ? Math.round(floatValue * 1000)
        : Math.round(floatValue);
    } catch (NumberFormatException e) {
      SentryLogcatAdapter.e("SchippersBWReader", "Could not parse weight", e);
      return;
    }

    // Readings within the window are dropped, not delayed; lastBroadcastTime starts at 0, so the
    // first reading is measured against boot time.
    if (SystemClock.elapsedRealtime() - lastBroadcastTime > 1000) {
      LocalBroadcastManager.getInstance(appContext).sendBroadcast(
        new Intent("nl.leeo.scale.reader.action.WEIGHT_READ")
          .putExtra("nl.leeo.scale.reader.extra.WEIGHT", weight)
          .putExtra("nl.leeo.scale.reader.extra.IS_STABLE", JsonHelpers.equalsNullSafe(stable, "ST"))
          .putExtra("nl.leeo.scale.reader.extra.TARE_ACTIVE", !JsonHelpers.equalsNullSafe(tare, "NT")));
      lastBroadcastTime = SystemClock.elapsedRealtime();
    }
  }
}
