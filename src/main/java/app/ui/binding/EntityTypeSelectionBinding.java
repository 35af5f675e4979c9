package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.Spinner;

/**
 * Binding of the layout fragment_add_note: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class EntityTypeSelectionBinding extends ViewDataBinding {
    public final android.view.View entityTypeLabel;
    public final Spinner entityTypeSpinner;

    protected EntityTypeSelectionBinding(Object bindingComponent, View root, int localFieldCount, android.view.View entityTypeLabel, Spinner entityTypeSpinner) {
        super(bindingComponent, root, localFieldCount);
        this.entityTypeLabel = entityTypeLabel;
        this.entityTypeSpinner = entityTypeSpinner;
    }
}
