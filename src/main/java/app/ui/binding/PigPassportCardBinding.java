/*
 * Wraps one included passport layout in a card and forwards the item to it. setItem sets bit 1.
 * When bit 1 or 2 is set, executeBindings hands the item to the included binding, then runs that
 * binding's pending work on every pass. hasPendingBindings, invalidateAll and setLifecycleOwner
 * each reach the included binding as well.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import app.pigs.PigDetailViewModel;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

/**
 * Card around one included layout. Bit 1 marks an item change and bit 2 the initial bind set by
 * invalidateAll().
 */
public final class PigPassportCardBinding extends ItemCardBinding {
   /**
    * One include, attached under slot 0 (the card), whose binding fills slot 1; two slots in all.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes;
   @NonNull
   public final BaseImageBinding mboundView0;
   public long mDirtyFlags;

   static {
      sIncludes = new ViewDataBinding.IncludedLayouts(2);
      sIncludes.setIncludes(0, new String[]{"pig_passport_horizontal"}, new int[]{1}, new int[]{R.layout.pig_passport_horizontal});
   }

   public PigPassportCardBinding(@NonNull View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 2, sIncludes, null));
   }

   // Takes the views mapped once from the layout.
   private PigPassportCardBinding(View root, Object[] bindings) {
      super(null, root, (MaterialCardView) bindings[0]);
      // Overwritten by invalidateAll below, which sets bit 2.
      this.mDirtyFlags = -1L;
      this.cardView.setTag(null);
      this.mboundView0 = (BaseImageBinding) bindings[1];
      // Links the included binding to this one so that the two rebind together; a null binding
      // skips the link.
      if(this.mboundView0 != null) {
         setContainedBinding(this.mboundView0);
      }

      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      PigDetailViewModel item = this.item;
      if((dirtyFlags & 3L) != 0L) {
         this.mboundView0.setItem(item);
      }
      // Runs even when this binding has no dirty bits, so a change inside the included binding
      // alone is still bound in the same pass.
      executeBindingsOn(this.mboundView0);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Also true when only the included binding is dirty, so a pass is still reported as pending.
      if(this.mboundView0.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      // Invalidating the included binding too means a full rebind reaches views that this class
      // never touches.
      this.mboundView0.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setItem(@Nullable PigDetailViewModel item) {
      this.item = item;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(209);
      this.requestRebind();
   }

   @Override
   public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // Forwarded so the included binding's LiveData observations use the same lifecycle owner as
      // this binding.
      this.mboundView0.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (209 == variableId) {
         setItem((PigDetailViewModel) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }
}
