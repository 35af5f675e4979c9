/*
 * Abstract binding base that keeps one anchor view. Its two constructors differ only in the
 * observable-field count passed to ViewDataBinding, 0 or 2, and in whether the anchor arrives
 * typed as an EditText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AnchorViewBinding extends ViewDataBinding {
    public final View anchorView;

    public AnchorViewBinding(DataBindingComponent bindingComponent, View view, View anchorView) {
        super(bindingComponent, view, 0);
        this.anchorView = anchorView;
    }
    public AnchorViewBinding(DataBindingComponent bindingComponent, View view, EditText editText) {
        super(bindingComponent, view, 2);
        this.anchorView = editText;
    }
}
