package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.w_2;

import com.google.android.material.card.MaterialCardView;

import A.z0_2;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.pigs.DeviceSyncViewModel;
import eu.renrinex.android.fragment.WeighPigsScanFragment;
import N0.f_2;

/**
 * Bits: 1 from slot 0, 2 viewModel, 4 and 8 read in E as cardVisible and fragment changes, 16 the
 * initial bind set by L().
 */
public final class WeighPigsScanBinding2 extends WeighPigsScanBinding {
   public static final z0_2 sIncludes;
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      sIncludes = new z0_2(7);
      sIncludes.l0(1, new String[]{"partial_scan_tag"}, new int[]{4}, new int[]{2131493413});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131297161, 5);
      sViewsWithIds.put(2131297160, 6);
   }

   public WeighPigsScanBinding2(f_2 bindingComponent, View root, MaterialCardView cardView, TextView titleView, TextView subtitleView, ImageView iconView, RippleRowBinding2 innerBinding) {
      super(bindingComponent, root, cardView, titleView, subtitleView, iconView, innerBinding);
   }

   @Override
   public final void E() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      DeviceSyncViewModel viewModel = this.viewModel;
      boolean cardVisible = this.cardVisible;
      WeighPigsScanFragment fragment = this.fragment;
      // Each mask includes 16, so the first bind pushes every value.
      long viewModelFlags = 0x12L & dirtyFlags;
      long fragmentFlags = 0x18L & dirtyFlags;
      if((0x14L & dirtyFlags) != 0L) {
         VisibilityBindingAdapter.setVisible(this.cardView, cardVisible);
      }
      // The scan icon is drawn only on a full rebind and tinted with subtitleView's text colors.
      if((dirtyFlags & 0x10L) != 0L) {
         ImageView iconView = this.iconView;
         CompoundDrawableHelper.setIcon(iconView, Icons.SCAN, ViewUtils.getDimensionPixelSize(iconView, 2131165377), this.subtitleView.getTextColors());
      }
      // The fragment is handed to innerBinding before the view model.
      if(fragmentFlags != 0L) {
         this.innerBinding.setFragment(fragment);
      }
      if(viewModelFlags != 0L) {
         this.innerBinding.setViewModel(viewModel);
      }
      // Always runs so innerBinding applies its own pending changes.
      this.innerBinding.F();
   }

   @Override
   public final boolean J() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Also pending when only innerBinding has changes.
      if(this.innerBinding.J()) {
         return true;
      }

      return false;
   }

   @Override
   public final void L() {
      synchronized(this) {
         this.mDirtyFlags = 16L;
      }

      // innerBinding is reset along with this binding.
      this.innerBinding.L();
      this.Q();
   }

   @Override
   public final boolean O(int localFieldId, int fieldId, Object object) {
      // Only fieldId 0 on slot 0 marks bit 1; any other slot returns false.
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
   public final void U(@Nullable w_2 lifecycleOwner) {
      super.U(lifecycleOwner);
      this.innerBinding.U(lifecycleOwner);
   }

   /**
    * Bit 2 makes the next E pass the new model to innerBinding.
    */
   @Override
   public final void setViewModel(@Nullable DeviceSyncViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(164);
      this.Q();
   }
}
