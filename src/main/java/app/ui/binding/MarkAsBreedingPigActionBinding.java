package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout action_summary_mark_breeding_pigs: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class MarkAsBreedingPigActionBinding extends ViewDataBinding {
    public app.farm.PenMoveRecord model;

    protected MarkAsBreedingPigActionBinding(Object bindingComponent, View root, int localFieldCount, app.farm.PenMoveRecord model) {
        super(bindingComponent, root, localFieldCount);
        this.model = model;
    }

    public abstract void setModel(app.farm.PenMoveRecord model);
}
