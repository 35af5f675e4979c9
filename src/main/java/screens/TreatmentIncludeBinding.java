package screens;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class TreatmentIncludeBinding extends ViewDataBinding {
    public final android.view.View Vaccinated;

    protected TreatmentIncludeBinding(Object bindingComponent, View root, int localFieldCount, android.view.View Vaccinated) {
        super(bindingComponent, root, localFieldCount);
        this.Vaccinated = Vaccinated;
    }
}
