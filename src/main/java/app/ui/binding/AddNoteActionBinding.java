package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout action_summary_add_note: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class AddNoteActionBinding extends ViewDataBinding {
    public app.farm.MessageRecord model;

    protected AddNoteActionBinding(Object bindingComponent, View root, int localFieldCount, app.farm.MessageRecord model) {
        super(bindingComponent, root, localFieldCount);
        this.model = model;
    }

    public abstract void setModel(app.farm.MessageRecord model);
}
