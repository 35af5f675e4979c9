/*
 * Signs a user in off the UI thread and reports the result on the login credentials screen.
 * onPreExecute shows an indeterminate progress dialog. doInBackground creates a session from the
 * trimmed credentials and the server URL, keeping any failure in the inherited exception field.
 * onPostExecute either passes the session to the hosting login activity or shows an error picked
 * by the failure's status code. Both outcomes end by dismissing the dialog and re-enabling the
 * confirm button.
 */
package app.ui2;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.TrafficStats;
import android.view.View;
import android.widget.Toast;

import app.api.AuthenticationSettings;
import app.api.Session;
import app.cache.holder.DialogUtils;
import app.farm.util.JsonHelpers;
import app.errors.ApiException;
import app.pigs.ScanViewModel;
import app.task.AsyncTaskBase;

import eu.renrinex.android.LoginActivity;
import eu.renrinex.android.fragment.LoginCredentialsFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.sentry.android.core.SentryLogcatAdapter;
import eu.renrinex.android.R;

public final class LoginTask extends AsyncTaskBase {
    public final LoginCredentialsFragment fragment;
    public final boolean keepSignedIn;
    public final String password;
    public ProgressDialog progressDialog;
    public final String serverUrl;
    public final String username;

    public LoginTask(LoginCredentialsFragment loginCredentialsFragment, String username, String password, String serverUrl, boolean keepSignedIn) {
        this.fragment = loginCredentialsFragment;
        // Trimming also drops leading and trailing spaces from the password, and a null username
        // or password throws here.
        this.username = username.trim();
        this.password = password.trim();
        this.serverUrl = serverUrl;
        this.keepSignedIn = keepSignedIn;
    }

    public final Object doInBackground(Object[] params) {
        try {
            // Tags sockets opened on this worker thread so their traffic is attributed in network
            // statistics.
            TrafficStats.setThreadStatsTag(3);
            return Session.createSession(this.fragment.requireContext(), this.username, this.password, this.serverUrl);
        } catch (Exception e) {
            SentryLogcatAdapter.e("LoginCredFrag#LoginTask", "Creating API token failed", e);
            this.exception = e;
            return null;
        }
    }

    public final void onPostExecute(Object obj) {
        // Anything other than a Session, including the null returned on failure, is treated as an
        // error.
        boolean z = obj instanceof Session;
        LoginCredentialsFragment loginCredentialsFragment = this.fragment;
        if (z) {
            Session session = (Session) obj;
            androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) loginCredentialsFragment.getActivity();
            // With no activity the fragment is detached, and the session is dropped without any
            // message.
            if (activity != null) {
                try {
                    LoginActivity loginHost = (LoginActivity) activity;
                    LoginActivity loginActivity = (LoginActivity) loginHost;
                    // The scan result's current value may be null if none was ever set. An
                    // IllegalArgumentException from completeLogin is swallowed, and the cleanup
                    // below still runs.
                    loginActivity.completeLogin(session, this.username, this.password, loginActivity.getViewModel(ScanViewModel.class).resultLiveData.getValue(), this.keepSignedIn);
                } catch (IllegalArgumentException unused) {
                }
            }
        } else {
            Exception exc = this.exception;
            Context context = loginCredentialsFragment.getContext();
            if (context != null) {
                if ((exc instanceof ApiException) && JsonHelpers.containsValue(((ApiException) exc).statusCode, 404, 503)) {
                    DialogUtils.showMessage(context, R.string.observer_text, 2000, null);
                } else if ((exc instanceof ApiException) && ((ApiException) exc).statusCode == 401) {
                    CharSequence str = null;
                    try {
                        JSONObject jSONObject = new JSONObject(((ApiException) exc).errorMessage);
                        JSONObject jSONObject2 = null;
                        if (jSONObject.has("authentication")) {
                            jSONObject2 = jSONObject.getJSONObject("authentication");
                            if (jSONObject2.has("errors")) {
                                jSONObject2 = jSONObject2.getJSONObject("errors");
                            }
                        }
                        if (jSONObject2 != null && jSONObject2.has("user")) {
                            JSONArray jSONArray = jSONObject2.getJSONArray("user");
                            if (jSONArray.length() > 0) {
                                String string = jSONArray.getString(0);
                                // The generic code gets the default message below
                                str = "invalid_credentials".equals(string) ? null : string;
                            }
                        }
                    } catch (JSONException unused) {
                        // A body that is not valid JSON leaves str null, so the default message is
                        // shown.
                        SentryLogcatAdapter.e("LoginCredFrag#LoginTask", "Cannot parse response body");
                    }
                    if (str == null) {
                        str = context.getText(2131887239);
                    }
                    DialogUtils.showMessage(context, str, 2000, null);
                } else {
                    // Other failures, such as network errors or other status codes, show a
                    // dialog-styled view inside a long toast centered on the screen.
                    DialogUtils dialogUtils = new DialogUtils(context, 2131099788);
                    dialogUtils.setTitle(2131887237);
                    dialogUtils.setMessage(2131886684);
                    dialogUtils.setButtonsVisible(false, true);
                    Toast toast = new Toast(context);
                    toast.setView((View) dialogUtils.view);
                    toast.setGravity(17, 0, 0);
                    toast.setDuration(1);
                    toast.show();
                }
            }
        }
        // dismiss may throw IllegalArgumentException if the dialog's window is already gone. The
        // exception is ignored so the button below is still re-enabled.
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null) {
            try {
                progressDialog2.dismiss();
            } catch (IllegalArgumentException unused) {
            }
            this.progressDialog = null;
        }
        loginCredentialsFragment.binding.confirmButton.setEnabled(true);
    }

    public final void onPreExecute() {
        super.onPreExecute();
        androidx.fragment.app.Fragment fragment2 = this.fragment;
        // Runs on the UI thread before doInBackground, and the true flag makes the progress
        // indeterminate.
        this.progressDialog = ProgressDialog.show(fragment2.getContext(), (CharSequence) null, fragment2.getText(R.string.login_progress_dialog), true);
    }
}
