package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Implementation of the layout weighing_pig_history (the pigs weighed in the last week, WeighingPigListFragment): the
 * views come from the layout's inflation (DataBinderMapper); the screen fills the list itself, so a pass binds nothing.
 */
public class FragmentWeighingPigListBindingImpl extends FragmentWeighingPigListBinding {

    public FragmentWeighingPigListBindingImpl(DataBindingComponent bindingComponent, View root, View filterButton, PartialListBinding list) {
        super(bindingComponent, root, 0, filterButton, list);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
