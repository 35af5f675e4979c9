/*
 * Reads the scale's Bluetooth input stream on its own thread and splits it into CR-terminated
 * lines. Lines matching the weight frame pattern are checksummed and broadcast locally as weight
 * readings, at most once per second. Every other line goes to the queue from which
 * WeightFrameCommandThread reads command replies. A read failure while not closed makes the reader
 * call the scale's disconnect.
 */
package scale.reader;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ArrayBlockingQueue;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.sentry.android.core.SentryLogcatAdapter;

public final class WeightFrameReader extends ReaderThread {
    private static final String TAG = "LeeOScaleReader";

    public final Context appContext;
    public final LeeoScaleReader scale;
    public final ArrayBlockingQueue<String> responses;

    /**
     * Checked by the loop and in the IOException handler; setting it before the socket is closed
     * keeps that failure from being logged or calling disconnect.
     */
    public boolean closed = false;

    // Last time a weight was read, to prevent broadcasting too many weight updates
    public long lastReadMs = 0;

    public WeightFrameReader(LeeoScaleReader scale, Context context, BluetoothSocket socket, ArrayBlockingQueue<String> queue) {
        super(socket);

        this.scale = scale;
        this.appContext = context.getApplicationContext();
        this.responses = queue;
    }

    @Override
    public void run() {
        final int BUFFER_SIZE = 64;
        byte[] inputBuffer = new byte[BUFFER_SIZE];

        BluetoothSocket socket = (BluetoothSocket) connection;
        InputStream inputStream;

        try {
            inputStream = socket.getInputStream();
            while (!closed) {
                int bytesAvailable = 0;
                int newByte = 0;

                // Read bytes until a carriage return
                while (newByte != '\r') {
                    newByte = inputStream.read();
                    if (newByte == -1) {
                        // The remote side closed the connection
                        throw new IOException("End of stream reached");
                    }
                    // The CR is stored too and the pre-decrement below drops it, so a lone CR (1
                    // byte, then 0) produces no response.
                    inputBuffer[bytesAvailable++] = (byte) newByte;

                    // At 64 bytes the record is dropped, because -1 fails the check below.
                    if (bytesAvailable == BUFFER_SIZE) {
                        // The buffer is full
                        bytesAvailable = -1;
                        // The -1 becomes -2 after the decrement, so nothing is converted; reading
                        // resumes mid-line, and the rest up to the next CR forms its own line.
                        break;
                    }
                }

                // Convert the buffer, without the carriage return, into a response
                if (--bytesAvailable > 0) {
                    final String response = new String(inputBuffer, 0, bytesAvailable);

                    // Weight frames are broadcast instead of passed to the queue
                    if (WeightFramePatterns.weightPattern.matcher(response).matches()) {
                        try {
                            handleWeightFrame(response);
                        } catch (NumberFormatException e) {
                            SentryLogcatAdapter.w(TAG, "Weight frame could not be parsed: " + response, e);
                        }
                    } else {
                        try {
                            // On a full queue add throws, and the line is logged and dropped.
                            responses.add(response);
                        } catch (IllegalStateException e) {
                            SentryLogcatAdapter.e(TAG, "Command response could not be added to queue", e);
                        }
                    }
                }
            }
        } catch (IOException e) {
            if (!closed) {
                SentryLogcatAdapter.e(TAG, "Socket communication failed!", e);

                scale.disconnect();
            }
        }
    }

    public void handleWeightFrame(String response) {
        // The checksum is the last two hex digits of the 17-character frame and covers the first
        // 15 characters, which include the flags digit at index 14.
        int receivedChecksum = Integer.parseInt(response.substring(15, 17), 16);
        byte[] outputBytes = response.substring(0, 15).getBytes();

        int totalBytes = 0;
        for (byte outputByte : outputBytes) {
            totalBytes += outputByte;
        }

        // Two's complement of the byte sum, keeping the low 8 bits: a sum of 675 (0x2A3) gives
        // -675 & 0xFF = 93 (0x5D).
        int checksum = (~totalBytes + 1) & 0x00ff;
        if (checksum != receivedChecksum) {
            SentryLogcatAdapter.w(TAG, "Checksum does not match (expected: " + checksum + "; received: " + receivedChecksum + ")");
            return;
        }

        // The parsed value is multiplied before rounding: "+012.5" with weightDivisor 10
        // gives 12.5 * 10 = 125.
        int weight = (int) Math.round(Double.parseDouble(response.substring(1, 7)) * scale.weightDivisor);
        // Only one hex digit is read as flags; the pattern's [0-F] also matches characters such as
        // ':', for which parseInt throws NumberFormatException, and run catches and logs it.
        int flagsHex = Integer.parseInt(response.substring(14, 15), 16);

        // lastReadMs starts at 0, so the first valid frame is broadcast; it changes only when a
        // broadcast is sent, so frames within 1000 ms of the last broadcast are dropped.
        if (System.currentTimeMillis() - lastReadMs > 1000) {
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("nl.leeo.scale.reader.action.WEIGHT_READ")
                    .putExtra("nl.leeo.scale.reader.extra.WEIGHT", weight)
                    .putExtra("nl.leeo.scale.reader.extra.IS_STABLE", (flagsHex & 0x01) == 0x01)
                    .putExtra("nl.leeo.scale.reader.extra.SET_ZERO_PERFORMED", (flagsHex & 0x02) == 0x02)
                    .putExtra("nl.leeo.scale.reader.extra.TARE_ACTIVE", (flagsHex & 0x04) == 0x04));

            lastReadMs = System.currentTimeMillis();
        }
    }
}
