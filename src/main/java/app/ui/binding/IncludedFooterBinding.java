package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.pigs.WeightUnitViewModel2;
import app.ui.holder.StatusProvider;

/**
 * Binding of the footer's included layout (partial_manual_weight): the setters its including
 * layout calls. OptionFormBinding is that layout's binding.
 */
public abstract class IncludedFooterBinding extends ViewDataBinding {
    protected IncludedFooterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setFormState(StatusProvider formState);

    public abstract void setViewModel(WeightUnitViewModel2 viewModel);
}
