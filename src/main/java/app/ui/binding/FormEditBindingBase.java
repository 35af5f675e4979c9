/*
 * Abstract binding for an edit form. It holds the form's text fields, check box and buttons, plus
 * the model that setViewModel takes. The constructor stores each view once under its form name. It
 * then stores four of the image buttons and the scan button a second time under the names the
 * dialog uses, so both names refer to the same view objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.pigs.ActionViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FormEditBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    /**
     * Each view field is final and is assigned once, in the constructor.
     */
    public final EditText codeEdit;

    public final AppCompatImageButton clearButton;

    public final MaterialCheckBox confirmCheck;

    public final AppCompatImageButton decrementButton;

    public final EditText weightEdit;

    public final EditText dateEdit;

    public final AppCompatImageButton incrementButton;

    public final MaterialButton scanButton;

    public final EditText nameEdit;

    public final EditText noteEdit;

    public final AppCompatImageButton pickButton;

    public final EditText quantityEdit;

    public final EditText searchEdit;

    public ActionViewModel mFormModel;

    /**
     * The steppers and the action button under the names the options dialog uses: positive and
     * negative step the page count, neutral and cancel step the toggle mode.
     */
    public final AppCompatImageButton positiveButton;
    public final AppCompatImageButton negativeButton;
    public final AppCompatImageButton neutralButton;
    public final AppCompatImageButton cancelButton;
    public final MaterialButton actionButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public FormEditBindingBase(DataBindingComponent _bindingComponent, @NonNull View _root, EditText codeEdit, MaterialButton scanButton, EditText quantityEdit, EditText weightEdit, EditText noteEdit, EditText dateEdit, EditText nameEdit, MaterialCheckBox confirmCheck, AppCompatImageButton clearButton, AppCompatImageButton incrementButton, AppCompatImageButton decrementButton, AppCompatImageButton pickButton, EditText searchEdit) {
        // Twenty-five local fields are reserved for a subclass to observe.
        super(_bindingComponent, _root, 25);
        this.codeEdit = codeEdit;
        this.scanButton = scanButton;
        this.quantityEdit = quantityEdit;
        this.weightEdit = weightEdit;
        this.noteEdit = noteEdit;
        this.dateEdit = dateEdit;
        this.nameEdit = nameEdit;
        this.confirmCheck = confirmCheck;
        this.clearButton = clearButton;
        this.incrementButton = incrementButton;
        this.decrementButton = decrementButton;
        this.pickButton = pickButton;
        this.searchEdit = searchEdit;
        // These are aliases, not copies. incrementButton and positiveButton are one view, so a
        // listener or a visibility set through either name affects the same button. The same holds
        // for decrement and negative, pick and neutral, clear and cancel, and scan and action.
        this.positiveButton = incrementButton;
        this.negativeButton = decrementButton;
        this.neutralButton = pickButton;
        this.cancelButton = clearButton;
        this.actionButton = scanButton;
    }

    /** Sets mFormModel and rebinds. */
    public abstract void setViewModel(ActionViewModel formModel);
}
