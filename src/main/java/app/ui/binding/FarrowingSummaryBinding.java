/*
 * Wraps an included partial_farrowing_summary binding in a card and feeds it a PigsSummaryVM.
 * setViewModel sets bit 0x2 and invalidateAll sets 0x4, and either one makes executeBindings hand
 * the view model to the included binding. Every pass then runs the included binding's pending
 * work. The included binding also shares this binding's lifecycle owner, its invalidation and its
 * pending state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import app.model.state.PigsSummaryVM;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FarrowingSummaryBinding extends CardBaseBinding2 {
   /**
    * Five slots are used: the include puts partial_farrowing_summary at slot 2 inside the view at
    * slot 1, and VIEW_ID_TO_INDEX maps two view ids to slots 3 and 4.
    */
   public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(5);
   public static final SparseIntArray VIEW_ID_TO_INDEX;
   /**
    * Starts at 0, and the constructor does not call invalidateAll(). Nothing is pending until invalidateAll() or
    * setViewModel() runs.
    */
   public long dirtyFlags;

   static {
      INCLUDED_LAYOUTS.setIncludes(1, new String[]{"partial_farrowing_summary"}, new int[]{2}, new int[]{2131493390});
      VIEW_ID_TO_INDEX = new SparseIntArray();
      VIEW_ID_TO_INDEX.put(2131298677, 3);
      VIEW_ID_TO_INDEX.put(2131297354, 4);
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      PigsSummaryVM viewModel = this.viewModel;
      // 6 is 0x2 (view model set) or 0x4 (full rebind). A change reported only by the included
      // binding (0x1) does not send the view model again.
      if ((flags & 6L) != 0L) {
         includedBinding.setViewModel(viewModel);
      }
      // This runs on every pass, so changes made inside the included binding are applied even when
      // this binding had no bits of its own.
      includedBinding.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
      }
      // Work still pending inside the included binding also counts as pending here.
      if (includedBinding.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // The bit is assigned, not ORed, because 0x4 alone satisfies the 0x6 mask that
         // executeBindings tests.
         dirtyFlags = 4L;
      }
      // The included binding is invalidated as well, so its views are bound again in full.
      includedBinding.invalidateAll();
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 0 is the included binding, and only a whole-object change (fieldId 0) sets 0x1 and
      // returns true.
      if (localFieldId == 0) {
         PartialFarrowingSummaryBinding summary = (PartialFarrowingSummaryBinding) object;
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
      // Forwarding the owner lets LiveData inside the included binding be observed under the same
      // lifecycle.
      includedBinding.setLifecycleOwner(owner);
   }

   @Override
   public final void setViewModel(PigsSummaryVM viewModel) {
      // The field is written before its bit is set, so the pass that sees 0x2 reads this view
      // model.
      this.viewModel = viewModel;
      synchronized (this) {
         dirtyFlags |= 2L;
      }
      notifyPropertyChanged(195);
      requestRebind();
   }

   public FarrowingSummaryBinding(DataBindingComponent bindingComponent, View view, PartialFarrowingSummaryBinding includedBinding,
           LinearLayout layout, MaterialCardView cardView) {
      super(bindingComponent, view, includedBinding, layout, cardView);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Only id 195, the view model, is accepted; any other id returns false.
      if (195 == variableId) {
         setViewModel((PigsSummaryVM) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }
}
