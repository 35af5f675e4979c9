/*
 * Binds a card whose included partial_scan_tag layout is the toolbar binding, forwarding the
 * selection and the visit view model into that child. The setters record bits in dirtyFlags and
 * request a rebind. executeBindings then passes only the changed values to the toolbar and runs
 * the toolbar's own bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each cover the toolbar as well as this binding.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

import app.pigs.DeviceSyncViewModel;
import app.ui.holder.DismissableListener;
import app.ui2.RecyclerLoaderFragment;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PartialScanBinding extends AbstractDetailBinding {
    public DeviceSyncViewModel viewModel;

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(2);

    static {
        // The view in slot 0 includes partial_scan_tag, and that layout's binding lands in slot 1
        // of the two slots mapBindings fills.
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"partial_scan_tag"}, new int[]{1}, new int[]{R.layout.partial_scan_tag});
    }

    /**
     * Bits: 0x1 toolbar changed, 0x2 selection set, 0x4 visit set, 0x8 full refresh. The
     * constructor's invalidateAll replaces the initial -1 with 0x8.
     */
    public long dirtyFlags = -1L;

    public PartialScanBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 2, INCLUDED_LAYOUTS, null));
    }

    private PartialScanBinding(final View root, final Object[] bindings) {
        // Slot 1 is the included layout's binding, read back below as toolbar.
        super(null, root, (RippleRowBinding2) bindings[1]);
        ((CircularRevealCardView) bindings[0]).setTag(null);
        ViewDataBinding toolbar = this.toolbar;
        if (toolbar != null) {
            // Registers this binding as the toolbar's container, so any rebind the toolbar
            // requests is routed through this binding.
            setContainedBinding(toolbar);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RecyclerLoaderFragment selection = this.mState;
        final DeviceSyncViewModel viewModel = this.viewModel;
        final long visitFlags = dirtyFlags & 0xCL;
        // 0xA means selection or full refresh, and 0xC means visit or full refresh. After setVisit
        // alone the flags are 0x4, so 0x4 & 0xC = 0x4 updates the visit, while 0x4 & 0xA = 0
        // leaves the selection untouched.
        if ((dirtyFlags & 0xAL) != 0L) {
            toolbar.setSelection((DismissableListener) selection);
        }
        if (visitFlags != 0L) {
            toolbar.setVisit(viewModel);
        }
        // Runs the toolbar's pending bindings inside this pass instead of on a separate frame.
        executeBindingsOn(toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because a full refresh supersedes any narrower bits.
            dirtyFlags = 8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId == 0) {
            ItemBinding binding = (ItemBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setSelection(DismissableListener selection) {
        // The cast throws ClassCastException unless the listener is a RecyclerLoaderFragment.
        this.mState = (RecyclerLoaderFragment) selection;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void setVisit(DeviceSyncViewModel visit) {
        this.viewModel = visit;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(164);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setSelection((DismissableListener) variable);
        } else if (164 == variableId) {
            setVisit((DeviceSyncViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
