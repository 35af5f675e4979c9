/*
 * Abstract data-binding base for a layout with a MaterialButton and an embedded ListPanelBinding,
 * both fixed at construction. It tells ViewDataBinding it has one observable local field.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ButtonBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton buttonView;
    public final ListPanelBinding cardBinding;

    static {
        DEFAULT_VALUE = 0;
    }

    public ButtonBindingBase(DataBindingComponent bindingComponent, View root, MaterialButton buttonView, ListPanelBinding cardBinding) {
        super(bindingComponent, root, 1);
        this.buttonView = buttonView;
        this.cardBinding = cardBinding;
    }
}
