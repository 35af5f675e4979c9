package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout api_recent_treatment_card: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class EntryDetailBinding extends ViewDataBinding {
    protected EntryDetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
