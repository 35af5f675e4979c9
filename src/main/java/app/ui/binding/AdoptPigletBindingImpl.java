package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;

import binding.AdoptPigletBinding;
import viewmodel.PigViewModel;

/**
 * Binding of adoption_activity (AdoptPigletActivity): the adoption-type group with its sow and pen choices. The
 * piglet's view model is kept for the screen; the layout binds no expression to it.
 */
public final class AdoptPigletBindingImpl extends AdoptPigletBinding {
    public PigViewModel pigViewModel;

    public AdoptPigletBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(eu.renrinex.android.R.id.btnPen),
                root.findViewById(eu.renrinex.android.R.id.sowView), root.findViewById(eu.renrinex.android.R.id.adoption_type));
        setRootTag(root);
    }

    @Override
    public void setPigViewModel(PigViewModel pigViewModel) {
        this.pigViewModel = pigViewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
