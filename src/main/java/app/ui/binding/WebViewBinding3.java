/*
 * Holds the web view and progress bar of a layout for data binding. It binds no variables and
 * declares 0 observed-field slots to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class WebViewBinding3 extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final WebView webView;

    public WebViewBinding3(DataBindingComponent bindingComponent, View view, WebView webView2, ProgressBar progressBar2) {
        super(bindingComponent, view, 0);
        this.webView = webView2;
        this.progressBar = progressBar2;
    }
}
