/*
 * Holds one layout variable, a TreatmentObservation, and observes it in slot 1, so that either
 * setModel or a whole-object change of the record sets bit 2 and asks for a rebind; invalidateAll
 * sets bit 4. Every pass only clears the mask, so hasPendingBindings turns false without touching
 * a view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style implementation of the layout action_summary_affliction: it holds the action's record as its
 * model variable (BR id 33), watches it in slot 1 and rebinds when it changes. The layout binds
 * no views of its own, so a pass only takes the pending flags.
 */
public final class TreatObservationActionBindingImpl extends TreatObservationActionBinding {
    public app.farm.TreatmentObservation model;
    public long dirtyFlags;

    public TreatObservationActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the root view, at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TreatObservationActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots; only slot 1 is used, for the model.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind, bit 2 the model.
            dirtyFlags = 4L;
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
            setModel((app.farm.TreatmentObservation) variable);
            return true;
        }
        return false;
    }

    public void setModel(app.farm.TreatmentObservation model) {
        // Moves the slot 1 observer from any previous record to the new one, or drops it for null.
        updateRegistration(1, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 1 with field id 0 marks the model dirty; anything else returns false.
        if (localFieldId == 1 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean updateRegistration(int localFieldId, Observable observable) {
        return super.updateRegistration(localFieldId, observable);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so clearing the mask under the lock is the whole pass.
            dirtyFlags = 0L;
        }
    }
}
