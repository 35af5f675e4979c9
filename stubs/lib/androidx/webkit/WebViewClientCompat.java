/*
 * Stand-in for androidx.webkit.WebViewClientCompat (androidx.webkit:webkit), which no registry reachable
 * from this build serves. Only what the app uses: a WebViewClient its web view clients extend, with the
 * platform's callbacks (shouldOverrideUrlLoading, onPageFinished, shouldInterceptRequest) left to
 * android.webkit.WebViewClient.
 */
package androidx.webkit;

import android.webkit.WebViewClient;

public class WebViewClientCompat extends WebViewClient {

    public WebViewClientCompat() {
        super();
    }
}
