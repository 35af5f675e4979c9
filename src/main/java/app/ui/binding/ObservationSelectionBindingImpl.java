/*
 * Binds an observation form whose name field edits the action data's observationName in both
 * directions, with a tab pager included as a child binding. setActionData and observable changes
 * set dirty bits and request a rebind. executeBindings then pushes the current name into the
 * field, attaches the write-back watcher on a full rebind, and runs the pager's pending bindings.
 * invalidateAll and hasPendingBindings also cover the pager.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.farm.ObservationRecord;
import eu.renrinex.android.R;

/**
 * Implementation of fragment_perform_observable: the observation name field is bound both ways to the action data's
 * observationName (the screen watches that field to enable its continue button), and the tab pager is the included
 * fragment_observation. Dirty bits: 0x1 observationName changed, 0x2 actionData, 0x4 full rebind.
 */
public final class ObservationSelectionBindingImpl extends ObservationSelectionBinding {
    /**
     * Four binding slots: the root at index 0 includes fragment_observation, whose binding is
     * placed in slot 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    static {
        sIncludes.setIncludes(0, new String[]{"fragment_observation"}, new int[]{3}, new int[]{R.layout.fragment_observation});
    }

    public ObservationRecord actionData;
    private long dirtyFlags;

    /** Writes what is typed into the action data's observationName. */
    private final androidx.databinding.InverseBindingListener observationNameChanged = () -> {
        // Reads actionData at the moment of typing; with no record set, the typed text is not
        // written anywhere.
        ObservationRecord record = actionData;
        if (record != null) {
            record.getObservationName().set(observationNameLayout.getText().toString());
        }
    };

    public ObservationSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private ObservationSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the continue button, slot 1 the name field and slot 3 the included pager
        // binding; a local field count of 1 reserves slot 0 for the observationName observer.
        super(bindingComponent, root, 1, (TextView) bindings[2], (TextView) bindings[1], (TabPagerBinding) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // Makes this binding the pager's container, so the pager's rebind requests go through this
        // binding.
        setContainedBinding(pager);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setActionData(ObservationRecord actionData) {
        this.actionData = actionData;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit, which the text block's 0x7 mask
            // also covers.
            dirtyFlags = 0x4L;
        }
        pager.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return pager.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the observationName field, is watched, so any other slot is ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ObservationRecord record = actionData;
        if ((flags & 0x7L) != 0L) {
            ObservableField<String> observationName = record != null ? record.getObservationName() : null;
            // Slot 0 is re-registered on each pass that touches the name, so a new record moves
            // the observer to its field and a null record drops it.
            updateRegistration(0, observationName);
            TextViewBindingAdapter.setText(observationNameLayout, observationName != null ? observationName.get() : null);
        }
        if ((flags & 0x4L) != 0L) {
            // The watcher is attached only on a full rebind and stays on the field across later
            // passes.
            TextViewBindingAdapter.setTextWatcher(observationNameLayout, null, null, null, observationNameChanged);
        }
        executeBindingsOn(pager);
    }
}
