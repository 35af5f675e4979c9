/*
 * Wraps a layout whose container holds an included summary row, and passes the binding work on to
 * that row's binding. setContent stores the model, raises bit 0x1 and requests a rebind.
 * executeBindings then gives the model to the row through setSummary and runs the row's own
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each reach the row as
 * well, so the two bindings refresh and report state together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.state.GroupInfoViewModel;
import app.pigs.PigSelectionViewModel;
import androidx.databinding.ViewDataBinding;

public final class CollectionSummaryBinding extends FrameContainerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    /** The content setContent was given, as the selection model the summary row shows. */
    public PigSelectionViewModel mContent;
    public final DetailRowBinding2 mboundView2;

    static {
        // Declares that the view in slot 1 includes one layout whose binding goes into slot 2, so
        // mapBindings returns the row's binding object at bindings[2].
        sIncludes.setIncludes(
            1
            , new String[] {"pig_collection_summary_horizontal"}
            , new int[] {2}
            , new int[] {2131493435});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297188, 3);
    }

    public CollectionSummaryBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, sIncludes, sViewsWithIds));
    }

    private CollectionSummaryBinding(View root, Object[] bindings) {
        super(null, root
            , (FrameLayout) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (DetailRowBinding2) bindings[2];
        if (this.mboundView2 != null) {
            setContainedBinding(this.mboundView2);
        }
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with 0x2, so the first pass pushes the content to the row;
        // the content is null until setContent runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PigSelectionViewModel content = mContent;
        // 0x1 comes from setContent(), 0x2 from invalidateAll().
        if ((dirtyFlags & 0x3L) != 0L) {
            this.mboundView2.setSummary(content);
        }
        // Runs on every pass, even when this binding's own bits were clear, so changes pending
        // only in the row still get applied.
        executeBindingsOn(this.mboundView2);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the row counts as pending here, so this returns true while either
        // binding has unapplied changes.
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setContent(GroupInfoViewModel content) {
        // A GroupInfoViewModel of any other subclass throws ClassCastException here, before the
        // bit is set.
        this.mContent = (PigSelectionViewModel) content;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 209 is the only one accepted; any other id returns false and leaves state
        // unchanged.
        if (209 == variableId) {
            setContent((GroupInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
