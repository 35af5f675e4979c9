/*
 * Holds a web view, a progress bar and a title text view, together with an ItemViewModel fixed at
 * construction. A subclass supplies them, and one observable local field is reserved.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class WebContentBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView titleView;
    /**
     * Final, so the model cannot be replaced after construction.
     */
    public final ItemViewModel viewModel;
    public final WebView webView;

    public WebContentBinding(DataBindingComponent bindingComponent, View view, ItemViewModel itemViewModel, ProgressBar progressBar, WebView webView, TextView textView) {
        super(bindingComponent, view, 1);
        this.viewModel = itemViewModel;
        this.progressBar = progressBar;
        this.webView = webView;
        this.titleView = textView;
    }
}
