/*
 * Helpers for loading fonts through files. They create a uniquely named temp file in the cache
 * directory, copy a raw resource or a stream into it, close resources while ignoring errors, and
 * memory-map a content URI read-only. The copy wraps its output in Sentry file instrumentation
 * when tracing is enabled. The mapping always reads through SentryFileInputStream.
 */
package app.bindings;

import io.sentry.instrumentation.file.SentryFileInputStream;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.Sentry;

public abstract class TypefaceFileUtils {
    /**
     * Null is skipped and an IOException from close is swallowed, so it can sit in finally blocks
     * without replacing an earlier result or exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Returns null when there is no cache directory or when none of the 100 candidate names could
     * be created.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Process and thread ids keep concurrent callers apart; e.g. pid 1234 and tid 56 give
        // .font1234-56-0, then -1, up to -99.
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false if the name exists, so the loop tries the next
                // suffix; an IOException also just moves on.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
            }
        }
        return null;
    }

    /**
     * The resource stream is closed in finally whatever the copy returns. Exceptions from
     * openRawResource propagate, and closeQuietly ignores the null stream.
     */
    public static boolean copyResourceToFile(File file, Resources res, int id) {
        InputStream inputStreamOpenRawResource = null;
        try {
            inputStreamOpenRawResource = res.openRawResource(id);
            return copyStreamToFile(file, inputStreamOpenRawResource);
        } finally {
            closeQuietly(inputStreamOpenRawResource);
        }
    }

    /**
     * Returns true when the stream reaches end of input and false on an IOException, which is
     * logged. Append is false, so existing file contents are replaced. Only the output stream is
     * closed here; the caller still owns the input stream.
     */
    public static boolean copyStreamToFile(File file, InputStream stream) {
        // Disk writes are permitted on this thread for the copy, and the previous policy returned
        // here is restored in finally.
        StrictMode.ThreadPolicy threadPolicyAllowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            FileOutputStream plainOutputStream = new FileOutputStream(file, false);
            if (Sentry.getCurrentScopes().getOptions().isTracingEnabled()) {
                fileOutputStream = new io.sentry.instrumentation.file.g_2(io.sentry.instrumentation.file.g_2.f(file, plainOutputStream));
            } else {
                fileOutputStream = plainOutputStream;
            }
            // Copies in 1024-byte chunks; when each read fills the buffer, a 2500-byte font takes
            // writes of 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = stream.read(buffer);
                if (read == -1) {
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            SentryLogcatAdapter.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            // The output is closed and the thread policy restored even when a write fails.
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(threadPolicyAllowThreadDiskWrites);
        }
    }

    /**
     * Maps the whole file behind the URI read-only. It returns null when the resolver gives no
     * descriptor or an IOException occurs. The mapping stays valid after the stream and descriptor
     * are closed.
     */
    public static MappedByteBuffer mapFontUri(Context context, Uri uri) {
        try {
            ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r", null);
            if (descriptor == null) {
                if (descriptor != null) {
                    descriptor.close();
                    return null;
                }
                return null;
            }
            MappedByteBuffer buffer;
            try {
                FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                FileInputStream stream = SentryFileInputStream.Factory.create(new FileInputStream(fileDescriptor), fileDescriptor);
                try {
                    FileChannel channel = stream.getChannel();
                    long size = channel.size();
                    buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                } catch (Throwable th) {
                    try {
                        stream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                stream.close();
            } catch (Throwable th3) {
                try {
                    descriptor.close();
                } catch (Throwable th4) {
                    th3.addSuppressed(th4);
                }
                throw th3;
            }
            descriptor.close();
            return buffer;
        } catch (IOException unused) {
            return null;
        }
    }
}
