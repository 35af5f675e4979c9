/*
 * Abstract binding for an input row with an edit text, a pick button and a unit spinner. It has a
 * ResultViewModel variable for subclasses to bind, and four local field slots for observables they
 * register.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;

import app.pigs.ResultViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerFieldBinding extends ViewDataBinding {
    /**
     * A constant zero from the static block; it is not read in this class.
     */
    public static final int DEFAULT_VALUE;

    public final AppCompatEditText inputField;

    public final MaterialButton pickButton;

    public final Spinner unitSpinner;

    public ResultViewModel spinnerState;

    static {
        DEFAULT_VALUE = 0;
    }

    public SpinnerFieldBinding(DataBindingComponent bindingComponent, View view, AppCompatEditText inputField, MaterialButton pickButton, Spinner unitSpinner) {
        super(bindingComponent, view, 4);
        this.inputField = inputField;
        this.pickButton = pickButton;
        this.unitSpinner = unitSpinner;
    }
}
