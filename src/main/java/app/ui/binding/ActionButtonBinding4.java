/*
 * Abstract data-binding base that holds the action button, the included stepper row binding and
 * the label of one layout, all passed in by a subclass. The 3 given to the super constructor is
 * the number of observable local-field slots the binding tracks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.pigs.CounterViewModel2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding4 extends ViewDataBinding {
    public ActionButtonBinding4(DataBindingComponent component, View root, MaterialButton buttonAction, StepperBinding includeRow, TextView textLabel) {
        super(component, root, 3);
        this.buttonAction = buttonAction;
        this.includeRow = includeRow;
        this.textLabel = textLabel;
    }
    public final MaterialButton buttonAction;
    public final StepperBinding includeRow;
    public final TextView textLabel;
    /**
     * This field has no setter here, so a subclass or caller has to assign it.
     */
    public CounterViewModel2 viewModel;
    public static final int DEFAULT_VALUE = 0;
}
