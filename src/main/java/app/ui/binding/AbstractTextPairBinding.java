/*
 * Holds a title and a value text view, plus an action item model field that subclasses may fill;
 * the base binding reserves one observed field slot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.actions.ActionItemModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextPairBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView valueView;

    public ActionItemModel viewModel;

    public AbstractTextPairBinding(DataBindingComponent bindingComponent, View view, TextView title, TextView value) {
        super(bindingComponent, view, 1);
        this.titleView = title;
        this.valueView = value;
    }
}
