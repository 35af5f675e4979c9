/*
 * Each setter stores its variable, ORs in its dirty bit and requests a rebind, and executeBindings
 * later takes and clears the bits under the lock and updates only the views those bits cover. A
 * rebind request can therefore carry several setter calls at once, and no variable is ever
 * observed for later changes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.model.state.PenSummary;
import eu.renrinex.android.binding.PicklistBindingAdapter;

/**
 * Generated-style implementation of list_item_round_up_room_pen and pen_include: status (BR id 193,
 * dirty bit 0x1) gives the pen's name and efficiency, loading (BR id 142, bit 0x2) shows the
 * progress bar; 0x4 is the full rebind. Slot 0 is the root, slots 1 to 3 name, efficiency and
 * progress bar.
 */
public final class PenIncludeBindingImpl extends PenIncludeBinding {
    /**
     * Starts at -1 (every bit set) until the constructor's invalidateAll narrows it to 4; any
     * nonzero value means a pass is pending.
     */
    public long dirtyFlags = -1L;

    public PenIncludeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views (the root and three tagged children) into the array that
        // the private constructor casts by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private PenIncludeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, so onFieldChange never has
        // anything to report.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (ProgressBar) bindings[3]);
        ((View) bindings[0]).setTag(null);
        nameText.setTag(null);
        efficiencyText.setTag(null);
        progressBar.setTag(null);
        setRootTag(root);
        // This makes the first pass bind every view even if status and loading are never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is part of both masks used in executeBindings (5 and 6), so one pass refreshes
            // all three views.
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
        // Any id other than 193 or 142 returns false, telling the caller that the layout has no
        // such variable.
        if (variableId == 193) {
            setStatus((PenSummary) variable);
            return true;
        }
        if (variableId == 142) {
            setLoading((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setStatus(PenSummary status) {
        this.status = status;
        synchronized (this) {
            // The OR keeps any bit already pending from the other setter until the next pass.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(193);
        requestRebind();
    }

    @Override
    public void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(142);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing inside one lock means a setter that runs during the pass marks
            // its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PenSummary status = this.status;
        // 5 is status (1) plus full (4); for example, after only setLoading the flags are 2, 2 & 5
        // is 0, and the texts are left alone. A null status sets a null name and passes null to
        // showPenEfficiency.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewUtils.setText(nameText, status != null ? status.name : null);
            PicklistBindingAdapter.showPenEfficiency(efficiencyText, status);
        }
        // 6 is loading (2) plus full (4), so a status change alone (flags 1) leaves the bar
        // untouched.
        if ((dirtyFlags & 6L) != 0L) {
            VisibilityBindingAdapter.setVisible(progressBar, loading);
        }
    }
}
