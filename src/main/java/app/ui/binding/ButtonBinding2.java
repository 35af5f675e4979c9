/*
 * Holds a MaterialButton and a nested BaseListBinding for subclasses; it keeps no dirty bits and
 * binds nothing itself.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ButtonBinding2 extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialButton button;
    public final BaseListBinding innerBinding;

    public ButtonBinding2(DataBindingComponent _bindingComponent, View _root, MaterialButton button, BaseListBinding innerBinding) {
        // The 1 reserves one observed-field slot for subclasses to register.
        super(_bindingComponent, _root, 1);
        this.button = button;
        this.innerBinding = innerBinding;
    }
}
