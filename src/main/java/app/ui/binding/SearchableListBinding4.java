/*
 * Binds a screen made of an included searchable list and a confirm button, both held by the base
 * class. Bit 0x2, set only by invalidateAll, gives the confirm button its icon. Every pass also
 * runs the included list binding's pending work, and the included binding shares this binding's
 * lifecycle owner, invalidation and pending state.
 */
package app.ui.binding;

import app.databinding.adapters.ViewUtils;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.icons2.Icons;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SearchableListBinding4 extends ButtonBarBinding3 {
   /**
    * Three slots are used, and the include places the searchable_recycler_list layout at slot 2
    * inside the root at slot 0.
    */
   public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(3);
   /**
    * Starts at 0, and the constructor does not call invalidateAll().
    */
   public long dirtyFlags;

   static {
      INCLUDED_LAYOUTS.setIncludes(0, new String[]{"searchable_recycler_list"}, new int[]{2}, new int[]{2131493492});
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // The icon never changes, so it is applied only on the 0x2 pass that follows invalidateAll.
      if ((flags & 2L) != 0L) {
         MaterialButton confirmButton = this.confirmButton;
         ViewUtils.setButtonIcon(confirmButton, 2131165385, confirmButton, Icons.confirmIcon);
      }
      // This runs on every pass, so the list applies its own pending changes even when this
      // binding had no bits set.
      listBinding.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
      }
      // Work still pending inside the list binding also counts as pending here.
      if (listBinding.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // The bit is assigned, not ORed, because 0x2 is the only bit executeBindings tests.
         dirtyFlags = 2L;
      }
      // The list binding is invalidated as well, so it binds its views again in full.
      listBinding.invalidateAll();
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 0 is the included list binding, and a whole-object change (fieldId 0) sets 0x1. No
      // mask reads that bit, but returning true still leads to a pass that runs the list's pending
      // bindings.
      if (localFieldId == 0) {
         InputRowBinding list = (InputRowBinding) object;
         if (fieldId == 0) {
            synchronized (this) {
               dirtyFlags |= 1L;
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      // Forwarding the owner lets LiveData inside the list binding be observed under the same
      // lifecycle.
      listBinding.setLifecycleOwner(owner);
   }

   public SearchableListBinding4(DataBindingComponent bindingComponent, View view, InputRowBinding listBinding,
           MaterialButton confirmButton) {
      super(bindingComponent, view, listBinding, confirmButton);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Its variables are set through its fields: no setter here takes a variable id.
      return false;
   }
}
