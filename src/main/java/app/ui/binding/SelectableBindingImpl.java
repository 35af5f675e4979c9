package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.pigs.PigDetailViewModel3;

/**
 * Binding of screen_select (PrepareBirthActivity): the frame that shows the selection step. The chosen pen and
 * sow's view models are kept for the screen; the layout binds no expression to them.
 */
public final class SelectableBindingImpl extends SelectableBinding {
    public SelectableBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        setRootTag(root);
    }

    @Override
    public void setItem(PigDetailViewModel3 selectableItemModel) {
        this.item = selectableItemModel;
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
