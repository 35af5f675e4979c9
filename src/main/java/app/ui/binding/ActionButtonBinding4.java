package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.pigs.CounterViewModel2;

/**
 * Holds an action button, a label and a nested stepper row; viewModel has no setter declared here.
 */
public abstract class ActionButtonBinding4 extends N0.z_2 {
    public ActionButtonBinding4(N0.f_2 component, View root, MaterialButton buttonAction, StepperBinding includeRow, TextView textLabel) {
        super(3, root, component);
        this.buttonAction = buttonAction;
        this.includeRow = includeRow;
        this.textLabel = textLabel;
    }
    public final MaterialButton buttonAction;
    public final StepperBinding includeRow;
    public final TextView textLabel;
    public CounterViewModel2 viewModel;
    public static final int DEFAULT_VALUE = 0;
}
