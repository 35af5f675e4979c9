/*
 * Abstract binding base for a spinner, a title, a SwitchCompat and an edit field. The constructor
 * stores the views and tracks three observable fields. It leaves the MessageRecord view model null
 * until a subclass or caller sets it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.farm.MessageRecord;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FormSpinnerBinding extends ViewDataBinding
{
    public static final int DEFAULT_VALUE = 0;
    public final EditText inputEdit;
    public final Spinner spinner;
    public final SwitchCompat enabledSwitch;
    public MessageRecord viewModel;
    public final TextView titleText;

    /**
     * The spinner comes first and the edit field last in the arguments.
     */
    public FormSpinnerBinding(final DataBindingComponent bindingComponent, final View view, final Spinner spinner, final TextView titleText, final SwitchCompat enabledSwitch, final EditText inputEdit) {
        super(bindingComponent, view, 3);
        this.spinner = spinner;
        this.titleText = titleText;
        this.enabledSwitch = enabledSwitch;
        this.inputEdit = inputEdit;
    }
}
