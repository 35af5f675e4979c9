/*
 * A background thread that reads the transport one byte at a time and splits the stream into
 * CRLF-terminated lines of at most 127 bytes. Each non-empty line goes into a shared bounded queue
 * as a CommandResponse, and lines matching ERROR_CODE are marked not ok. The loop ends when
 * stopped is set or the stream ends. An I/O error while not stopped shuts the transport down.
 */
package scale.reader;

import io.sentry.android.core.SentryLogcatAdapter;
import peripheral.Transport;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ArrayBlockingQueue;

public final class ResponseReader extends ReaderThread {
    public final ArrayBlockingQueue responses;

    /**
     * Volatile so that a value set from outside this thread is seen by the read loop; reaching the
     * end of the stream also sets it.
     */
    public volatile boolean stopped = false;

    public ResponseReader(Transport transport, ArrayBlockingQueue arrayBlockingQueue) {
        super(transport);

        this.responses = arrayBlockingQueue;

    }

    @Override
    public final void run() {

        byte[] buffer = new byte[128];

        Object obj = this.connection;

        try {

            InputStream openInputStream = ((Transport) obj).openInputStream();

            while (!this.stopped) {

                int matched = 0;

                int length = 0;

                // Reads one CRLF-terminated response; length -1 means end of stream or buffer overflow
                while (true) {

                    int read = openInputStream.read();

                    if (read == -1) {

                        this.stopped = true;

                        length = -1;

                        break;

                    }

                    byte[] crlf = ResponsePatterns2.CRLF;

                    // matched counts how much of CR LF has been seen; only CR followed directly by
                    // LF ends a line.
                    if (read == crlf[matched]) {

                        matched++;

                        if (matched >= crlf.length) {

                            break;

                        }

                        continue;

                    }

                    // A partial line terminator turned out to be data
                    boolean overflow = false;

                    // Bytes of a partial terminator are put back as data, so A, CR, B yields A CR
                    // B. The byte that broke the match is stored as data, even a CR, and does not
                    // start a new match.
                    for (int index = 0; index < matched; index++) {

                        int next = length + 1;

                        buffer[length] = crlf[index];

                        // Each store is checked after it is written, so index 127 is the last
                        // usable slot; the 128th byte of a line overflows it and the line is
                        // dropped.
                        if (next >= 128) {

                            overflow = true;

                            break;

                        }

                        length = next;

                    }

                    if (overflow) {

                        length = -1;

                        break;

                    }

                    matched = 0;

                    int next = length + 1;

                    buffer[length] = (byte) read;

                    if (next >= 128) {

                        length = -1;

                        break;

                    }

                    length = next;

                }

                // A line of length 0 or -1, meaning empty or dropped, produces no response.
                if (length > 0) {

                    String str = new String(buffer, 0, length);

                    boolean matches = !ResponsePatterns2.ERROR_CODE.matcher(str).matches();

                    CommandResponse commandResponse = new CommandResponse(matches, str);

                    ArrayBlockingQueue arrayBlockingQueue = this.responses;

                    // When the queue is full, every waiting response is cleared and this response
                    // is dropped as well.
                    if (!arrayBlockingQueue.offer(commandResponse)) {

                        SentryLogcatAdapter.e("AllScalesScaleReader", "Command response could not be added to queue, clearing queue");

                        arrayBlockingQueue.clear();

                    }
                }
            }
        } catch (IOException e) {

            // Errors that arrive after stopped is set are ignored without logging; otherwise the
            // error is logged and the transport is shut down.
            if (!this.stopped) {

                String str2 = "AllScalesScaleReader";

                SentryLogcatAdapter.e(str2, "Socket communication failed!", e);

                try {

                    ((Transport) obj).shutdown();

                } catch (IOException e2) {

                    SentryLogcatAdapter.e(str2, "couldnt disconnect from socket ", e2);

                }
            }
        }
    }
}
