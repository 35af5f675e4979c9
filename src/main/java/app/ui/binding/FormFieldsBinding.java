/*
 * Abstract binding base holding an edit field, a spinner, a material button and three text views,
 * with four observable fields tracked. The FeedWeightState view model is left null by the
 * constructor, for a subclass or caller to assign.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.pigs.FeedWeightState;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FormFieldsBinding extends ViewDataBinding
{
    public static final int DEFAULT_VALUE = 0;
    public final EditText inputEdit;
    public final TextView labelText;
    public final MaterialButton actionButton;
    public final Spinner spinner;
    public final TextView secondText;
    public FeedWeightState viewModel;
    public final TextView firstText;

    /**
     * Argument order differs from field order: firstText is fifth and secondText last, so callers
     * must pass them in that order.
     */
    public FormFieldsBinding(final DataBindingComponent bindingComponent, final View view, final EditText inputEdit, final TextView labelText, final MaterialButton actionButton, final Spinner spinner, final TextView firstText, final TextView secondText) {
        super(bindingComponent, view, 4);
        this.inputEdit = inputEdit;
        this.labelText = labelText;
        this.actionButton = actionButton;
        this.spinner = spinner;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
