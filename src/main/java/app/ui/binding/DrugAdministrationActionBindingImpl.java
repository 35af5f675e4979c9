/*
 * Keeps a DrugUsageRecord as the layout's model and observes it in local slot 0. Either setModel
 * or a whole-object change reported by the record raises bit 1 and asks for a rebind. Since the
 * layout binds no views, executeBindings only clears the flags. The constructor untags the single
 * mapped view and starts with bit 2.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style implementation of the layout action_summary_drug_administration: it holds the action's record as its
 * model variable (BR id 33), watches it in slot 0 and rebinds when it changes. The layout binds
 * no views of its own, so a pass only takes the pending flags.
 */
public final class DrugAdministrationActionBindingImpl extends DrugAdministrationActionBinding {
    /**
     * The model is held here because the base class declares no model field.
     */
    public app.farm.DrugUsageRecord model;
    public long dirtyFlags;

    public DrugAdministrationActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private DrugAdministrationActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 33) {
            setModel((app.farm.DrugUsageRecord) variable);
            return true;
        }
        return false;
    }

    public void setModel(app.farm.DrugUsageRecord model) {
        // Registering first moves the slot 0 observer from the old record to the new one; a null
        // model only drops the old registration.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Tells observers of this binding that property 33 changed, after the field already holds
        // the new record.
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object notification (field id 0) on slot 0 counts. A change reported for
        // one property returns false and schedules nothing.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean updateRegistration(int localFieldId, Observable observable) {
        // Widened to public so code outside the class can register observables; the behaviour is
        // the superclass's.
        return super.updateRegistration(localFieldId, observable);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without reading them, because with no views bound, bits 1 and 2 lead to
        // the same empty pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
