package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.w_2;

import com.google.android.material.card.MaterialCardView;

import A.z0_2;
import app.pigs.PigDetailViewModel;
import N0.z_2;

/**
 * Card around one included layout. Bit 1 marks an item change and bit 2 the initial bind set by
 * L().
 */
public final class PigPassportCardBinding extends ItemCardBinding {
   public static final z0_2 sIncludes;
   @NonNull
   public final BaseImageBinding mboundView0;
   public long mDirtyFlags;

   static {
      sIncludes = new z0_2(2);
      sIncludes.l0(0, new String[]{"pig_passport_horizontal"}, new int[]{1}, new int[]{2131493458});
   }

   public PigPassportCardBinding(@NonNull View root) {
      this(root, z_2.N(root, 2, sIncludes, null));
   }

   // Takes the views mapped once from the layout.
   private PigPassportCardBinding(View root, Object[] bindings) {
      super(null, root, (MaterialCardView) bindings[0]);
      this.mDirtyFlags = -1L;
      this.cardView.setTag(null);
      this.mboundView0 = (BaseImageBinding) bindings[1];
      if(this.mboundView0 != null) {
         this.mboundView0.Y = this;
      }

      this.V(root);
      this.L();
   }

   @Override
   public final void E() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      PigDetailViewModel item = this.item;
      // The item goes to the included binding only when it was set or on the first bind.
      if((dirtyFlags & 3L) != 0L) {
         this.mboundView0.setItem(item);
      }
      // Called on every pass so the included binding's own pending changes run even when this card
      // has none.
      this.mboundView0.F();
   }

   @Override
   public final boolean J() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Also pending when only the included binding has changes.
      if(this.mboundView0.J()) {
         return true;
      }

      return false;
   }

   @Override
   public final void L() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      // A full rebind here also resets the included binding.
      this.mboundView0.L();
      this.Q();
   }

   @Override
   public final boolean O(int localFieldId, int fieldId, Object object) {
      // No observed fields, so no slot ever reports a change.
      return false;
   }

   @Override
   public final void setItem(@Nullable PigDetailViewModel item) {
      this.item = item;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(209);
      this.Q();
   }

   @Override
   public final void U(@Nullable w_2 lifecycleOwner) {
      super.U(lifecycleOwner);
      this.mboundView0.U(lifecycleOwner);
   }
}
