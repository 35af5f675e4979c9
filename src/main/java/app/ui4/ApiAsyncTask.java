/*
 * Base for background tasks that need an API token. doInBackground reads the Context from a weak
 * reference, gets the current session token, refreshes it when it has expired, then passes it to
 * callApi and returns that value as the task result. If the Context has already been collected,
 * nothing runs and the result is null with no exception recorded.
 */
package app.ui4;

import android.content.Context;
import android.net.TrafficStats;

import app.api.action.SessionGuard;

import io.sentry.android.core.SentryLogcatAdapter;

import java.lang.ref.WeakReference;

import app.model.ApiToken;

import org.json.JSONException;

import app.task.AsyncTaskBase;

import app.farm.util.JsonHelpers;

/**
 * Runs one API call with the current token, refreshing the token first when it has expired.
 * Subclasses supply callApi. Any failure is stored in exception and the result is null.
 */
public abstract class ApiAsyncTask extends AsyncTaskBase {
    /**
     * Held weakly so a pending task does not keep the Context alive.
     */
    public final WeakReference contextRef;

    public ApiAsyncTask(final Context referent) {
        this.contextRef = new WeakReference<>(referent);
    }

    public abstract Object callApi(final ApiToken p0) throws Exception;

    @Override
    public final Object doInBackground(final Object... array) {
        final Context context = (Context)this.contextRef.get();
        if (context != null) {
            // Tags the sockets this thread opens with 1, so their traffic is counted under that
            // tag in TrafficStats.
            TrafficStats.setThreadStatsTag(1);
            final ApiToken token = PenReminderKind.session.getCurrentToken(context);
            try {
                // A failed refresh stops the task before callApi, so the subclass only ever
                // receives a token that has not expired or has been refreshed.
                if (token.isExpired()) {
                    SessionGuard.refresh(token);
                }
            }
            catch (Exception ex) {
                SentryLogcatAdapter.e("ApiAsyncTask", "Refreshing API key failed", ex);
                this.exception = ex;
                return null;
            }
            try {
                return this.callApi(token);
            }
            catch (Exception ex2) {
                SentryLogcatAdapter.e("ApiAsyncTask", "Calling API failed", ex2);
                // JSON parse errors are also sent to JsonHelpers.reportException, besides being
                // logged and stored.
                if (ex2 instanceof JSONException) {
                    JsonHelpers.reportException(ex2, false);
                }
                this.exception = ex2;
                return null;
            }
        }
        return null;
    }
}
