/*
 * Binds a card wrapping one included info layout to a PigDetailViewModel by handing the model to
 * the included binding. setDetail records bit 1 and requests a rebind. executeBindings clears the
 * bits under the lock, passes the model on when bit 1 or the full-rebind bit 2 is set, and then
 * runs the child's bindings. The card observes no fields itself.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import app.pigs.PigDetailViewModel;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PigInfoCardBinding2 extends ActionBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public long mDirtyFlags;
    public final ItemViewHolder infoCard;

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PigDetailViewModel pigDetailViewModel = this.detail;
        // 3 = 1 | 2: setDetail() sets bit 1 and invalidateAll() sets bit 2, so a full rebind also sends the
        // model again.
        if ((j & 3) != 0) {
            this.infoCard.setModel(pigDetailViewModel);
        }
        // The child binds after it receives the model, so the new value renders in the same pass.
        executeBindingsOn(this.infoCard);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.infoCard.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2, together with invalidating the child, makes the whole card rebind even if
            // setDetail was never called.
            this.mDirtyFlags = 2;
        }
        this.infoCard.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No field is registered for observation here, so no change is ever handled.
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner w_2) {
        super.setLifecycleOwner(w_2);
        this.infoCard.setLifecycleOwner(w_2);
    }

    @Override
    public final void setDetail(PigDetailViewModel pigDetailViewModel) {
        this.detail = pigDetailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 209 is the id that setVariable routes to setDetail.
        notifyPropertyChanged(209);
        requestRebind();
    }

    public PigInfoCardBinding2(View view) {
        // Two slots: the card root at 0 and the included info layout at 1. No view-id map is
        // needed.
        this(view, ViewDataBinding.mapBindings(null, view, 2, includedLayouts, null));
    }

    private PigInfoCardBinding2(View view, Object[] bindings) {
        super(0, view, null);
        // Every bit counts as dirty until invalidateAll() below sets bit 2.
        this.mDirtyFlags = -1;
        ItemViewHolder itemViewHolder = (ItemViewHolder) bindings[1];
        this.infoCard = itemViewHolder;
        // The null check keeps construction working if mapBindings leaves slot 1 empty.
        if (itemViewHolder != null) {
            setContainedBinding(itemViewHolder);
        }
        ((MaterialCardView) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts = includedLayouts2;
        // The include under the root, index 0, fills slot 1.
        includedLayouts2.setIncludes(0, new String[]{"pig_info_horizontal_xs"}, new int[]{1}, new int[]{R.layout.pig_info_horizontal_xs});
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (209 == variableId) {
            setDetail((PigDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
