package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import N0.f_2;
import N0.z_2;

/**
 * Abstract holder that only stores the web view and its progress bar. It binds no data itself.
 */
public abstract class WebViewBinding3 extends z_2 {
    public final ProgressBar progressBar;
    public final WebView webView;

    public WebViewBinding3(f_2 bindingComponent, View view, WebView webView2, ProgressBar progressBar2) {
        super(0, view, bindingComponent);
        this.webView = webView2;
        this.progressBar = progressBar2;
    }
}
