/*
 * Declares the abstract data-binding holder for a record-editing layout. It keeps direct
 * references to the layout's inputs, buttons and date widgets, two nested bindings, and the view
 * model and presenter that a concrete subclass binds to them. Construction only stores these
 * references. Filling the views is left to whichever subclass implements the two setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.widget.DateView;

import app.ui2.ActivityHost;
import viewmodel.DoseInputViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EditRecordBinding extends ViewDataBinding {

    public final AppCompatEditText amountInput;

    public final SwitchRowBinding categoryPicker;

    public final AppCompatImageButton clearButton;

    public final CardBinding5 nameField;

    public final AppCompatEditText noteInput;

    public final TextView dateLabel;

    public final DateView dateView;

    public final AppCompatImageButton removeButton;

    public final AppCompatEditText unitInput;

    public final MaterialButton saveButton;

    public final MaterialButton cancelButton;

    public DoseInputViewModel viewModel;

    public ActivityHost presenter;

    /**
     * Passes the binding component, root view and programIndex straight to ViewDataBinding, then
     * stores each reference unchanged. categoryPicker and nameField hold other binding objects
     * rather than plain views.
     */
    public EditRecordBinding(DataBindingComponent bindingComponent, View root, int programIndex, AppCompatEditText amountInput, SwitchRowBinding categoryPicker, AppCompatImageButton clearButton, CardBinding5 nameField, AppCompatEditText noteInput, TextView dateLabel, DateView dateView, AppCompatImageButton removeButton, AppCompatEditText unitInput, MaterialButton saveButton, MaterialButton cancelButton) {
        super(bindingComponent, root, programIndex);

        this.amountInput = amountInput;
        this.categoryPicker = categoryPicker;
        this.clearButton = clearButton;
        this.nameField = nameField;
        this.noteInput = noteInput;
        this.dateLabel = dateLabel;
        this.dateView = dateView;
        this.removeButton = removeButton;
        this.unitInput = unitInput;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
    }

    /**
     * These are abstract, and nothing in this class assigns presenter or viewModel. Both stay null
     * until an implementation sets them.
     */
    public abstract void setPresenter(ActivityHost presenter);

    public abstract void setViewModel(DoseInputViewModel viewModel);

}
