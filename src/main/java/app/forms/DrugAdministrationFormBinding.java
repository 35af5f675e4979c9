/*
 * Declares the typed view handles of the drug administration correction fields. The constructor
 * sets each handle once from the views its subclass finds in the inflated layout. Users then reach
 * the inputs, labels, category spinner, date view, submit button and eight option toggles through
 * these final fields.
 */
package app.forms;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import eu.renrinex.android.widget.DateView;

/**
 * Binding of the layout error_correction_fields_drug_administration: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class DrugAdministrationFormBinding extends ViewDataBinding {
    public final TextView amountInput;
    public final Spinner categorySpinner;
    public final TextView commentInput;
    public final TextView countInput;
    public final DateView dateView;
    public final TextView noteInput;
    /**
     * Options 1, 3, 4, 7 and 8 are typed only as View, so callers need a cast to use check-box
     * methods on them. Options 2, 5 and 6 are AppCompatCheckBox.
     */
    public final android.view.View option1Check;
    public final AppCompatCheckBox option2Check;
    public final android.view.View option3Check;
    public final android.view.View option4Check;
    public final AppCompatCheckBox option5Check;
    public final AppCompatCheckBox option6Check;
    public final android.view.View option7Check;
    public final android.view.View option8Check;
    public final TextView quantityInput;
    public final android.view.View submitButton;
    public final TextView subtitleLabel;
    public final TextView textInput;
    public final TextView titleLabel;

    /**
     * localFieldCount goes on to ViewDataBinding as the number of observed fields. Each view
     * argument is stored as given, so a null argument leaves that field null.
     */
    protected DrugAdministrationFormBinding(Object bindingComponent, View root, int localFieldCount, TextView amountInput, Spinner categorySpinner, TextView commentInput, TextView countInput, DateView dateView, TextView noteInput, android.view.View option1Check, AppCompatCheckBox option2Check, android.view.View option3Check, android.view.View option4Check, AppCompatCheckBox option5Check, AppCompatCheckBox option6Check, android.view.View option7Check, android.view.View option8Check, TextView quantityInput, android.view.View submitButton, TextView subtitleLabel, TextView textInput, TextView titleLabel) {
        super(bindingComponent, root, localFieldCount);
        this.amountInput = amountInput;
        this.categorySpinner = categorySpinner;
        this.commentInput = commentInput;
        this.countInput = countInput;
        this.dateView = dateView;
        this.noteInput = noteInput;
        this.option1Check = option1Check;
        this.option2Check = option2Check;
        this.option3Check = option3Check;
        this.option4Check = option4Check;
        this.option5Check = option5Check;
        this.option6Check = option6Check;
        this.option7Check = option7Check;
        this.option8Check = option8Check;
        this.quantityInput = quantityInput;
        this.submitButton = submitButton;
        this.subtitleLabel = subtitleLabel;
        this.textInput = textInput;
        this.titleLabel = titleLabel;
    }
}
