/*
 * Wraps a card around an included three-text item binding and passes its PigDetailViewModel down
 * to it. setItemModel() marks bit 0x1, and invalidateAll() resets the flags to 0x2.
 * executeBindings() clears the flags and calls setItem on the child when either bit is set, then
 * always lets the child run its own pending pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.card.MaterialCardView;

import app.pigs.PigDetailViewModel;
import androidx.databinding.ViewDataBinding;

public final class PassportCardBinding2 extends ItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits in the FrameLayout in slot 1, and its binding goes to slot 2, the one
        // cast to ThreeTextItemBinding below.
        sIncludes.setIncludes(1, 
            new String[] {"pig_passport_vertical"},
            new int[] {2},
            new int[] {2131493459});
    }

    public final ThreeTextItemBinding mboundView2;
    public long mDirtyFlags = -1L;

    public PassportCardBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, sIncludes, null));
    }

    private PassportCardBinding2(View root, Object[] bindings) {
        super(0, root, null);
        ((MaterialCardView) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        this.mboundView2 = (ThreeTextItemBinding) bindings[2];
        if (this.mboundView2 != null) {
            setContainedBinding(this.mboundView2);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setItemModel(PigDetailViewModel itemModel) {
        this.mItemModel = itemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 209 matches the variable id that setVariable() accepts.
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PigDetailViewModel itemModel = this.mItemModel;

        // 0x3 is the model bit or the full-rebind bit, so the child gets the model on the first
        // pass even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView2.setItem(itemModel);
        }
        executeBindingsOn(mboundView2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (209 == variableId) {
            setItemModel((PigDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
