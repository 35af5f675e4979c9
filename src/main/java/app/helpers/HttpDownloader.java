/*
 * Downloads a URL into a new temporary file in the app cache using a blocking OkHttp call.
 * downloadFile names the file after the URL's last path segment. An unsuccessful response raises
 * an HttpError carrying the status, message, headers and the start of the error body; a successful
 * one is streamed to disk. Any failure is rethrown unchanged through sneakyThrow, with no throws
 * clause.
 */
package app.helpers;

import app.farm.util.FileUtils;
import app.farm.util.StringUtils;
import network.HttpError;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.content.Context;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.TreeMap;
import okhttp3.HttpUrl;

public abstract class HttpDownloader {
    public static final Charset UTF8;

    static {
        // Fallback charset for decoding error bodies whose content type names no charset.
        UTF8 = Charset.forName("UTF-8");
    }

    /** Downloads the resource into a temporary file in the cache directory, named after the last path segment. */
    public static File downloadFile(final Context context, final HttpUrl url) {
        try {
            final java.util.List f = url.pathSegments();
            // The last path segment supplies the name, and the extension is everything from its
            // last dot onward.
            final String s = (String) f.get(f.size() - 1);
            final int none = FileUtils.NONE;
            final int lastIndex = s.lastIndexOf(".");
            String substring;
            if (lastIndex == -1) {
                substring = "";
            } else {
                substring = s.substring(lastIndex, s.length());
            }
            // "report.pdf" gives prefix "report" and suffix ".pdf", producing a file such as
            // report<digits>.pdf. createTempFile throws IllegalArgumentException when the prefix
            // is shorter than three characters.
            final File tempFile = File.createTempFile(!StringUtils.isEmpty(substring) ? s.replace(substring, "") : s, substring, context.getCacheDir());
            final Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.get();
            // A new client is built on each call, and execute blocks the calling thread until the
            // response arrives.
            final OkHttpClient client = new OkHttpClient(new OkHttpClient.Builder());
            final Request request = requestBuilder.build();
            final Response response = client.newCall(request).execute();
            final boolean successful = response.isSuccessful();
            final ResponseBody body = response.body();
            if (!successful) {
                final TreeMap headers = (TreeMap) response.headers().toMultimap();
                final int code = response.code();
                final String message = response.message();
                final HttpError error = new HttpError(code, message, headers);
                SentryLogcatAdapter.e("HttpUtil", "Received error " + code + " - " + message);
                if (body != null) {
                    // At most 16384 bytes of the error body are read for the log and the
                    // HttpError. A known length of 100 gives a 100-byte buffer, an unknown length
                    // of -1 gives the full 16384, and a length of zero skips reading. A single
                    // read may fill less than the buffer.
                    final long contentLength = body.contentLength();
                    if (contentLength != 0L) {
                        int size;
                        if (contentLength > 0L) {
                            size = (int) Math.min(16384L, contentLength);
                        } else {
                            size = 16384;
                        }
                        final byte[] bytes = new byte[size];
                        final int read = body.source().read(bytes, 0, size);
                        if (read > 0) {
                            final MediaType contentType = body.contentType();
                            final Charset utf8 = HttpDownloader.UTF8;
                            // The response's declared charset is used when present, and UTF-8
                            // otherwise.
                            final Charset charset = contentType != null ? contentType.charset(utf8) : utf8;
                            SentryLogcatAdapter.e("HttpUtil", error.body = new String(bytes, 0, read, charset));
                        }
                    }
                    body.close();
                }
                // The error is thrown only after the body has been closed.
                throw error;
            }
            final InputStream inputStream = body.source().inputStream();
            final FileOutputStream outputStream = io.sentry.instrumentation.file.SentryFileOutputStream.Factory.create(new FileOutputStream(tempFile), tempFile);
            // Copies in 1024-byte chunks until read returns -1, then returns the file. Both
            // streams are closed in the finally block on every path.
            final byte[] buffer = new byte[1024];
            try {
                while (true) {
                    final int read = inputStream.read(buffer, 0, 1024);
                    if (read == -1) {
                        return tempFile;
                    }
                    outputStream.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // An IOException during the copy deletes the partial file before being rethrown.
                tempFile.delete();
                throw e;
            } finally {
                inputStream.close();
                outputStream.close();
            }
        } catch (Throwable thrown) {
            // The throw here only satisfies the compiler; sneakyThrow itself throws and never
            // returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
