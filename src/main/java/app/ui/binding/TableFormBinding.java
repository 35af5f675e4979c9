package app.ui.binding;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.farm.CullRemarkObservation;

/**
 * Table form binding with a label, a text input and a value text. Subclasses bind these to the
 * CullRemarkObservation held in viewModel.
 */
public abstract class TableFormBinding extends N0.z_2
{
    public static final int DEFAULT_VALUE = 0;
    public final TextView valueText;
    public final TextInputEditText inputEdit;
    public final TableLayout table;
    public final TextView labelText;
    public CullRemarkObservation viewModel;

    public TableFormBinding(final N0.f_2 bindingComponent, final View view, final TextView labelText, final TextInputEditText inputEdit, final TextView valueText, final TableLayout table) {
        super(2, view, bindingComponent);
        this.labelText = labelText;
        this.inputEdit = inputEdit;
        this.valueText = valueText;
        this.table = table;
    }
}
