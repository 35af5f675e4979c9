package util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the app's log buffer (logcat -d) into a stream, for the support archive.
 */
public final class LogCat {
    private LogCat() {
    }

    /** Writes the current log buffer to the stream; the stream stays open. */
    public static void write(OutputStream stream) throws IOException {
        Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "threadtime"});
        try (InputStream input = process.getInputStream()) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                stream.write(buffer, 0, count);
            }
        } finally {
            process.destroy();
        }
        stream.flush();
    }
}
