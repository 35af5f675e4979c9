/*
 * Abstract base binding that holds an included input-row binding and a confirm button for
 * subclasses to bind.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding3 extends ViewDataBinding {

    public static final int NONE;

    public final InputRowBinding viewModel;

    public final MaterialButton confirmButton;

    static {
        NONE = 0;
    }

    public ButtonBarBinding3(DataBindingComponent bindingComponent, View root, InputRowBinding viewModel, MaterialButton confirmButton) {
        // The 1 tells the base class to reserve one local field slot for observed values.
        super(bindingComponent, root, 1);
        this.viewModel = viewModel;
        this.confirmButton = confirmButton;
    }
}
