/*
 * Runs one API request as a Callable. call resolves the weakly held Context, takes the ApiToken
 * from PenReminderKind.session, refreshes it through SessionGuard when it has expired, then runs
 * the subclass's execute with that token. The result goes to the success callback and is also
 * returned. Any failure is logged, handed to the error callback and turns into a null return.
 */
package app.ui4;

import android.content.Context;
import android.net.TrafficStats;

import app.api.action.SessionGuard;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import org.json.JSONException;

public abstract class ApiCallable implements Callable {
    public final WeakReference contextRef;
    public final SuccessCallback successCallback;
    public final ErrorCallback errorCallback;

    public abstract Object execute(ApiToken apiToken) throws IOException, JSONException;

    public ApiCallable(Context context, SuccessCallback successCallback, ErrorCallback errorCallback) {
        // Held weakly so a queued call does not keep the Context alive; once it has been
        // collected, call returns null without touching either callback.
        this.contextRef = new WeakReference(context);
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public final Object call() {
        ErrorCallback errorCallback = this.errorCallback;
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            return null;
        }
        TrafficStats.setThreadStatsTag(1);
        ApiToken apiToken = PenReminderKind.session.getApiToken(context);
        try {
            if (apiToken.isExpired()) {
                SessionGuard.refresh(apiToken);
            }
        } catch (Exception e2) {
            // A failed refresh returns here, so execute does not run in this call; unlike request
            // failures, it is not passed to reportException.
            SentryLogcatAdapter.e("ApiCallable", "Refreshing API key failed", e2);
            if (errorCallback != null) {
                errorCallback.onError(e2);
            }
            return null;
        }
        try {
            Object execute = execute(apiToken);
            SuccessCallback successCallback = this.successCallback;
            if (successCallback != null) {
                successCallback.onSuccess2(execute);
            }
            return execute;
        } catch (Exception e) {
            SentryLogcatAdapter.e("ApiCallable", "Calling API failed", e);
            // IOExceptions are only logged and sent to the error callback; JSONException and
            // runtime errors also go to reportException.
            if (!(e instanceof IOException)) {
                JsonHelpers.reportException(e, false);
            }
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
            return null;
        }
    }
}
