/*
 * Holds a button and its text label for a layout that has no bound variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ButtonLabelBinding extends ViewDataBinding {

    public final MaterialButton button;
    public final TextView label;

    public ButtonLabelBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, TextView textView) {
        // A count of 0 means this binding has no observable fields to register.
        super(bindingComponent, view, 0);
        this.button = materialButton;
        this.label = textView;
    }
}
