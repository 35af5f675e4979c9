/*
 * Binds a scan card and forwards its models to an inner binding. setViewModel sets bit 2.
 * executeBindings shows or hides the card from hasPendingUpdate and draws the scan icon on a full
 * bind. It passes the fragment and view model to the inner binding only when their bits or the
 * full-bind bit are set, then runs the inner binding's pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each reach the inner binding too.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.pigs.DeviceSyncViewModel;
import eu.renrinex.android.fragment.WeighPigsScanFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Bits: 1 from slot 0, 2 viewModel, 4 and 8 read in E as cardVisible and fragment changes, 16 the
 * initial bind set by invalidateAll().
 */
public final class WeighPigsScanBinding2 extends WeighPigsScanBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes;
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      sIncludes = new ViewDataBinding.IncludedLayouts(7);
      sIncludes.setIncludes(1, new String[]{"partial_scan_tag"}, new int[]{4}, new int[]{2131493413});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131297161, 5);
      sViewsWithIds.put(2131297160, 6);
   }

   /**
    * This constructor only stores the views. It neither maps bindings nor calls invalidateAll, so
    * mDirtyFlags starts at 0 and nothing is bound until a setter or invalidateAll sets a bit.
    */
   public WeighPigsScanBinding2(DataBindingComponent bindingComponent, View root, MaterialCardView cardView, TextView titleView, TextView subtitleView, ImageView iconView, RippleRowBinding2 innerBinding) {
      super(bindingComponent, root, cardView, titleView, subtitleView, iconView, innerBinding);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      DeviceSyncViewModel viewModel = this.viewModel;
      boolean cardVisible = this.hasPendingUpdate;
      WeighPigsScanFragment fragment = this.fragment;
      // Example: after setViewModel alone the dirty word is 2, so only viewModelFlags is non-zero.
      // Visibility, icon and fragment are skipped, and the inner binding gets the new view model.
      // A full bind, 16, matches all three masks.
      long viewModelFlags = 0x12L & dirtyFlags;
      long fragmentFlags = 0x18L & dirtyFlags;
      if((0x14L & dirtyFlags) != 0L) {
         // Bit 4 or a full bind updates visibility; cardVisible is read into a local on every pass
         // either way.
         VisibilityBindingAdapter.setVisible(this.cardView, cardVisible);
      }
      if((dirtyFlags & 0x10L) != 0L) {
         ImageView iconView = this.iconView;
         CompoundDrawableHelper.setIcon(iconView, Icons.SCAN, ViewUtils.getDimensionPixelSize(iconView, 2131165377), this.subtitleView.getTextColors());
      }
      if(fragmentFlags != 0L) {
         this.innerBinding.setFragment(fragment);
      }
      if(viewModelFlags != 0L) {
         this.innerBinding.setViewModel(viewModel);
      }
      // Runs on every pass, so the inner binding's own pending changes are flushed even when this
      // binding's bits are clear.
      executeBindingsOn(this.innerBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Also true when only the inner binding is dirty, so a pass is still reported as pending.
      if(this.innerBinding.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 16L;
      }

      // A full rebind of this card also fully rebinds the inner binding.
      this.innerBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only slot 0 with fieldId 0 reports a change, and it sets bit 1; every other slot or field
      // id returns false.
      if(localFieldId == 0) {
         if(fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 1L;
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // Forwarded so the inner binding observes its LiveData with the same lifecycle owner.
      this.innerBinding.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public final void setViewModel(@Nullable DeviceSyncViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      // 164 is the variable id that setVariable matches, so listeners on this binding see the view
      // model change.
      this.notifyPropertyChanged(164);
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (164 == variableId) {
         setViewModel((DeviceSyncViewModel) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }
}
