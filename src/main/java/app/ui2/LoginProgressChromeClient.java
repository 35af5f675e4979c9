/*
 * Mirrors a WebView's page-load progress in the SSO login fragment's progress bar, showing it
 * while loading and hiding it once loading completes.
 */
package app.ui2;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import eu.renrinex.android.fragment.LoginWithSSOFragment;

public final class LoginProgressChromeClient extends WebChromeClient {
    public final LoginWithSSOFragment fragment;

    public LoginProgressChromeClient(LoginWithSSOFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        LoginWithSSOFragment f = this.fragment;
        ProgressBar progressBar = f.binding.progressBar;

        // For example, 40 shows the bar at 40, while 100 or more hides it.
        if (newProgress < 100) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }
}
