package app.ui.binding;

import android.view.View;
import android.widget.EditText;

/**
 * The EditText constructor passes 2 instead of 0 and stores the EditText as anchorView.
 */
public abstract class AnchorViewBinding extends N0.z_2 {
    public final View anchorView;

    public AnchorViewBinding(N0.f_2 bindingComponent, View view, View anchorView) {
        super(0, view, bindingComponent);
        this.anchorView = anchorView;
    }
    public AnchorViewBinding(N0.f_2 bindingComponent, View view, EditText editText) {
        super(2, view, bindingComponent);
        this.anchorView = editText;
    }
}
