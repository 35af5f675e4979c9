/*
 * Holds four edit-text views from a form layout and a WeightUnitViewModel variable. The
 * constructor declares five observable local fields to ViewDataBinding. A subclass implements
 * setFormModel and the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import app.pigs.WeightUnitViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FourEditTextBinding extends ViewDataBinding {

    public final EditText firstField;
    public WeightUnitViewModel formViewModel;
    public final EditText fourthField;
    public final EditText secondField;
    public final EditText thirdField;

    public FourEditTextBinding(DataBindingComponent fragmentBinding, View parent, EditText firstField, EditText secondField, EditText thirdField, EditText fourthField) {
        // 5 is the count of observable fields the subclass tracks.
        super(fragmentBinding, parent, 5);
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
    }

    public abstract void setFormModel(WeightUnitViewModel arg1);
}
