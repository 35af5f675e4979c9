/*
 * Logs the user out as an AsyncTask, with the constructor choosing one of two modes. Mode 0 wipes
 * local data: tables, image cache, sync state and the session token. It then closes the screen.
 * Mode 1 first replays the pending API actions of the current token and reports progress. It then
 * asks the server to delete the token and deletes it locally, and either shows an error dialog or
 * clears the current token and opens LoginActivity. onPreExecute registers lifecycleObserver and
 * shows progressDialog, and onPostExecute removes and dismisses them, so both hooks must run as a
 * pair. activityRef is read again in each step, because the Activity may be gone by then.
 */
package app.ui4;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.net.TrafficStats;

import androidx.lifecycle.DefaultLifecycleObserver;

import app.api.action.ApiActions;

import app.ui.LifecycleCallback;
import app.ui2.DialogCancelListener;
import app.ui2.DialogCloseListener;

import app.auth.SupportMessage;

import androidx.core.app.ComponentActivity;

import okhttp3.RequestBody;

import app.json.ResponseParser;

import com.google.android.material.datepicker.d_2;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import app.db.DatabaseManager;
import app.db.DatabaseSession;

import app.errors.ApiException;

import eu.renrinex.android.ApiActionListActivity;
import eu.renrinex.android.LoginActivity;

import app.api.BaseApiRequest;

import app.sync.SyncState;
import io.sentry.android.core.SentryLogcatAdapter;

import listeners.ContextClickListener;

import app.helpers.AppHelper;

import app.model.ApiAction;
import app.model.ApiToken;

import app.http.DeviceSet;

import android.os.AsyncTask;

import app.farm.util.JsonHelpers;

import java.lang.ref.WeakReference;
import java.util.Locale;

public final class LogoutTask extends AsyncTask {
    /**
     * Set to true whenever progressDialog is shown and cleared when onPostExecute dismisses it.
     */
    public boolean dialogShowing;
    /**
     * 0 for the local-wipe logout and 1 for the server logout. Every callback branches on this
     * value.
     */
    public final int mode;
    /**
     * Observer built around this task. It stays added to the Activity's lifecycle from
     * onPreExecute until onPostExecute removes it.
     */
    public final DefaultLifecycleObserver lifecycleObserver;
    public ProgressDialog progressDialog;
    /**
     * Weak, so the task does not keep a closed Activity alive; each step checks for null before
     * using it.
     */
    public WeakReference activityRef;
    /** The failure that stopped the logout; onPostExecute shows it instead of leaving. */
    public Exception error;

    /**
     * Mode 0: clear local data and leave the ApiActionListActivity.
     */
    public LogoutTask(final ApiActionListActivity apiActionListActivity) {
        this.mode = 0;
        this.lifecycleObserver = new LifecycleCallback(5, this);
        this.activityRef = new WeakReference<>(apiActionListActivity);
    }

    /**
     * Mode 1: full server logout started from any ComponentActivity.
     */
    public LogoutTask(final ComponentActivity lifecycleActivity) {
        this.mode = 1;
        this.lifecycleObserver = new LifecycleCallback(7, this);
        this.activityRef = new WeakReference<>(lifecycleActivity);
    }

