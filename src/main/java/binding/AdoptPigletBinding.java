package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class AdoptPigletBinding extends ViewDataBinding {
    public final android.view.View adoptToPenRadio;
    public final android.widget.CompoundButton adoptToSowRadio;
    public final android.widget.CompoundButton adoptionTypeGroup;

    protected AdoptPigletBinding(Object bindingComponent, View root, int localFieldCount, android.view.View adoptToPenRadio, android.widget.CompoundButton adoptToSowRadio, android.widget.CompoundButton adoptionTypeGroup) {
        super(bindingComponent, root, localFieldCount);
        this.adoptToPenRadio = adoptToPenRadio;
        this.adoptToSowRadio = adoptToSowRadio;
        this.adoptionTypeGroup = adoptionTypeGroup;
    }
}
