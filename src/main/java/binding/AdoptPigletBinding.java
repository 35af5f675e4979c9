package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class AdoptPigletBinding extends ViewDataBinding {
    public final android.widget.RadioButton adoptToPenRadio;
    public final android.widget.RadioButton adoptToSowRadio;
    public final android.widget.RadioGroup adoptionTypeGroup;

    protected AdoptPigletBinding(Object bindingComponent, View root, int localFieldCount, android.widget.RadioButton adoptToPenRadio, android.widget.RadioButton adoptToSowRadio, android.widget.RadioGroup adoptionTypeGroup) {
        super(bindingComponent, root, localFieldCount);
        this.adoptToPenRadio = adoptToPenRadio;
        this.adoptToSowRadio = adoptToSowRadio;
        this.adoptionTypeGroup = adoptionTypeGroup;
    }

    public abstract void setPigViewModel(viewmodel.PigViewModel pigViewModel);
}
