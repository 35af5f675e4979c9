package app.ui.binding;

import android.view.View;

import N0.z_2;

/**
 * Binds nothing. E() only clears the bit that L() sets, and O() reports no change for any slot.
 */
public final class PlainViewBinding extends z_2 {
   public long mDirtyFlags;

   /**
    * Passes all three arguments straight to z_2.
    */
   public PlainViewBinding(int localFieldCount, View root, Object bindingComponent) {
      super(localFieldCount, root, bindingComponent);
   }

   @Override
   public final void E() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean J() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void L() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.Q();
   }

   @Override
   public final boolean O(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
