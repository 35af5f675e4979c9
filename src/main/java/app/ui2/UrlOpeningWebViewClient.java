package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.webkit.WebViewClientCompat;

// Opens main-frame navigations in an external viewer instead of the web view
public final class UrlOpeningWebViewClient extends WebViewClientCompat {
    public final EulaFragment fragment;

    public UrlOpeningWebViewClient(EulaFragment eulaFragment) {
        this.fragment = eulaFragment;
    }

    @Override // androidx.webkit.WebViewClientCompat, android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Requests from subframes return false, so the web view loads them itself.
        if (!webResourceRequest.isForMainFrame()) {
            return false;
        }
        final Intent intent = new Intent("android.intent.action.VIEW", webResourceRequest.getUrl());
        try {
            this.fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this link; nothing is opened.
        }
        // Returning true stops the web view from loading the main-frame URL.
        return true;
    }
}
