/*
 * Abstract data-binding base for a layout holding one MaterialButton, exposing the button and a
 * settable SelectionViewModel for subclasses to bind against.
 */
package app.ui.binding;

import android.view.View;

import app.pigs.SelectionViewModel;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton actionButton;
    public SelectionViewModel buttonModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ButtonBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton) {
        // The 3 is the count of observable local fields that subclasses may register.
        super(bindingComponent, view, 3);
        this.actionButton = materialButton;
    }
}
