/*
 * Binds a scan-tag screen through an included layout: it holds a ScanTagFragment handler and a
 * DeviceSyncViewModel and passes both down to the included binding scanView. The setters record
 * bit 0x2 for the handler and 0x4 for the view model, invalidateAll sets 0x8, and executeBindings
 * forwards each value when its own bit or 0x8 is set, then runs scanView's pending bindings. The
 * included binding is also invalidated, polled for pending work and given the lifecycle owner
 * along with this one.
 */
package app.ui.binding;

import android.view.View;

import eu.renrinex.android.fragment.ScanTagFragment;
import app.ui.holder.DismissableListener;
import app.pigs.DeviceSyncViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ScanTagBinding2 extends ScanTagBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

    public long mDirtyFlags;

    static {
        // The included layout sits in the view at slot 1, and its binding goes to slot 2 of the
        // three-slot array.
        sIncludes.setIncludes(1,
            new String[] {"partial_scan_tag"},
            new int[] {2},
            new int[] {2131493413});
    }

    public ScanTagBinding2(DataBindingComponent bindingComponent, View root) {
        // No view-id map is passed, so the slots come only from the root and the include declared
        // in sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private ScanTagBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RippleRowBinding2) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding((ViewDataBinding) bindings[2]);
        setRootTag(root);
        // The first pass sees 0x8 and forwards both values to scanView, even while they are still
        // null.
        invalidateAll();
    }

    public ScanTagBinding2(DataBindingComponent bindingComponent, View root, PartialScanTagBinding2 scanView) {
        super(bindingComponent, root, scanView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // scanView is invalidated too, so its own views are rebound on the next pass.
        scanView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (scanView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setTagModel(DismissableListener fragment) {
        // The cast means only a ScanTagFragment is accepted at run time; any other
        // DismissableListener fails with ClassCastException.
        this.fragment = (ScanTagFragment) fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void setHandler(ScanTagFragment handler) {
        this.fragment = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.scanView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanTagFragment fragment = this.fragment;
        DeviceSyncViewModel viewModel = this.viewModel;

        // 0xa is the handler bit plus a full rebind, and 0xc is the view-model bit plus a full
        // rebind, so changing one value does not resend the other.
        if ((dirtyFlags & 0xaL) != 0) {
                this.scanView.setSelection(fragment);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                this.scanView.setItem(viewModel);
        }
        // Runs after both values are forwarded, so scanView applies them in this same pass.
        executeBindingsOn(scanView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 68 goes through setTagModel and id 164 through setViewModel; any other id is left
        // unset and false is returned.
        if (68 == variableId) {
            setTagModel((DismissableListener) variable);
        } else if (164 == variableId) {
            setViewModel((DeviceSyncViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setViewModel(DeviceSyncViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 4L is bit 0x4, which executeBindings tests through mask 0xc before calling
            // scanView.setItem.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
}
