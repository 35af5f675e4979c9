/*
 * Holds an action button, a WebView and a loading ProgressBar for a layout binding; the
 * constructor only stores them and reports no observed fields to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
  public final MaterialButton actionButton;
  
  public final ProgressBar loadingBar;
  
  public final WebView webView;
  
  public WebViewBinding(final DataBindingComponent component, final View root, final MaterialButton actionButton, final WebView webView, final ProgressBar loadingBar) {
    super(component, root, 0);
    this.actionButton=actionButton;
    this.webView=webView;
    this.loadingBar=loadingBar;
  }
  
  public static final int DEFAULT_FLAGS = 0;
}
