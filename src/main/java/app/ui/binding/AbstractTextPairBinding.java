package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.actions.ActionItemModel;

/**
 * Holds the title and value views and the ActionItemModel that subclasses bind to them.
 */
public abstract class AbstractTextPairBinding extends N0.z_2 {

    public final TextView titleView;
    public final TextView valueView;

    public ActionItemModel viewModel;

    public AbstractTextPairBinding(N0.f_2 bindingComponent, View view, TextView title, TextView value) {
        super(1, view, bindingComponent);
        this.titleView = title;
        this.valueView = value;
    }
}
