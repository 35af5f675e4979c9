/*
 * Concrete binding for a footer with two icon buttons over an included manual-weight form. Setters
 * store a WeightEntryFragment or WeightUnitViewModel2, set one bit in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock, pushes only the changed
 * values into the nested includedBinding, and runs that binding's own pending work. invalidateAll
 * marks everything dirty here and in the nested binding.
 */
package app.ui.binding;

import app.icons2.Icons;
import app.databinding.adapters.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bindings.CompoundDrawableHelper;
import app.pigs.WeightUnitViewModel2;
import app.ui.holder.StatusProvider;
import app.ui2.WeightEntryFragment;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class ManualWeightBinding2 extends FooterActionsBinding
{
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  public static final SparseIntArray VIEWS_WITH_IDS;
  /**
   * Bit 1 marks a change reported by the nested binding, 2 the options value, 4 the view model and
   * 8 a full rebind; reads and writes happen under synchronized(this).
   */
  public long dirtyFlags;
  
  static {
    // Six binding slots: slot 1 includes partial_manual_weight, whose binding lands in slot 4, and
    // one view found by id lands in slot 5.
    INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    INCLUDES.setIncludes(1, new String[] { "partial_manual_weight" }, new int[] { 4 }, new int[] { R.layout.partial_manual_weight });
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(2131296577, 5);
  }
  
  public ManualWeightBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final LinearLayout linearLayout, @NonNull final MaterialButton materialButton, @NonNull final MaterialButton materialButton2, @NonNull final OptionFormBinding optionFormBinding) {
    super(bindingComponent, view, linearLayout, materialButton, materialButton2, optionFormBinding);
  }
  
  @Override
  public final void executeBindings() {
    final long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final WeightEntryFragment mData = this.mData;
    final WeightUnitViewModel2 mViewModel = this.mViewModel;
    // Each mask includes the full-rebind bit, so after invalidateAll (flags 8) every block below
    // runs; after setOptions alone (flags 2) only the form-state push runs.
    final long n = dirtyFlags & 0xAL;
    final long n2 = dirtyFlags & 0xCL;
    // The button icons depend on no variable, so they are set only on a full rebind.
    if ((dirtyFlags & 0x8L) != 0x0L) {
      final MaterialButton leftButton = this.leftButton;
      ViewUtils.setButtonIcon(leftButton, R.dimen.icon_size_default, leftButton, Icons.WIFI);
      CompoundDrawableHelper.setButtonIcon(this.rightButton, Icons.CHECK, null);
    }
    if (n != 0L) {
      this.includedBinding.setFormState(mData);
    }
    if (n2 != 0L) {
      this.includedBinding.setViewModel(mViewModel);
    }
    executeBindingsOn(this.includedBinding);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    if (this.includedBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigning 8 rather than OR-ing is enough, because 8 selects every block in
      // executeBindings.
      this.dirtyFlags = 8L;
    }
    this.includedBinding.invalidateAll();
    this.requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(final int n, final Object o, final int n2) {
    // Local field 0 is the nested binding; field id 0 means all of its properties changed, which
    // is recorded as bit 1.
    if (n == 0) {
      final OptionFormBinding includedBinding = (OptionFormBinding)o;
      if (n2 == 0) {
        synchronized (this) {
          this.dirtyFlags |= 1L;
          return true;
        }
      }
    }
    return false;
  }
  
  @Override
  public final void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.includedBinding.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public final void setOptions(@Nullable final StatusProvider statusProvider) {
    // Any StatusProvider that is not a WeightEntryFragment fails this cast with
    // ClassCastException.
    this.mData = (WeightEntryFragment)statusProvider;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(208);
    this.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }

    public final void setViewModel(WeightUnitViewModel2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