    /**
     * Builds the mode 1 progress dialog: indeterminate, cancelable with Back but not by a touch
     * outside, with a cancel handler bound to this task and a negative button (-2 is
     * DialogInterface.BUTTON_NEGATIVE). Its message is replaced later by onProgressUpdate.
     */
    public ProgressDialog showProgressDialog(final ComponentActivity lifecycleActivity) {
        final ProgressDialog progressDialog = new ProgressDialog(lifecycleActivity);
        progressDialog.setMessage(lifecycleActivity.getText(2131887251));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogCancelListener(10, this));
        progressDialog.setButton(-2, lifecycleActivity.getText(2131886614), new DialogCloseListener(21));
        progressDialog.show();
        this.dialogShowing = true;
        return progressDialog;
    }

    @Override
    public final Object doInBackground(final Object... array) {
        switch (this.mode) {
            case 0: {
                // If the Activity is already gone, nothing is cleared and the result is null.
                final Activity activity = (Activity) this.activityRef.get();
                if (activity != null) {
                    DatabaseTables.clearAll();
                    AppHelper.clearImageCache(activity);
                    SyncState.clearSyncState(activity);
                    // The session token is cleared last, after the tables, image cache and sync
                    // state.
                    PenReminderKind.session.setSessionToken(activity, null);
                }
                return null;
            }
            default: {
                // Cast to Activity, so only an Activity can be used for mode 1.
                final Context context = (Activity) this.activityRef.get();
                if (context != null) {
                    final ApiToken token = PenReminderKind.session.getCurrentToken(context);
                    // With no current token, nothing is sent and the result is null. error stays
                    // null, so onPostExecute still goes on to the login screen.
                    if (token != null) {
                        final DatabaseSession openSession = DatabaseManager.openSession();
                        final ContentValues values = new ContentValues();
                        // Every unconfirmed action is put back to pending with statusAt set to
                        // now, so the loop below sends it again.
                        values.put("status", "pending");
                        JsonHelpers.putDateValue(values, "statusAt", JsonHelpers.clock.now());
                        final EntityQuery apiActions = DatabaseTables.API_ACTIONS;
                        apiActions.unconfirmedActions().updateRows(values);
                        // Only pending actions that belong to this token are fetched, ordered by
                        // queuedAt.
                        final Cursor cursor = apiActions.pendingActions().where("apiTokenId=" + token.getId(), new Object[0]).orderBy(null, "queuedAt", 1, false).queryAll(openSession);
                        TrafficStats.setThreadStatsTag(1);
                        try {
                            // Builds a counter pattern from the string resource and the row count.
                            // With 3 rows the pattern ends in "(%d/3)", and the first row is shown
                            // as "(1/3)" because getPosition is 0-based.
                            final String string = context.getString(2131886919) + " (%d/" + cursor.getCount() + ")";
                            while (cursor.moveToNext()) {
                                this.publishProgress(String.format(Locale.getDefault(), string, cursor.getPosition() + 1));
                                final ApiAction apiAction = new ApiAction();
                                apiAction.loadFromCursor(cursor);
                                // Any exception thrown by one action ends the loop. It is stored
                                // in error and null is returned, so the actions after it stay
                                // pending and the server token is not deleted.
                                ApiActions.executeAction(context, apiAction);
                            }
                        }
                        catch (Exception ex) {
                            this.error = ex;
                            return null;
                        }
                        finally {
                            // Runs on success and on failure, so the cursor is always closed and
                            // the database session released before any network logout.
                            cursor.close();
                            openSession.release(false);
                        }
                        // Traffic from here on is counted under tag 3 instead of tag 1, apart from
                        // the action replay above.
                        TrafficStats.setThreadStatsTag(3);
                        try {
                            // An Integer progress value is read as a string resource id by
                            // onProgressUpdate.
                            this.publishProgress(2131887251);
                            final SupportMessage credentials = token.getToken();
                            final DeviceSet request = BaseApiRequest.buildHeaders(BaseApiRequest.buildUrl("/api/v2", "token").build(), credentials);
                            // Sends a DELETE with an empty body to the token endpoint, using
                            // headers built from the token's credentials.
                            request.method("DELETE", RequestBody.create(new byte[0]));
                            ResponseParser.execute(request);
                        }
                        catch (Exception ex) {
                            // A 401 or 404 from the server means the token is already unusable, so
                            // the logout continues with only a warning. For example, a 404 is
                            // logged and the token is still deleted, while a 500 or a network
                            // error is stored in error and stops the logout.
                            if (!(ex instanceof ApiException) || !JsonHelpers.containsValue(((ApiException) ex).statusCode, 401, 404)) {
                                this.error = ex;
                                return null;
                            }
                            SentryLogcatAdapter.w("LogoutTask", "Could not log out because of invalid api key");
                        }
                        try {
                            // A constraint violation while deleting the local row is ignored, so
                            // the logout still counts as successful.
                            token.delete();
                        }
                        catch (SQLiteConstraintException ignored) {}
                        // The token is returned as the result, but onPostExecute only looks at
                        // error.
                        return token;
                    }
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        switch (this.mode) {
            case 0: {
                // The flag is cleared even when no dialog was created.
                this.dialogShowing = false;
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                    this.progressDialog = null;
                }
                final ComponentActivity lifecycleActivity = (ComponentActivity) this.activityRef.get();
                if (lifecycleActivity != null) {
                    // The observer is removed before the Activity finishes, so it gets no further
                    // lifecycle events from this task.
                    lifecycleActivity.getLifecycle().removeObserver(this.lifecycleObserver);
                    // Only a BaseActivity is sent back and asked to start a sync (false argument)
                    // before it is finished.
                    if (lifecycleActivity instanceof BaseActivity) {
                        final BaseActivity baseActivity = (BaseActivity) lifecycleActivity;
                        baseActivity.navigateBack();
                        baseActivity.startSyncIfOnline(false);
                    }
                    lifecycleActivity.finish();
                }
                return;
            }
            default: {
                if (this.progressDialog != null) {
                    // A RuntimeException from dismiss is swallowed, so the rest of the cleanup and
                    // the navigation still run.
                    try {
                        this.progressDialog.dismiss();
                    }
                    catch (RuntimeException ignored) {}
                    this.progressDialog = null;
                    this.dialogShowing = false;
                }
                final ComponentActivity lifecycleActivity2 = (ComponentActivity) this.activityRef.get();
                if (lifecycleActivity2 != null) {
                    lifecycleActivity2.getLifecycle().removeObserver(this.lifecycleObserver);
                    // On failure, an error dialog is built and shown, and the method returns
                    // early. The current token is not cleared and the user stays on the current
                    // screen.
                    if (this.error != null) {
                        final d_2 dialogBuilder = new d_2(lifecycleActivity2, 2131099788);
                        dialogBuilder.v(2131887250);
                        dialogBuilder.y(2131886614, null, null);
                        dialogBuilder.s(-1, 2131888079, 0, null, new ContextClickListener(2, lifecycleActivity2));
                        dialogBuilder.G();
                        return;
                    }
                    // The current token is cleared only after a logout with no stored error.
                    PenReminderKind.session.setCurrentToken(lifecycleActivity2, null, false);
                    SlaughterAlertObserver.unregister(lifecycleActivity2);
                    // Opens the login screen. The flags set here decide how the existing activity
                    // stack is handled.
                    lifecycleActivity2.startActivity(new Intent(lifecycleActivity2, LoginActivity.class).setFlags(67141632));
                }
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0: {
                // super.onPreExecute is called first, as AsyncTask expects.
                super.onPreExecute();
                final ComponentActivity lifecycleActivity = (ComponentActivity) this.activityRef.get();
                if (lifecycleActivity == null) {
                    // cancel(true) marks the task cancelled, so AsyncTask does not call
                    // onPostExecute for it.
                    this.cancel(true);
                    return;
                }
                lifecycleActivity.getLifecycle().addObserver(this.lifecycleObserver);
                // The mode 0 dialog is a plain progress dialog with a fixed message, not the
                // cancelable one from showProgressDialog.
                this.progressDialog = ProgressDialog.show(lifecycleActivity, null, lifecycleActivity.getText(2131886636));
                this.dialogShowing = true;
                return;
            }
            default: {
                super.onPreExecute();
                final ComponentActivity lifecycleActivity2 = (ComponentActivity) this.activityRef.get();
                // Unlike mode 0, a missing Activity does not cancel the task. It only runs without
                // a dialog or an observer.
                if (lifecycleActivity2 != null) {
                    lifecycleActivity2.getLifecycle().addObserver(this.lifecycleObserver);
                    this.progressDialog = this.showProgressDialog(lifecycleActivity2);
                }
                return;
            }
        }
    }

    @Override
    public void onProgressUpdate(Object... value) {
        switch (this.mode) {
            case 1: {
                super.onProgressUpdate(value);
                final Context context = (Activity) this.activityRef.get();
                // Updates are ignored when the Activity or the dialog is gone or when no value was
                // passed.
                if (context != null && value != null && value.length > 0 && this.progressDialog != null) {
                    final Object first = value[0];
                    if (first instanceof Integer) {
                        // An Integer is looked up as a string resource and a CharSequence is shown
                        // as it is; values of any other type are ignored.
                        this.progressDialog.setMessage(context.getText((Integer) first));
                    }
                    else if (first instanceof CharSequence) {
                        this.progressDialog.setMessage((CharSequence) first);
                    }
                }
                return;
            }
            default: {
                super.onProgressUpdate(value);
                return;
            }
        }
    }
}
