package app.ui2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.TrafficStats;

import java.lang.ref.WeakReference;

import app.api.AuthenticationSettings;
import app.cache.holder.DialogUtils;
import app.databinding.text.FragmentScope;
import app.errors.ApiException;
import app.pigs.ScanViewModel;
import app.task.AsyncTaskBase;
import eu.renrinex.android.fragment.LoginCompanyNameFragment;
import io.sentry.android.core.SentryLogcatAdapter;
import eu.renrinex.android.R;

/**
 * Looks up the login settings of a company (first login step) and moves on to the credentials or
 * the SSO screen. The company-lookup role of the merged BackgroundTask2 (mode 0).
 */
public final class CompanyLookupTask extends AsyncTaskBase<Object> {
    /**
     * Held weakly so a pending task does not keep the fragment alive. Every callback reads it
     * again and does nothing once it has been cleared.
     */
    public final WeakReference<LoginCompanyNameFragment> contextRef;
    public final String companyName;

    /**
     * The name is trimmed once here, so the lookup and the value stored in the view model both use
     * the trimmed text. A null name throws here.
     */
    public CompanyLookupTask(LoginCompanyNameFragment fragment, String companyName) {
        this.contextRef = new WeakReference<>(fragment);
        this.companyName = companyName.trim();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        LoginCompanyNameFragment fragment = this.contextRef.get();
        if (fragment != null) {
            // Indeterminate dialog, kept on the fragment so onPostExecute can dismiss it.
            fragment.progressDialog = ProgressDialog.show(fragment.getContext(), null, fragment.getText(R.string.background_progress_dialog), true);
        }
    }

    /**
     * Returns the settings, or null with the cause kept in exception.
     */
    @Override
    public final Object doInBackground(Object[] args) {
        try {
            // Tags this thread's network traffic so the lookup is counted separately in traffic
            // statistics.
            TrafficStats.setThreadStatsTag(3);
            return AuthenticationSettings.fetchAuthenticationSettings(this.companyName);
        } catch (Exception ex) {
            SentryLogcatAdapter.e("Login#AuthSetting", "Getting SSO Setting failed", ex);
            this.exception = ex;
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        LoginCompanyNameFragment fragment = this.contextRef.get();
        if (fragment == null) {
            return;
        }
        // Dismissed before any branch, so the dialog goes away on success and on failure alike.
        Dialog dialog = fragment.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            fragment.progressDialog = null;
        }
        if (result instanceof AuthenticationSettings) {
            AuthenticationSettings settings = (AuthenticationSettings) result;
            ScanViewModel viewModel = (ScanViewModel) fragment.getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScanViewModel.class));
            viewModel.dataLiveData.setValue(this.companyName);
            viewModel.statusLiveData.setValue(settings.companyName);
            String type = settings.type;
            // A null or "credentials" type posts a null result and goes to the credentials screen.
            // Any other type posts the settings; a forced SSO goes to the SSO screen.
            if (type == null || "credentials".equals(type)) {
                viewModel.postResult(null);
                androidx.lifecycle.e0_2.s(R.id.loginWithCredentials, FragmentScope.navigatorFor(fragment));
            } else {
                viewModel.postResult(settings);
                androidx.lifecycle.e0_2.s(Boolean.TRUE.equals(settings.forceUsage) ? R.id.loginWithSso : R.id.loginWithCredentials, FragmentScope.navigatorFor(fragment));
            }
            return;
        }
        // The lookup failed: continue is enabled again. Status 503 and 404 each get their own
        // message, and every other failure gets a shared one.
        Exception exc = this.exception;
        fragment.binding.tertiaryButton.setEnabled(true);
        if ((exc instanceof ApiException) && ((ApiException) exc).statusCode == 503) {
            DialogUtils.showMessage(fragment.requireContext(), R.string.observer_text, 2000, null);
        } else if ((exc instanceof ApiException) && ((ApiException) exc).statusCode == 404) {
            DialogUtils.showMessage(fragment.requireContext(), R.string.background, 2000, null);
        } else {
            DialogUtils.showMessage(fragment.requireContext(), R.string.background_2, 2000, null);
        }
    }
}
