/*
 * Abstract binding that pairs an action button with the binding of an included input row. The
 * included binding is held as a final field, so its views and variables are reached through it.
 * One observable slot is reserved.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IncludedButtonBinding extends ViewDataBinding {
    public static final int NONE;
    public final InputRowBinding mIncludedLayout;
    public final MaterialButton actionButton;

    static {
        NONE = 0;
    }

    public IncludedButtonBinding(DataBindingComponent bindingComp, View view, InputRowBinding mIncludedLayout,
            MaterialButton actionButton) {
        super(bindingComp, view, 1);
        this.mIncludedLayout = mIncludedLayout;
        this.actionButton = actionButton;
    }
}
