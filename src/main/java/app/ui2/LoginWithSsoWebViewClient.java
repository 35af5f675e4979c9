package app.ui2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import P6.HttpUrl;
import app.api.BaseApiRequest;
import app.cache.holder.DialogUtils;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import eu.renrinex.android.fragment.LoginWithSSOFragment;

public final class LoginWithSsoWebViewClient extends WebViewClient {
    public final LoginWithSSOFragment fragment;

    public LoginWithSsoWebViewClient(LoginWithSSOFragment loginWithSSOFragment) {
        this.fragment = loginWithSSOFragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LoginWithSSOFragment loginWithSSOFragment = this.fragment;
        if (url != null && url.startsWith("http://app.example/omniauth/callback")) {
            HttpUrl callbackUrl = HttpUrl.g(url);
            if (callbackUrl == null) {
                JsonHelpers.reportException(new IllegalStateException("WebView URL invalid: ".concat(url)), true);
                DialogUtils.showMessageResource(loginWithSSOFragment.i0(), 2131887237, 2000, null);
                loginWithSSOFragment.showErrorAndNavigateBack();
                return true;
            }
            String token = callbackUrl.h("token");
            String error = callbackUrl.h("error");
            String errorDescription = callbackUrl.h("error_description");
            if (!StringUtils.isEmpty(token)) {
                new BluetoothConnectTask(loginWithSSOFragment, token).execute();
                return true;
            }
            JsonHelpers.reportException(new RuntimeException("Did not receive token from callback url: " + url + ", error: " + error), false);
            if (!StringUtils.isEmpty(errorDescription)) {
                DialogUtils.showMessage(loginWithSSOFragment.i0(), errorDescription, 2000, null);
            } else {
                DialogUtils.showMessageResource(loginWithSSOFragment.i0(), 2131887237, 2000, null);
            }
            loginWithSSOFragment.showErrorAndNavigateBack();
            return true;
        } else if (url != null && url.startsWith("http://localhost")) {
            // Point localhost links at the configured API host instead.
            HttpUrl localUrl = HttpUrl.g(url);
            if (localUrl != null) {
                P6.n_2 builder = localUrl.f();
                builder.t(BaseApiRequest.baseUrl.a);
                builder.m(BaseApiRequest.baseUrl.d);
                webView.loadUrl(builder.toString());
                return true;
            }
        }
        return false;
    }
}
