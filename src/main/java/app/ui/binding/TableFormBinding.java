/*
 * Abstract binding base for a table form: a label, a text input, a value text and the TableLayout
 * itself. It tracks two observable fields and leaves the CullRemarkObservation view model null in
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.farm.CullRemarkObservation;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TableFormBinding extends ViewDataBinding
{
    public static final int DEFAULT_VALUE = 0;
    public final TextView valueText;
    public final TextInputEditText inputEdit;
    public final TableLayout table;
    public final TextView labelText;
    public CullRemarkObservation viewModel;

    /**
     * The label comes first and the table last, with valueText following the input.
     */
    public TableFormBinding(final DataBindingComponent bindingComponent, final View view, final TextView labelText, final TextInputEditText inputEdit, final TextView valueText, final TableLayout table) {
        super(bindingComponent, view, 2);
        this.labelText = labelText;
        this.inputEdit = inputEdit;
        this.valueText = valueText;
        this.table = table;
    }
}
