/*
 * Declares the views and data shared by a check-and-edit layout binding: two checkboxes, a text
 * input, a HeatBreedingRecord form and a Pig subject. A subclass implements setForm and
 * setSubject.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.farm.HeatBreedingRecord;
import app.model.Pig;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCheckEditBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final CheckBox activeCheck;
    public final CheckBox enabledCheck;
    public HeatBreedingRecord form;
    public Pig subject;
    public final EditText valueInput;

    static {
        DEFAULT_ID = 0;
    }

    public BaseCheckEditBinding(DataBindingComponent bindingComponent, View root, CheckBox enabledCheck, CheckBox activeCheck, EditText valueInput) {
        // Reserves four local field ids for observable registrations made by subclasses.
        super(bindingComponent, root, 4);
        this.enabledCheck = enabledCheck;
        this.activeCheck = activeCheck;
        this.valueInput = valueInput;
    }

    public abstract void setForm(HeatBreedingRecord heatBreedingRecord);

    public abstract void setSubject(Pig pig);
}
