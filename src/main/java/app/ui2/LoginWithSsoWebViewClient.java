/*
 * Intercepts page loads for the fragment it was built with. A callback URL that carries a token
 * starts a BluetoothConnectTask with the fragment. Any other callback URL is treated as a failure:
 * it is reported, a message is shown and the fragment navigates back. Localhost URLs are reloaded
 * against the API base host, and every other URL is left to the WebView.
 */
package app.ui2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.api.BaseApiRequest;
import app.cache.holder.DialogUtils;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.LoginWithSSOFragment;
import okhttp3.HttpUrl;

public final class LoginWithSsoWebViewClient extends WebViewClient {
    public final LoginWithSSOFragment fragment;

    public LoginWithSsoWebViewClient(LoginWithSSOFragment loginWithSSOFragment) {
        this.fragment = loginWithSSOFragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LoginWithSSOFragment loginWithSSOFragment = this.fragment;
        // Returning true from the callback branches stops the WebView from loading the callback
        // URL itself.
        if (url != null && url.startsWith("http://callback.example/omniauth/callback")) {
            okhttp3.HttpUrl callbackUrl = okhttp3.HttpUrl.parse(url);
            // HttpUrl.parse returns null for a URL it cannot parse, so this branch shows a fixed
            // message and leaves.
            if (callbackUrl == null) {
                JsonHelpers.reportException(new IllegalStateException("WebView URL invalid: ".concat(url)), true);
                DialogUtils.showMessageResource(loginWithSSOFragment.getContext(), R.string.login_with_sso_web_view_client_should_override_url_loading, 2000, null);
                loginWithSSOFragment.showErrorAndNavigateBack();
                return true;
            }
            // queryParameter yields null when a parameter is absent, and only a non-empty token
            // counts as success.
            String token = callbackUrl.queryParameter("token");
            String error = callbackUrl.queryParameter("error");
            String errorDescription = callbackUrl.queryParameter("error_description");
            if (!StringUtils.isEmpty(token)) {
                new BluetoothConnectTask(loginWithSSOFragment, token).execute();
                return true;
            }
            JsonHelpers.reportException(new RuntimeException("Did not receive token from callback url: " + url + ", error: " + error), false);
            // The server's error_description is preferred over the fixed string resource when
            // present.
            if (!StringUtils.isEmpty(errorDescription)) {
                DialogUtils.showMessage(loginWithSSOFragment.getContext(), errorDescription, 2000, null);
            } else {
                DialogUtils.showMessageResource(loginWithSSOFragment.getContext(), R.string.login_with_sso_web_view_client_should_override_url_loading, 2000, null);
            }
            loginWithSSOFragment.showErrorAndNavigateBack();
            return true;
        } else if (url != null && url.startsWith("http://localhost")) {
            // Point localhost links at the configured API host instead.
            okhttp3.HttpUrl localUrl = okhttp3.HttpUrl.parse(url);
            // Only the scheme and host are swapped for those of BaseApiRequest.baseUrl, keeping
            // path and query; an unparsable localhost URL falls through to return false.
            if (localUrl != null) {
                HttpUrl.Builder builder = localUrl.newBuilder();
                builder.scheme(BaseApiRequest.baseUrl.scheme());
                builder.host(BaseApiRequest.baseUrl.host());
                webView.loadUrl(builder.toString());
                return true;
            }
        }
        return false;
    }
}
