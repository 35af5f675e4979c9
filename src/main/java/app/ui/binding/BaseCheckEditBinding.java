package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.farm.HeatBreedingRecord;
import app.model.Pig;
import N0.f_2;
import N0.z_2;

/**
 * Base class for a binding with two checkboxes and a value input. form and subject are set through
 * the abstract setters that the subclass implements.
 */
public abstract class BaseCheckEditBinding extends z_2 {
    public static final int DEFAULT_ID;
    public final CheckBox activeCheck;
    public final CheckBox enabledCheck;
    public HeatBreedingRecord form;
    public Pig subject;
    public final EditText valueInput;

    static {
        DEFAULT_ID = 0;
    }

    public BaseCheckEditBinding(f_2 bindingComponent, View root, CheckBox enabledCheck, CheckBox activeCheck, EditText valueInput) {
        super(4, root, bindingComponent);
        this.enabledCheck = enabledCheck;
        this.activeCheck = activeCheck;
        this.valueInput = valueInput;
    }

    public abstract void setForm(HeatBreedingRecord heatBreedingRecord);

    public abstract void setSubject(Pig pig);
}
