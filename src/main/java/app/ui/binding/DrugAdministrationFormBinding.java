/*
 * Holds the form's views and one PregnancyRecord view model, and leaves setViewModel to the
 * subclass. The constructor receives twelve views and stores six of them twice: view11, view12,
 * view13, view14, view16 and view8 are also exposed as errorText, doseText, hintLabel,
 * routeToggle, typeSpinner and scheduleTable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import app.farm.PregnancyRecord;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Layout binding base of FormSettingsBinding: its views, included bindings and variables.
 */
public abstract class DrugAdministrationFormBinding extends ViewDataBinding {
    public final TextView dosageLabel;
    public final TextView view13;
    public final TextView timeText;
    public final TextView view12;
    public final MaterialButton unitsButton;
    public final MaterialButtonToggleGroup view14;
    public final MaterialButton saveButton;
    public final EditText noteInput;
    public final TextView view11;
    public final AppCompatSpinner view16;
    public final TableLayout view8;
    public final MaterialButton cancelButton;
    /** The pig status screen's names for the views above (PigStatusFragment). */
    public final TextView errorText;
    public final TextView doseText;
    public final TextView hintLabel;
    public final MaterialButtonToggleGroup routeToggle;
    public final AppCompatSpinner typeSpinner;
    public final TableLayout scheduleTable;
    /**
     * The constructor does not assign this, so it stays null until something sets it.
     */
    protected PregnancyRecord viewModel;

    protected DrugAdministrationFormBinding(Object bindingComponent, View root, TextView dosageLabel,
            TextView view13, TextView timeText, TextView view12, MaterialButton unitsButton,
            MaterialButtonToggleGroup view14, MaterialButton saveButton, EditText noteInput,
            TextView view11, AppCompatSpinner view16, TableLayout view8, MaterialButton cancelButton) {
        // 3 is the number of observable local fields, slots 0 to 2, that a subclass may register.
        super(bindingComponent, root, 3);
        this.dosageLabel = dosageLabel;
        this.view13 = view13;
        this.timeText = timeText;
        this.view12 = view12;
        this.unitsButton = unitsButton;
        this.view14 = view14;
        this.saveButton = saveButton;
        this.noteInput = noteInput;
        this.view11 = view11;
        this.view16 = view16;
        this.view8 = view8;
        this.cancelButton = cancelButton;
        // Each alias points at the same view object as its numbered field, so a change made
        // through either name is seen through the other.
        this.errorText = view11;
        this.doseText = view12;
        this.hintLabel = view13;
        this.routeToggle = view14;
        this.typeSpinner = view16;
        this.scheduleTable = view8;
    }

    public abstract void setViewModel(PregnancyRecord paramPregnancyRecord);
}
