package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;


/**
 * Binds nothing. E() only clears the bit that invalidateAll() sets, and O() reports no change for any slot.
 */
public final class PlainViewBinding extends ViewDataBinding {
   public long mDirtyFlags;

   /**
    * Passes all three arguments straight to ViewDataBinding.
    */
   public PlainViewBinding(int localFieldCount, View root, Object bindingComponent) {
      super(bindingComponent, root, localFieldCount);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Its variables are set through its fields: no setter here takes a variable id.
      return false;
   }
}
