package scale.reader;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.regex.Matcher;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Reads records from the socket; weight lines are broadcast, everything else is queued as a
 * ReadResult for the command thread.
 */
public final class EziEscapeReader extends ReaderThread {
    private static final String TAG = "EZIIEscapeReader";

    public final Context appContext;
    public final EziScaleDriver scale;
    public final ArrayBlockingQueue<ReadResult> responses;

    public boolean closed = false;

    // Last time a weight was read, used to prevent broadcasting too many weight updates
    public long lastReadMs = 0;

    public EziEscapeReader(EziScaleDriver scale, Context context, BluetoothSocket socket, ArrayBlockingQueue<ReadResult> queue) {
        super(socket);

        this.scale = scale;
        this.appContext = context.getApplicationContext();
        this.responses = queue;
    }

    @Override
    public void run() {
        int bytesAvailable;
        byte inputByte;

        final int BUFFER_SIZE = 128;
        byte[] buffer = new byte[BUFFER_SIZE];
        BluetoothSocket socket = ((BluetoothSocket) connection);
        InputStream inputStream;

        try {
            inputStream = socket.getInputStream();

            // disconnect() sets closed and then closes the socket, so a blocked read ends through
            // the IOException path below.
            while (!closed) {
                inputByte = 0;
                String response = null;
                boolean endFound = false;
                bytesAvailable = 0;
                int bytesRead = 0;

                // Read bytes until a line end, ACK or NAK
                while (!endFound && inputByte != 6 && inputByte != 21) {
                    int newByte = inputStream.read();

                    if (newByte == -1) {
                        // The remote side closed the connection
                        throw new IOException("End of stream reached");
                    }

                    // Once 128 bytes are stored, bytesAvailable becomes -1 and the partial record is
                    // dropped.
                    if (bytesAvailable == BUFFER_SIZE) {
                        // The buffer is full
                        bytesAvailable = -1;
                        break;
                    }

                    // Only the low 7 bits are compared and stored.
                    inputByte = (byte) (newByte & 0x007F);

                    // End of a record found
                    if (inputByte == ResponsePatterns.newlineBytes[bytesRead]) {
                        if (++bytesRead >= ResponsePatterns.newlineBytes.length) {
                            endFound = true;
                            // Add ACK byte instead of CR and LF
                            buffer[bytesAvailable++] = (byte) 6;
                        }
                    } else {
                        if (bytesAvailable + bytesRead >= BUFFER_SIZE) {
                            // Buffer cannot hold the pending bytes
                            bytesAvailable = -1;
                            break;
                        }

                        if (bytesRead > 0) {
                            for (int i = 0; i < bytesRead; i++) {
                                buffer[bytesAvailable++] = ResponsePatterns.newlineBytes[i];
                            }

                            bytesRead = 0;
                        }

                        // Add the current byte to the inputBuffer
                        buffer[bytesAvailable++] = inputByte;
                    }
                }

                // Convert the buffer into a response
                if (bytesAvailable > 0) {
                    boolean endOfLine = false;

                    // If a command has resulted in a message, convert the buffer to a String
                    if (bytesAvailable > 1) {
                        // The last byte is the terminator and is left out; a record that is only
                        // ACK or NAK gives a null message.
                        response = new String(buffer, 0, bytesAvailable - 1);
                    }

                    // endOfLine is true only when the final byte is ACK, whether the scale sent it
                    // or it replaced CR LF.
                    if (buffer[--bytesAvailable] == 6) {
                        endOfLine = true;
                    }

                    // Received a weight reading == a dataLine
                    if (endOfLine && response != null) {

                        // If a weight reading was received, handle it separately
                        Matcher dataLineMatcher = ResponsePatterns.dataLinePattern.matcher(response);
                        boolean matches = dataLineMatcher.matches();

                        if (matches) {
                            String weightString = dataLineMatcher.group(1);
                            String unitString = dataLineMatcher.group(2);

                            String headerString = dataLineMatcher.group(3);
                            boolean isStable = headerString.equals("$");

                            String modeString = dataLineMatcher.group(4);

                            broadcastWeight(weightString, unitString, modeString, isStable, false);

                            // No need to add to queue
                            continue;
                        } else {
                            Matcher idLineMatcher = ResponsePatterns.idLinePattern.matcher(response);
                            boolean idMatches = idLineMatcher.matches();

                            if (idMatches) {
                                String weightString = idLineMatcher.group(1);
                                String unitString = idLineMatcher.group(2);

                                String headerString = idLineMatcher.group(3);
                                boolean isStable = headerString.equals("$");

                                String modeString = idLineMatcher.group(4);

                                // Broadcast that weight, but do not add to queue
                                broadcastWeight(weightString, unitString, modeString, isStable, true);
                                continue;
                            }
                        }
                    }

                    // Ids pattern did not match, or other response was received. Add to queue.
                    final ReadResult result = new ReadResult(endOfLine, response);

                    // offer() does not block; when the queue is full everything pending is
                    // dropped, this response included.
                    if (!responses.offer(result)) {
                        SentryLogcatAdapter.e(TAG, "Command response could not be added to queue, clearing queue");
                        responses.clear();
                    }
                }
            }
        } catch (IOException e) {
            // Because closed is set before the socket is closed, the failure caused by that close
            // is neither logged nor turned into a second disconnect.
            if (!closed) {
                SentryLogcatAdapter.e(TAG, "Socket communication failed!", e);
                scale.disconnect();
            }
        }
    }

    /**
     * weightFound is true only for readings taken from an ID line.
     */
    public void broadcastWeight(String weightString, String unitString, String modeString, boolean isStable, boolean weightFound) {
        final int weight;

        try {
            double weightDouble = Double.parseDouble(weightString);
            // Convert to grams if needed
            weight = (int) (unitString.equalsIgnoreCase("lb") ? Math.round(weightDouble * 453.59237) : Math.round(weightDouble * 1000));
        } catch (NumberFormatException e) {
            SentryLogcatAdapter.e(TAG, "Could not parse weight", e);
            return;
        }

        // Any mode other than GM counts as tare active.
        boolean isTareActive = !modeString.equals("GM");

        // Only broadcast if we are still connected and the last read is long ago
        if (!scale.isConnected() || SystemClock.elapsedRealtime() - lastReadMs <= 1000) {
            return;
        }

        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("nl.leeo.scale.reader.action.WEIGHT_READ")
                .putExtra("nl.leeo.scale.reader.extra.WEIGHT", weight)
                .putExtra("nl.leeo.scale.reader.extra.IS_STABLE", isStable)
                .putExtra("nl.leeo.scale.reader.extra.IS_FORCED", weightFound)
                .putExtra("nl.leeo.scale.reader.extra.TARE_ACTIVE", isTareActive));

        // Only broadcast readings move the throttle window.
        lastReadMs = SystemClock.elapsedRealtime();
    }
}
