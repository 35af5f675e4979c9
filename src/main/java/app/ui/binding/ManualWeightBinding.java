/*
 * Declares an abstract binding for manual weight entry, holding an action button, a radio group
 * with a manual option, two text inputs, a unit spinner, a hint text and an included
 * AbstractCardBinding. It only stores the views passed to its constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ManualWeightBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final MaterialButton actionButton;
    public final TextView hintView;
    public final RadioButton manualRadio;
    public final EditText noteInput;
    public final EditText unitGroup;
    /**
     * unitModel is an included binding, not a view, so its own variables are set through that
     * binding.
     */
    public final AbstractCardBinding unitModel;
    public final AppCompatSpinner unitSpinner;
    public final RadioGroup weightInput;

    /**
     * Fields are assigned by argument position. The first EditText goes to unitGroup, the second
     * to noteInput, and the RadioButton to manualRadio. Callers must pass them in this order.
     */
    public ManualWeightBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, EditText editText, RadioGroup radioGroup, AbstractCardBinding abstractCardBinding, AppCompatSpinner appCompatSpinner, TextView textView, EditText editText2, RadioButton radioButton) {
        // The 1 is the count of observable fields this binding tracks.
        super(bindingComponent, view, 1);
        this.actionButton = materialButton;
        this.unitGroup = editText;
        this.weightInput = radioGroup;
        this.unitModel = abstractCardBinding;
        this.unitSpinner = appCompatSpinner;
        this.hintView = textView;
        this.noteInput = editText2;
        this.manualRadio = radioButton;
    }
}
