/*
 * Shows the single sign-on login page in a WebView. The address comes from the SSO settings in
 * ScanViewModel. The fragment leaves when those settings are missing, and onCreateView reports an
 * error and navigates back when the url is absent or cannot be parsed. Otherwise it adds the
 * callback redirect and a default grant type, then loads the page. From then on,
 * LoginProgressChromeClient and LoginWithSsoWebViewClient, both given this fragment, handle the
 * page.
 */
package eu.renrinex.android.fragment;

import app.databinding.adapters.ViewUtils;

import app.ui.binding.WebViewBinding3;

import app.ui2.LoginProgressChromeClient;
import app.ui2.LoginWithSsoWebViewClient;
import app.ui2.SyncAwareFragment;


import androidx.navigation.fragment.FragmentKt;

import app.farm.util.JsonHelpers;

import okhttp3.HttpUrl;
import okhttp3.HttpUrl.Builder;

import app.cache.holder.DialogUtils;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import io.sentry.android.core.SentryLogcatAdapter;

import app.api.BaseApiRequest;
import app.api.AuthenticationSettings;

import app.pigs.ScanViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class LoginWithSSOFragment extends SyncAwareFragment {

    public WebViewBinding3 binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ScanViewModel viewModel = ((ScanViewModel) this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(ScanViewModel.class)));
        if (viewModel.resultLiveData.getValue() == null) {
            SentryLogcatAdapter.e("SSOLoginFragment", "ViewModel has no sso settings");
            FragmentKt.findNavController(this).navigateUp();
        }

    }

    /** Binds the login WebView */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (WebViewBinding3)DataBindingUtil.inflate(inflater, R.layout.fragment_sso_login, container, false);

        this.binding.setLifecycleOwner(this.getViewLifecycleOwner());
        WebView webView = binding.webView;
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the login page. Saving passwords and form
        // data is turned off for this WebView.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookies are allowed for this WebView only, through the app-wide
        // CookieManager.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.setWebChromeClient(new LoginProgressChromeClient(this));
        webView.setWebViewClient(new LoginWithSsoWebViewClient(this));
        ScanViewModel viewModel = (ScanViewModel) this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(ScanViewModel.class));
        AuthenticationSettings ssoSettings = viewModel.resultLiveData.getValue();
        HttpUrl loginUrl = null;
        // Each failure path below leaves loginUrl null, so nothing is loaded. The error dialog and
        // navigateUp come from showErrorAndNavigateBack.
        if (ssoSettings == null) {
            SentryLogcatAdapter.e("SSOLoginFragment", "ViewModel has no sso settings");
            this.showErrorAndNavigateBack();
        } else {
            String ssoUrl = ssoSettings.ssoUrl;
            if (ssoUrl == null) {
                JsonHelpers.reportException(new IllegalStateException("Settings#ssoUrl must be present"), true);
                this.showErrorAndNavigateBack();
            } else {
                HttpUrl parsedUrl = HttpUrl.parse(ssoUrl);
                if (parsedUrl == null) {
                    JsonHelpers.reportException(new IllegalStateException(ViewUtils.buildMessage(new StringBuilder("Settings#ssoUrl is invalid ("), ssoSettings.ssoUrl, ")")), true);
                    this.showErrorAndNavigateBack();
                } else {
                    Builder builder;
                    // A local SSO url is redirected to the API host and port
                    if (ssoSettings.ssoUrl.startsWith("http://localhost")) {
                        builder = parsedUrl.newBuilder();
                        builder.host(BaseApiRequest.baseUrl.host());
                        builder.port(BaseApiRequest.baseUrl.port());
                    } else {
                        builder = parsedUrl.newBuilder();
                    }

                    // addQueryParameter appends, so this pair is added whatever the url already
                    // holds.
                    builder.addQueryParameter("redirect_to", "http://callback.example/omniauth/callback");
                    // grant_type is read from the parsed configured url, and token is added only
                    // when that url has none. A configured grant type is therefore kept.
                    String grantType = parsedUrl.queryParameter("grant_type");
                    if (grantType == null) {
                        builder.addQueryParameter("grant_type", "token");
                    }

                    loginUrl = builder.build();
                }
            }
        }

        if (loginUrl != null) {
            webView.loadUrl(loginUrl.toString());
        }

        return this.binding.getRoot();
    }

    public final void showErrorAndNavigateBack() {
        DialogUtils.showError(this.getContext(), R.string.dispatching_click);
        FragmentKt.findNavController(this).navigateUp();
    }

    /** The fragment's view model provider (getViewModelProvider). */
    public final androidx.lifecycle.ViewModelProvider viewModelProvider() {
        return getViewModelProvider();
    }

    /** The login data is missing from the view model: shows the error and leaves, as above. */
    public final void onLoginDataMissing() {
        showErrorAndNavigateBack();
    }
}
