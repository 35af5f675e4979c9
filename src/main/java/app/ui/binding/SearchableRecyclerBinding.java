/*
 * Binds a layout holding a floating action button and an included searchable list, with one
 * variable, the action model. setActionModel, or a change in the model's statusCode LiveData, sets
 * a dirty bit and requests a rebind. executeBindings then reads the status code, sets the button's
 * status icon and runs the included binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.renrinex.android.R;

import app.bindings.StatusViewBinder;
import app.pigs.DeviceSyncViewModel;
import androidx.databinding.ViewDataBinding;

public final class SearchableRecyclerBinding extends FloatingActionBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    /**
     * Bits: 0x1 means the status code changed, 0x2 that field slot 1 changed, 0x4 that the action
     * model was set, and 0x8 a full refresh. The field starts at -1 until the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public final boolean onChangeStatusCodeFlag(int i) {
        // Slot 0 is the statusCode LiveData registered in executeBindings; only fieldId 0 marks a
        // change.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    static {
        // The root (slot 0) includes searchable_recycler_list, whose binding lands in slot 2; the
        // button is slot 1.
        sIncludes.setIncludes(0, new String[]{"searchable_recycler_list"}, new int[]{2}, new int[]{R.layout.searchable_recycler_list});
    }

    public SearchableRecyclerBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, sIncludes, null));
    }

    public final InputRowBinding inputLayout;

    private SearchableRecyclerBinding(View view, Object[] objArr) {
        super(null, view, (FloatingActionButton) objArr[1], (InputRowBinding) objArr[2]);
        this.inputLayout = (InputRowBinding) objArr[2];
        ((FrameLayout) objArr[0]).setTag(null);
        this.fab.setTag(null);
        ViewDataBinding inputRowBinding = this.inputLayout;
        if (inputRowBinding != null) {
            setContainedBinding(inputRowBinding);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x8, which lies inside the 0xd mask, so the next pass rebinds
            // the icon.
            this.mDirtyFlags = 8L;
        }
        this.inputLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.inputLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.inputLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setActionModel(DeviceSyncViewModel deviceSyncViewModel) {
        this.mActionModel = deviceSyncViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(164);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId == 0) {
            return onChangeStatusCodeFlag(fieldId);
        }
        if (localFieldId == 1) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        LiveData liveData;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DeviceSyncViewModel deviceSyncViewModel = this.mActionModel;
        // 0xd covers bits 0x1, 0x4 and 0x8 but not 0x2. Example: a status change gives j = 1, and
        // 1 & 0xd = 1, so the icon is rebound. With only bit 0x2, j = 2 gives 0, and only the
        // included layout is bound.
        long j2 = j & 0xdL;
        int i = 0;
        if (j2 != 0L) {
            if (deviceSyncViewModel != null) {
                liveData = deviceSyncViewModel.statusCode;
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(0, liveData);
            // safeUnbox turns a null model, LiveData or value into 0, so status 0 is shown in
            // those cases.
            i = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
        }
        if (j2 != 0L) {
            StatusViewBinder.setStatusIcon(this.fab, i);
        }
        // Runs after the icon, so the included layout binds in the same pass.
        executeBindingsOn(this.inputLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (164 == variableId) {
            setActionModel((DeviceSyncViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
