/*
 * Abstract binding for a search field with back, clear, scan and submit buttons, a text input, a
 * hint, a code input and an included switch row. The same view objects are also exposed under
 * create-drug names, so both sets of names reach one view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import patterns.CodePattern;
import app.farm.DrugEntryForm;
import app.pigs.ToggleViewModel2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SearchFieldBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final MaterialButton backButton;
    public final AppCompatImageButton clearButton;
    public final SwitchRowBinding searchView;
    public final AppCompatImageButton scanButton;
    public final MaterialButton submitButton;
    public final AppCompatEditText inputEdit;
    public final AppCompatTextView hintView;
    public final AppCompatEditText codeEdit;
    public DrugEntryForm primaryItem;
    public ToggleViewModel2 detailItem;
    public CodePattern secondaryItem;
    /** The create-drug screen's names for its views: the registration code, its alphanumeric toggle, the stepper and the two buttons. */
    public final AppCompatEditText registrationCode;
    public final SwitchRowBinding alphaNumericToggle;
    public final AppCompatImageButton increaseButton;
    public final AppCompatImageButton decreaseButton;
    public final MaterialButton saveButton;
    public final MaterialButton cancelButton;

    public SearchFieldBinding(final DataBindingComponent bindingComponent, final View view, final MaterialButton backButton, final AppCompatImageButton clearButton, final SwitchRowBinding searchView, final AppCompatImageButton scanButton, final MaterialButton submitButton, final AppCompatEditText inputEdit, final AppCompatTextView hintView, final AppCompatEditText codeEdit) {
        // Six observed local fields; the view arguments are stored without checks.
        super(bindingComponent, view, 6);
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.searchView = searchView;
        this.scanButton = scanButton;
        this.submitButton = submitButton;
        this.inputEdit = inputEdit;
        this.hintView = hintView;
        this.codeEdit = codeEdit;
        // Aliases: inputEdit is registrationCode, searchView alphaNumericToggle, scanButton
        // increaseButton, clearButton decreaseButton, submitButton saveButton and backButton
        // cancelButton; codeEdit and hintView have no second name.
        this.registrationCode = inputEdit;
        this.alphaNumericToggle = searchView;
        this.increaseButton = scanButton;
        this.decreaseButton = clearButton;
        this.saveButton = submitButton;
        this.cancelButton = backButton;
    }

    public abstract void setPrimaryItem(final DrugEntryForm drugEntryForm);

    public abstract void setSecondaryItem(final CodePattern sessionHolder);

    /** Binds the create-drug view model whose code, amount and state the layout shows, and asks the layout to rebind. */
    public final void setViewModel(ToggleViewModel2 viewModel) {
        // No dirty bit or property notification is set here; requestRebind only schedules a pass,
        // and what it rebinds is decided by executeBindings, which this abstract class leaves to
        // subclasses.
        this.detailItem = viewModel;
        requestRebind();
    }
}
