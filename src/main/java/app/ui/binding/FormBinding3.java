/*
 * Abstract binding for a filter form. It has a name input with a clear button, a date label,
 * input, DateView and clear button, and a note input. It also has apply and reset buttons, a
 * summary text, a sort spinner and an included SwitchRowBinding filter panel. The constructor
 * stores each view from its matching argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.widget.DateView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding3 extends ViewDataBinding {
    public final Spinner sortSpinner;
    public final DateView dateView;
    public final AppCompatImageButton clearDateButton;
    /**
     * A binding for an included layout rather than a view, so the panel's own views are reached
     * through it.
     */
    public final SwitchRowBinding filterPanel;
    public final AppCompatImageButton clearNameButton;

    public final AppCompatEditText dateInput;
    public final TextView dateLabel;

    public final AppCompatEditText nameInput;

    public final AppCompatEditText noteInput;

    public final MaterialButton applyButton;

    public final MaterialButton resetButton;

    public final AppCompatTextView summaryText;

    public FormBinding3(DataBindingComponent bindingComponent, View root, AppCompatEditText nameInput,
            SwitchRowBinding filterPanel, AppCompatImageButton clearNameButton, TextView dateLabel,
            AppCompatEditText dateInput, DateView dateView, AppCompatImageButton clearDateButton,
            AppCompatEditText noteInput, MaterialButton applyButton, MaterialButton resetButton,
            AppCompatTextView summaryText, Spinner sortSpinner) {
        // Eight local observed fields, so a subclass's onFieldChange receives local field ids 0 to
        // 7.
        super(bindingComponent, root, 8);
        this.nameInput = nameInput;
        this.filterPanel = filterPanel;
        this.clearNameButton = clearNameButton;
        this.dateLabel = dateLabel;
        this.dateInput = dateInput;
        this.dateView = dateView;
        this.clearDateButton = clearDateButton;
        this.noteInput = noteInput;
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.summaryText = summaryText;
        this.sortSpinner = sortSpinner;
    }

}
