/*
 * Binds a container layout that hands its content view model to an included summary layout.
 * setContent, or setVariable with the matching id, stores the model and marks it dirty.
 * executeBindings then passes the model to the summary binding and runs that binding. Lifecycle
 * owner, invalidation and pending checks pass through to the summary binding as well.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import eu.renrinex.android.R;
import app.pigs.PigSelectionViewModel;
import app.model.state.GroupInfoViewModel;
import androidx.databinding.ViewDataBinding;

public final class PigCollectionBinding extends FrameContainerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludedViews;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    public final ItemDetailsBinding summaryBinding;

    public PigCollectionBinding(View root) {
        // Four slots: the root in 0, the frame container in 1, the included summary binding in 2,
        // and the fragment container found by id in 3.
        this(root, ViewDataBinding.mapBindings(null, root, 4, sIncludedViews, sViewsWithIds));
    }

    private PigCollectionBinding(View root, Object[] objArr) {
        super(null, root, (FrameLayout) objArr[1]);
        this.mDirtyFlags = -1L;
        FragmentContainerView container = (FragmentContainerView) objArr[3];
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.summaryBinding = (ItemDetailsBinding) objArr[2];
        if (this.summaryBinding != null) {
            setContainedBinding(this.summaryBinding);
        }
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludedViews = new ViewDataBinding.IncludedLayouts(4);
        // Under slot 1, the pig_collection_summary_vertical layout is included into slot 2.
        sIncludedViews.setIncludes(1, new String[]{"pig_collection_summary_vertical"}, new int[]{2}, new int[]{R.layout.pig_collection_summary_vertical});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297188, 3);
    }

    @Override
    public final void executeBindings() {
        PigSelectionViewModel observable;
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        observable = this.contentModel;

        // The mask 3 covers bit 1 from setContent and bit 2 from invalidateAll. Either one pushes
        // the current model, null included, into the summary binding.
        if ((dirtyFlags & 3L) != 0) {
            this.summaryBinding.setViewModel(observable);
        }

        // The summary binding runs after the model is handed over, in the same pass.
        executeBindingsOn(this.summaryBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.summaryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        this.summaryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.summaryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    @Override
    public final void setContent(GroupInfoViewModel content) {
        // The cast means content must be a PigSelectionViewModel or null; any other
        // GroupInfoViewModel throws ClassCastException.
        this.contentModel = (PigSelectionViewModel) content;

        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(209);

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 209, the same id setContent reports, is accepted; any other id returns
        // false.
        if (209 == variableId) {
            setContent((GroupInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
