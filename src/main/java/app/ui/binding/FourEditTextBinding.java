package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import app.pigs.WeightUnitViewModel;
import N0.f_2;
import N0.z_2;

/**
 * Abstract holder of four edit fields. The form model is set by subclasses through setFormModel.
 */
public abstract class FourEditTextBinding extends z_2 {

    public final EditText firstField;
    public WeightUnitViewModel formViewModel;
    public final EditText fourthField;
    public final EditText secondField;
    public final EditText thirdField;

    public FourEditTextBinding(f_2 fragmentBinding, View parent, EditText firstField, EditText secondField, EditText thirdField, EditText fourthField) {
        super(5, parent, fragmentBinding);
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
    }

    public abstract void setFormModel(WeightUnitViewModel arg1);
}
