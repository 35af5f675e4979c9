package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;

public abstract class WebViewBinding extends N0.z_2 {
  public final MaterialButton actionButton;
  
  public final ProgressBar loadingBar;
  
  public final WebView webView;
  
  /**
   * Takes the button, then the web view, then the progress bar. Each field is final and is set
   * only here.
   */
  public WebViewBinding(final N0.f_2 component, final View root, final MaterialButton actionButton, final WebView webView, final ProgressBar loadingBar) {
    super(0,root,component
    );
    this.actionButton=actionButton;
    this.webView=webView;
    this.loadingBar=loadingBar;
  }
  
  public static final int DEFAULT_FLAGS = 0;
}
