/*
 * Runs a looper thread whose ScaleCommandHandler issues commands to the scale. Each command is
 * written as one CRLF-terminated line on the Bluetooth socket, and replies are taken from the
 * responses queue that WeightFrameReader fills from the same socket. latch lets other threads wait
 * until run has created handler and looper, and quitRequested with looper lets the owner stop the
 * loop.
 */
package scale.reader;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import connection.ConnectionController;
import app.farm.util.JsonHelpers;
import io.sentry.android.core.SentryLogcatAdapter;

public final class WeightFrameCommandThread extends ReaderThread {
    private static final String TAG = "LeeOScaleReader";

    private static final int DEFAULT_POLL_WAIT_MS = 250;

    public final Context appContext;
    public final LeeoScaleReader scale;
    public final ConnectionController timeSource;
    public final CountDownLatch latch = new CountDownLatch(1);

    /**
     * Fed by WeightFrameReader, whose add throws IllegalStateException once all 16 slots are full.
     */
    public final ArrayBlockingQueue<String> responses = new ArrayBlockingQueue<>(16);

    public ScaleCommandHandler handler;
    public Looper looper;

    public boolean quitRequested;

    public WeightFrameCommandThread(LeeoScaleReader scale, Context context, BluetoothSocket socket, ConnectionController timeSource) {
        super(socket);

        this.scale = scale;
        this.appContext = context.getApplicationContext();
        this.timeSource = timeSource;
    }

    /**
     * Send a command to the scale, and wait for a response that matches the expected output pattern.
     * @param command Command that should be sent to the scale
     * @param argument Argument that should be sent with the command
     * @param expectedOutputPattern Pattern of the expected response
     * @param timeout Timeout, in ms, after which the command will be aborted
     */
    public String sendCommand(String command, byte[] argument, Pattern expectedOutputPattern, int timeout) throws IOException, InterruptedException {
        BluetoothSocket socket = ((BluetoothSocket) connection);
        OutputStream outputStream = socket.getOutputStream();

        long startTimeMs = System.currentTimeMillis();
        // Wall-clock deadline; the check runs before each poll, so the wait can pass timeout by up
        // to one 250 ms poll.
        long endTimeMs = startTimeMs + timeout;

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        for (byte commandByte: command.getBytes()) {
            buffer.write(commandByte);
        }

        if (argument != null) {
            // Frame layout is the command, a space and the argument bytes when present, then CR
            // LF: command "D" with argument "5" gives "D 5" plus CR LF.
            buffer.write(' ');
            for (byte argumentByte: argument) {
                buffer.write(argumentByte);
            }
        }

        for (byte newlineByte: WeightFramePatterns.crlfBytes) {
            buffer.write(newlineByte);
        }

        // Cleared before writing so replies left from an earlier command cannot be taken as this
        // one's answer.
        responses.clear();
        outputStream.write(buffer.toByteArray());

        while (endTimeMs > System.currentTimeMillis()) {
            String response = responses.poll(DEFAULT_POLL_WAIT_MS, TimeUnit.MILLISECONDS);
            if (response == null) {
                continue;
            }

            if (JsonHelpers.equalsNullSafe(response, "ERR")) {
                SentryLogcatAdapter.w(TAG, "Received error");
                return null;
            }

            Matcher matcher = expectedOutputPattern.matcher(response);
            if (!matcher.matches()) {
                SentryLogcatAdapter.w(TAG, "Did not receive expected output, retrying");
                // A mismatch never resends; the command is written only once per call.
                continue;
            }

            // Patterns with exactly one group yield that group, so "D:0123" against dRecordPattern
            // returns "0123", while okPattern has none and "OK" comes back whole.
            if (matcher.groupCount() == 1) {
                // Return the captured group when the pattern defines one
                response = matcher.group(1);
            }

            return response;
        }

        SentryLogcatAdapter.w(TAG, "Waiting for response took more than " + timeout + "ms, aborting");
        return null;
    }

    @Override
    public void run() {
        Looper.prepare();

        looper = Looper.myLooper();
        handler = new ScaleCommandHandler(this, 4);
        latch.countDown();

        if (!quitRequested) {
            Looper.loop();
        }
    }
}
