package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class CollectNegativeWeighingReferenceWeightBinding extends ViewDataBinding {
    public app.pigs.LabelViewModel headerViewModel;

    protected CollectNegativeWeighingReferenceWeightBinding(Object bindingComponent, View root, int localFieldCount, app.pigs.LabelViewModel headerViewModel) {
        super(bindingComponent, root, localFieldCount);
        this.headerViewModel = headerViewModel;
    }

    public abstract void setHeaderViewModel(app.pigs.LabelViewModel headerViewModel);
}
