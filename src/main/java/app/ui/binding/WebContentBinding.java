package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import N0.f_2;
import N0.z_2;

/**
 * Holds the views of the web content layout. Every field is final and assigned only in this
 * constructor.
 */
public abstract class WebContentBinding extends z_2 {
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final ItemViewModel viewModel;
    public final WebView webView;

    public WebContentBinding(f_2 bindingComponent, View view, ItemViewModel itemViewModel, ProgressBar progressBar, WebView webView, TextView textView) {
        super(1, view, bindingComponent);
        this.viewModel = itemViewModel;
        this.progressBar = progressBar;
        this.webView = webView;
        this.titleView = textView;
    }
}
