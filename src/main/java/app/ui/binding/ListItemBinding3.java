/*
 * Abstract base for a list row with a label TextView and a value TextView, both handed in by the
 * subclass constructor. The item field holds a FeederRecord, and the 0 passed to the base means no
 * local fields are observed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.model.FeederRecord;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding3 extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public FeederRecord item;

    public final TextView labelView;

    public final TextView valueView;

    static {
        DEFAULT_ID = 0;
    }

    public ListItemBinding3(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2) {
        super(bindingComponent, view, 0);
        this.labelView = textView;
        this.valueView = textView2;
    }
}
