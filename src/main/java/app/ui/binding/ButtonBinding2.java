package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import binding.BindingComponent;
import binding.ViewDataBinding;

/**
 * Base for a layout holding a MaterialButton and an included list binding. Subclasses bind the
 * data; this class only keeps the views.
 */
public abstract class ButtonBinding2 extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialButton button;
    public final BaseListBinding innerBinding;

    public ButtonBinding2(BindingComponent _bindingComponent, View _root, MaterialButton button, BaseListBinding innerBinding) {
        super(1, _root, _bindingComponent);
        this.button = button;
        this.innerBinding = innerBinding;
    }
}
