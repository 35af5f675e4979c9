/*
 * Binds a card whose frame layout wraps an included passport layout, and forwards the single item
 * model to that nested binding. Setters and invalidation mark bits in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock. When bit 1 (new model)
 * or bit 2 (full rebind) is set, it passes the model down before flushing the nested binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import app.pigs.PigDetailViewModel;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;

public final class PassportCardBinding extends ItemBinding {

    public static final ViewDataBinding.IncludedLayouts viewIncludes_ = new ViewDataBinding.IncludedLayouts(3);
    // Bit flags of the bindings that still have to be executed
    public long dirtyFlags = -1L;
    public final BaseImageBinding itemPigBarn;

    static {
        // The included layout sits inside the view at index 1, and its binding is stored in slot 2
        // of the mapped array.
        viewIncludes_.setIncludes(1,
                new String[] {"pig_passport_horizontal"},
                new int[] {2},
                new int[] {2131493458});
    }

    public PassportCardBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, viewIncludes_, null));
    }

    private PassportCardBinding(View view, Object[] tableBinding) {
        super(0, view, null);
        ((MaterialCardView) tableBinding[0]).setTag(null);
        ((FrameLayout) tableBinding[1]).setTag(null);
        this.itemPigBarn = (BaseImageBinding) tableBinding[2];
        if (itemPigBarn != null) {
            setContainedBinding(itemPigBarn);
        }
        setRootTag(view);
        // Replaces the -1 left by the field initializer with bit 2 alone, which still matches mask
        // 3, so the first pass pushes the model.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long setupNetworkHealth;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set by a setter during this
            // pass are kept for the next one.
            setupNetworkHealth = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PigDetailViewModel itemModel = this.mItemModel;
        // Mask 3 covers the model-changed bit and the full-rebind bit; with neither set, the
        // nested binding keeps its current item.
        if ((setupNetworkHealth & 3L) != 0L) {
            itemPigBarn.setItem(itemModel);
        }
        // Runs on every pass, so the nested binding's own pending work is flushed even when this
        // card's flags were clear.
        executeBindingsOn(this.itemPigBarn);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (itemPigBarn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        this.itemPigBarn.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object srcPath, int fieldId) {
        // No observables are registered here, so no change is ever handled.
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemPigBarn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItemModel(PigDetailViewModel filterSelectedTypes2) {
        this.mItemModel = filterSelectedTypes2;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (209 == variableId) {
            setItemModel((PigDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
