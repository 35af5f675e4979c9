/*
 * Declares the views and the view model slot shared by a form layout's bindings. The constructor
 * only stores the twelve views it is given and passes the root and three observed-field slots to
 * ViewDataBinding. Subclasses supply setViewModel and the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.farm.PregnancyRecord;

public abstract class BaseFormBinding extends ViewDataBinding {
    public final TextView dosageLabel;
    public final TextView doseText;
    public final TextView errorText;
    public final TextView hintLabel;
    public final EditText noteInput;
    public final MaterialButton saveButton;
    public final TableLayout scheduleTable;
    public final AppCompatSpinner typeSpinner;
    public final MaterialButton unitsButton;
    /**
     * Nothing in this class assigns it; setViewModel is abstract.
     */
    public PregnancyRecord viewModel;

    public BaseFormBinding(DataBindingComponent component, View view, TextView dosageLabel, TextView doseText, TextView timeText, TextView hintLabel, MaterialButton unitsButton, MaterialButtonToggleGroup routeToggle, MaterialButton saveButton, EditText noteInput, TextView errorText, AppCompatSpinner typeSpinner, TableLayout scheduleTable, MaterialButton cancelButton) {
        // 3 is the number of local field slots that subclasses can register observables in.
        super(component, view, 3);
        this.dosageLabel = dosageLabel;
        this.doseText = doseText;
        this.timeText = timeText;
        this.hintLabel = hintLabel;
        this.unitsButton = unitsButton;
        this.routeToggle = routeToggle;
        this.saveButton = saveButton;
        this.noteInput = noteInput;
        this.errorText = errorText;
        this.typeSpinner = typeSpinner;
        this.scheduleTable = scheduleTable;
        this.cancelButton = cancelButton;
    }

    /**
     * These are declared after the constructor, but as final fields they are still assigned
     * exactly once in it.
     */
    public final TextView timeText;
    public final MaterialButtonToggleGroup routeToggle;
    public final MaterialButton cancelButton;

    public abstract void setViewModel(PregnancyRecord viewModel);

    public static final int NONE_FORM = 0;
}
