/*
 * Abstract holder for an edit form's views. The constructor stores eight EditText inputs and five
 * TextView labels, and reserves ten local field ids. Subclasses decide how setEditable and
 * setFormState apply the editable flag and the WeightUnitViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.pigs.WeightUnitViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding5 extends ViewDataBinding {
    public final EditText eighthInput;
    public final TextView eighthLabel;
    public final EditText eleventhInput;
    public final EditText fifthInput;
    public final TextView fifthLabel;
    public final EditText fourthInput;
    public final TextView fourthLabel;
    public boolean mEditable;
    public WeightUnitViewModel mFormState;
    public final EditText ninthInput;
    public final TextView ninthLabel;
    public final EditText seventhInput;
    public final TextView seventhLabel;
    public final EditText sixthInput;
    public final EditText tenthInput;

    public abstract void setEditable(boolean editable);

    public abstract void setFormState(WeightUnitViewModel formState);

    /**
     * Callers must pass the views in this parameter order, which differs from the field order; for
     * example, the first EditText argument becomes eighthInput.
     */
    public EditFormBinding5(DataBindingComponent bindingComponent, View view, TextView eighthLabel, EditText eighthInput, EditText fifthInput, TextView fifthLabel, TextView fourthLabel, EditText fourthInput, EditText ninthInput, EditText seventhInput, EditText sixthInput, TextView ninthLabel, TextView seventhLabel, EditText tenthInput, EditText eleventhInput) {
        // The 10 is the number of local field ids kept for observed values.
        super(bindingComponent, view, 10);
        this.eighthLabel = eighthLabel;
        this.eighthInput = eighthInput;
        this.fifthInput = fifthInput;
        this.fifthLabel = fifthLabel;
        this.fourthLabel = fourthLabel;
        this.fourthInput = fourthInput;
        this.ninthInput = ninthInput;
        this.seventhInput = seventhInput;
        this.sixthInput = sixthInput;
        this.ninthLabel = ninthLabel;
        this.seventhLabel = seventhLabel;
        this.tenthInput = tenthInput;
        this.eleventhInput = eleventhInput;
    }
}
