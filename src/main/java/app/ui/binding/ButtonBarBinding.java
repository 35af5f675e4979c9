/*
 * Declares the shape of a data binding for a bar of four Material buttons. The four button
 * references are fixed when a subclass constructor passes them in, and viewModel holds the bound
 * BarnLayoutViewModel.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.pigs.BarnLayoutViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public static final int CLASS_INIT;

    public BarnLayoutViewModel viewModel;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final MaterialButton thirdButton;

    public final MaterialButton fourthButton;

    static {
        CLASS_INIT = 0;
    }

    public ButtonBarBinding(DataBindingComponent _bindingComponent, View _root,
                            MaterialButton firstButton, MaterialButton secondButton,
                            MaterialButton thirdButton, MaterialButton fourthButton) {
        // The third argument reserves one slot for an observed field, which is the count a
        // subclass's change tracking relies on.
        super(_bindingComponent, _root, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }
}
