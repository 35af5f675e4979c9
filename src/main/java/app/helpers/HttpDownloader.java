package app.helpers;

import app.databinding.text.SafeOutputs;
import app.farm.util.FileUtils;
import app.farm.util.StringUtils;
import network.HttpError;
import app.core.U_2;

import android.content.Context;

import io.sentry.android.core.H_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.TreeMap;

public abstract class HttpDownloader {
    public static final Charset UTF8;

    static {
        UTF8 = Charset.forName("UTF-8");
    }

    /** Downloads the resource into a temporary file in the cache directory, named after the last path segment. */
    public static File downloadFile(final Context context, final P6.o_2 url) {
        try {
            final ArrayList f = url.f;
            final String s = (String) f.get(f.size() - 1);
            final int none = FileUtils.NONE;
            final int lastIndex = s.lastIndexOf(".");
            String substring;
            if (lastIndex == -1) {
                substring = "";
            } else {
                substring = s.substring(lastIndex, s.length());
            }
            final File tempFile = File.createTempFile(!StringUtils.isEmpty(substring) ? s.replace(substring, "") : s, substring, context.getCacheDir());
            final C.h requestBuilder = new C.h(7);
            requestBuilder.S = url;
            requestBuilder.u();
            final P6.u_2 client = new P6.u_2(new P6.t_2());
            final U_2 request = requestBuilder.g();
            final P6.z_2 response = new T6.j_2(client, request).e();
            final boolean successful = response.j();
            final P6.B_2 body = response.W;
            // On failure, logs the status and up to 16 KB of body (16 KB also when the length is
            // unknown) as the error body, then throws HttpError. A single read may return less
            // than that.
            if (!successful) {
                final TreeMap headers = response.V.d();
                final int code = response.T;
                final String message = response.S;
                final HttpError error = new HttpError(code, message, headers);
                H_2.c("HttpUtil", "Received error " + code + " - " + message);
                if (body != null) {
                    final long contentLength = body.f();
                    if (contentLength != 0L) {
                        int size;
                        if (contentLength > 0L) {
                            size = (int) Math.min(16384L, contentLength);
                        } else {
                            size = 16384;
                        }
                        final byte[] bytes = new byte[size];
                        final int read = body.k().read(bytes, 0, size);
                        if (read > 0) {
                            final P6.q_2 contentType = body.j();
                            final Charset utf8 = HttpDownloader.UTF8;
                            // The charset comes from Content-Type, with UTF-8 when the header is
                            // absent.
                            final Charset charset = contentType != null ? contentType.a(utf8) : utf8;
                            H_2.c("HttpUtil", error.body = new String(bytes, 0, read, charset));
                        }
                    }
                    body.close();
                }
                throw error;
            }
            // Copies in 1 KB chunks. On an IOException the partial temp file is deleted before
            // rethrowing. Both streams are closed on every path.
            final InputStream inputStream = body.k().c0();
            final FileOutputStream outputStream = SafeOutputs.wrap(tempFile, new FileOutputStream(tempFile));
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
                tempFile.delete();
                throw e;
            } finally {
                inputStream.close();
                outputStream.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
