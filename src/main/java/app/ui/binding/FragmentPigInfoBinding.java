/*
 * Binds a card that wraps one included layout and passes choiceModel through to that child
 * binding. setChoiceModel sets bit 0x1 and invalidateAll sets the init bit 0x2. On either bit,
 * executeBindings hands the model to the child and then runs the child's own pending bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import app.pigs.PigDetailViewModel;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class FragmentPigInfoBinding extends SingleChoiceBinding
{
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
     */
    public long _dirtyFlags = -1;
    @NonNull
    public final CountSummaryBinding2 pigInfoBinding;

    public FragmentPigInfoBinding(@NonNull final View view) {
        this(view, mapBindings(null, view, 2, FragmentPigInfoBinding.includedLayouts, null));
    }

    /**
     * array[0] is the root card and array[1] the included binding; the root's tag is cleared once
     * it has been mapped, and invalidateAll runs last to schedule the first pass.
     */
    private FragmentPigInfoBinding(@NonNull final View view, @NonNull final Object[] array) {
        super(0, view, null);
        if ((this.pigInfoBinding = (CountSummaryBinding2) array[1]) != null) {
            setContainedBinding(this.pigInfoBinding);
        }
        ((MaterialCardView) array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlags = 0L;
        // Takes and clears the bits under the lock, so bits set during this pass are kept for the
        // next one.
        synchronized (this) {
            _dirtyFlags = this._dirtyFlags;
            this._dirtyFlags = 0L;
        }
        final PigDetailViewModel choiceModel = this.choiceModel;
        if ((_dirtyFlags & 0x3L) != 0L) {
            this.pigInfoBinding.setViewModel(choiceModel);
        }
        executeBindingsOn(this.pigInfoBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this._dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if own bits remain or the child still has work.
        return this.pigInfoBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this._dirtyFlags = 2L;
        }
        this.pigInfoBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable is registered here, so no change callback marks anything.
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.pigInfoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setChoiceModel(@Nullable final PigDetailViewModel choiceModel) {
        this.choiceModel = choiceModel;
        synchronized (this) {
            this._dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(2)).setIncludes(0, new String[]{"pig_info_horizontal"}, new int[]{1}, new int[]{R.layout.pig_info_horizontal});
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
