/*
 * Abstract base binding that holds a tabbed layout's views (buttons, a WebView, texts, a checkbox
 * and a TabLayout) together with a TextFormatViewModel that subclasses bind through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;

import app.pigs.TextFormatViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TabbedWebBinding extends ViewDataBinding {

    public static final int NONE;

    /**
     * Unlike the views, this field is not final, so the model can be replaced after construction
     * while the views stay fixed.
     */
    public TextFormatViewModel viewModel;

    public final MaterialButton saveButton;

    public final WebView webView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final MaterialButton cancelButton;

    public final TextView hintText;

    public final MaterialCheckBox confirmCheckBox;

    public final TabLayout tabLayout;
    /** Views under the names their users call them by. */
    public final MaterialButton group;

    static {
        NONE = 0;
    }

    public TabbedWebBinding(DataBindingComponent bindingComponent, View root, MaterialButton saveButton, WebView webView, TextView titleText, TextView subtitleText, MaterialButton cancelButton, TextView hintText, MaterialCheckBox confirmCheckBox, TabLayout tabLayout) {
        // One local field slot is reserved for an observed value.
        super(bindingComponent, root, 1);
        this.saveButton = saveButton;
        this.webView = webView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cancelButton = cancelButton;
        this.hintText = hintText;
        this.confirmCheckBox = confirmCheckBox;
        this.tabLayout = tabLayout;
        // group is the same MaterialButton object as saveButton, so anything set through either
        // name affects one view.
        this.group = saveButton;
    }

    public abstract void setViewModel(TextFormatViewModel viewModel);
}
