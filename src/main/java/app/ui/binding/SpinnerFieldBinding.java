package app.ui.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;

import app.pigs.ResultViewModel;

public abstract class SpinnerFieldBinding extends N0.z_2 {
    public static final int DEFAULT_VALUE;

    public final AppCompatEditText inputField;

    public final MaterialButton pickButton;

    public final Spinner unitSpinner;

    public ResultViewModel spinnerState;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Each view has a distinct type, so an argument out of order fails to compile.
     */
    public SpinnerFieldBinding(N0.f_2 bindingComponent, View view, AppCompatEditText inputField, MaterialButton pickButton, Spinner unitSpinner) {
        super(4, view, bindingComponent);
        this.inputField = inputField;
        this.pickButton = pickButton;
        this.unitSpinner = unitSpinner;
    }
}
