package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.icons2.Icons;

/**
 * Button bar around an included "searchable_recycler_list" binding. Bit 0x1 marks a change in the
 * included binding and 0x2 a full rebind.
 */
public final class SearchableListBinding4 extends ButtonBarBinding3 {
   public static final A.z0_2 INCLUDED_LAYOUTS = new A.z0_2(3);
   /**
    * Starts at 0, and the constructor does not call L().
    */
   public long dirtyFlags;

   static {
      INCLUDED_LAYOUTS.l0(0, new String[]{"searchable_recycler_list"}, new int[]{2}, new int[]{2131493492});
   }

   @Override
   public final void E() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // The confirm icon never changes, so it is set only on a full rebind.
      if ((flags & 2L) != 0L) {
         MaterialButton confirmButton = this.confirmButton;
         A.u_2.L(confirmButton, 2131165385, confirmButton, Icons.confirmIcon);
      }
      // This runs on every pass, so the list binding applies its own pending changes.
      listBinding.F();
   }

   @Override
   public final boolean J() {
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
      }
      // The bar also counts as pending when only the list has work.
      if (listBinding.J()) {
         return true;
      }
      return false;
   }

   @Override
   public final void L() {
      synchronized (this) {
         dirtyFlags = 2L;
      }
      listBinding.L();
      Q();
   }

   @Override
   public final boolean O(int localFieldId, int fieldId, Object object) {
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
   public final void U(androidx.lifecycle.w_2 owner) {
      super.U(owner);
      listBinding.U(owner);
   }

   public SearchableListBinding4(N0.f_2 bindingComponent, View view, InputRowBinding listBinding,
           MaterialButton confirmButton) {
      super(bindingComponent, view, listBinding, confirmButton);
   }
}
