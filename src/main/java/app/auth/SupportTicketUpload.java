/*
 * An OkHttp Callback for the ticket request. On a network failure and on any reply, the backup's
 * attachment files are deleted first, and then the outcome goes to the listener. A successful
 * reply's body is read as JSON for the ticket code, and an error status is logged with its code
 * and message.
 */
package app.auth;

import android.util.Log;

import app.errors.ApiException;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import support.SupportBackup;

/**
 * Handles the answer to a support ticket upload: deletes the uploaded archives and tells the
 * listener whether the ticket was sent.
 */
public final class SupportTicketUpload implements Callback {
    public final SupportBackup backup;
    public final SupportTicketListener listener;

    public SupportTicketUpload(SupportBackup backup, SupportTicketListener listener) {
        this.backup = backup;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException ex) {
        // Deleting first means the archive files are removed even when the ticket never reached
        // the server.
        deleteArchives();
        SentryLogcatAdapter.e("SupportMidoffice", "Sending support ticket failed", (Throwable) ex);
        listener.onTicketFailed();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            deleteArchives();
            final ResponseBody body = response.body();
            if (response.isSuccessful()) {
                Log.i("SupportMidoffice", "Support ticket sent: " + response.code() + " " + response.message());
                JSONObject json = null;
                // OkHttp reports -1 when the length is unknown, so such a body is still parsed;
                // only a body declared empty is skipped.
                if (body != null && body.contentLength() != 0L) {
                    json = new JSONObject(body.string());
                }
                String code = null;
                if (json != null) {
                    final JSONObject jsonObject = json.optJSONObject("support_ticket");
                    if (jsonObject != null) {
                        // A missing "code" or "support_ticket" leaves code null, and the listener
                        // receives that null.
                        code = jsonObject.optString("code", null);
                    }
                }
                listener.onTicketSent(code);
            } else {
                SentryLogcatAdapter.e("SupportMidoffice", "Sending support ticket failed: " + response.code() + " \u2013 " + response.message());
                final ApiException apiException = new ApiException(response.code(), response.message(), null);
                listener.onTicketFailed();
            }
            if (body != null) {
                body.close();
            }
        } catch (Throwable thrown) {
            // A JSONException from a malformed body leaves through here unwrapped, after the
            // archives were deleted and without any listener call.
            throw rethrow(thrown);
        } finally {
            // The response is closed on every path, a failed parse included.
            response.close();
        }
    }

    private void deleteArchives() {
        // A null attachment list means there is nothing to delete.
        final ArrayList archives = backup.attachments;
        if (archives != null) {
            final Iterator iterator = archives.iterator();
            while (iterator.hasNext()) {
                ((File) iterator.next()).delete();
            }
        }
    }

    // Rethrows checked exceptions that the calling method does not declare.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // The cast to T is erased, so the throwable is thrown as it is, with no runtime check; the
        // RuntimeException return type only lets callers write throw.
        throw (T) t;
    }
}
