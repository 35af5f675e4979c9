/*
 * Runs a looper thread whose ScaleCommandHandler carries out scale commands, and sends each
 * command over the Bluetooth socket. It then waits for replies that EziEscapeReader, reading the
 * same socket on another thread, puts into the shared responses queue. Other threads may use
 * handler and looper only after run has set them, and latch signals that point. quitRequested and
 * looper let EziScaleDriver.disconnect stop the loop.
 */
package scale.reader;

import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import connection.ConnectionController;
import io.sentry.android.core.SentryLogcatAdapter;

public final class EziCommandThread extends ReaderThread {
    private static final String TAG = "EZIIEscapeReader";

    private static final long RESPONSE_TIMEOUT_MS = 4_000L;
    private static final long DEFAULT_POLL_WAIT_MS = 800L;

    public final EziScaleDriver scale;
    public final ConnectionController timeSource;
    public final CountDownLatch latch = new CountDownLatch(1);

    /**
     * Shared with EziEscapeReader, which offers results and clears the whole queue when all 16
     * slots are full.
     */
    public final ArrayBlockingQueue<ReadResult> responses = new ArrayBlockingQueue<>(16);

    public ScaleCommandHandler handler;
    public Looper looper;

    public boolean quitRequested;

    public EziCommandThread(EziScaleDriver scale, BluetoothSocket socket, ConnectionController timeSource) {
        super(socket);
        this.scale = scale;
        this.timeSource = timeSource;
    }

    public ReadResult sendCommandAndWait(String command) throws IOException, InterruptedException {
        BluetoothSocket socket = ((BluetoothSocket) connection);
        OutputStream outputStream = socket.getOutputStream();

        // Monotonic deadline; each 800 ms poll that stays empty triggers a resend, so an
        // unanswered command goes out about five times within the 4000 ms.
        long endTimeMs = SystemClock.elapsedRealtime() + RESPONSE_TIMEOUT_MS;

        // New command, clear response queue
        if (!responses.isEmpty()) {
            responses.clear();
        }

        boolean sendCommand = true;

        while (endTimeMs > SystemClock.elapsedRealtime()) {
            if (sendCommand) {
                // Note: We don't actually know that the command was received!
                outputStream.write(0x1b);
                for (byte commandByte: command.getBytes()) {
                    outputStream.write(commandByte);
                }
                outputStream.write(0x04);
            }

            ReadResult response = responses.poll(DEFAULT_POLL_WAIT_MS, TimeUnit.MILLISECONDS);

            if (response == null) {
                // No response yet, send the command again
                sendCommand = true;
                continue;
            }

            if (!response.success) {
                SentryLogcatAdapter.w(TAG, "Received error");
                return null;
            }

            // A result without message text is the wanted reply; a result with text is other
            // output, and the loop keeps waiting.
            if (response.message == null) {
                return response;
            }

            SentryLogcatAdapter.w(TAG, "Did not receive expected output.");

            // Only send the command again when no other responses are waiting
            sendCommand = responses.isEmpty();
        }

        SentryLogcatAdapter.w(TAG, "Waiting for response took more than " + RESPONSE_TIMEOUT_MS + "ms, aborting");

        return null;
    }

    @Override
    public void run() {
        Looper.prepare();

        looper = Looper.myLooper();
        handler = new ScaleCommandHandler(this, 3);
        latch.countDown();

        // Skips the loop when disconnect asked to quit before the looper existed, because
        // looper.quit could not be called then.
        if (!quitRequested) {
            Looper.loop();
        }
    }
}
