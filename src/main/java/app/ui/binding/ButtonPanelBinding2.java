/*
 * Binds a PigDetailViewModel to a button panel whose layout includes a small pig info card, held
 * as the nested header binding. Changes are kept as bits in dirtyFlags: setViewModel sets 4,
 * invalidateAll sets 8, and a change of the registered isWeaned LiveData sets 1 through
 * onFieldChange. executeBindings takes and clears these bits, tints three buttons on a full pass,
 * hands the view model to the header and shows or hides the action bar from isWeaned. The header
 * is invalidated, given the lifecycle owner and executed together with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.pigs.PigDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class ButtonPanelBinding2 extends ButtonPanelBinding {
   /**
    * Sized to the 14 slots mapBindings fills; the static block places the included card in slot 6,
    * inside the view in slot 2.
    */
   public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(14);
   /**
    * Maps view ids to binding slots 7 to 13.
    */
   public static final SparseIntArray viewIdMap;
   /**
    * Bits: 1 isWeaned changed, 2 local field 1 changed, 4 view model set, 8 everything invalid;
    * read and written only under synchronized(this).
    */
   public long dirtyFlags;

   public ButtonPanelBinding2(DataBindingComponent bindingComponent, View root) {
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIdMap));
   }

   private ButtonPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
       this(bindingComponent, root, (Button) bindings[7], (MaterialButton) bindings[1], (View) bindings[8], (SingleChoiceBinding) bindings[6], (MaterialButton) bindings[5], (LinearLayout) bindings[3], (MaterialButton) bindings[9], (MaterialButton) bindings[4], (Button) bindings[10], (ScrollView) bindings[11], (MaterialButton) bindings[12]);
       ((View) bindings[0]).setTag(null);
       ((View) bindings[1]).setTag(null);
       ((View) bindings[2]).setTag(null);
       ((View) bindings[3]).setTag(null);
       ((View) bindings[4]).setTag(null);
       ((View) bindings[5]).setTag(null);
       setContainedBinding((ViewDataBinding) bindings[6]);
       setRootTag(root);
       invalidateAll();
   }

   public ButtonPanelBinding2(DataBindingComponent bindingComponent, View root, Button additionalButton, MaterialButton secondButton, View headerContainer, SingleChoiceBinding header, MaterialButton thirdButton, LinearLayout actionBar, MaterialButton fourthButton, MaterialButton fifthButton, Button additionalSecondaryButton, ScrollView scrollView, MaterialButton sixthButton) {
      super(bindingComponent, root, additionalButton, secondButton, headerContainer, header, thirdButton, actionBar, fourthButton, fifthButton, additionalSecondaryButton, scrollView, sixthButton);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Pending work in the nested header also counts, so a rebind runs even when this binding
      // itself is clean.
      return this.header.hasPendingBindings() ? true : false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assigning 8 instead of OR-ing is enough because 8 is part of every mask executeBindings
         // tests (8, 12 and 13).
         this.dirtyFlags = 8L;
      }

      this.header.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot given to updateLiveDataRegistration, so slot 0 is isWeaned; only
      // fieldId 0, a change of the whole value, marks anything dirty.
      switch(localFieldId) {
      case 0:
         return this.onChangeDetailLiveData(fieldId);
      case 1:
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 2L;
               return true;
            }
         }

         return false;
      default:
         return false;
      }
   }

   public final boolean onChangeDetailLiveData(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // The header's LiveData bindings need the same owner to receive updates.
      this.header.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Copying and clearing under the lock lets changes that arrive during this pass set bits
         // for the next one.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      PigDetailViewModel viewModel = this.viewModel;
      Boolean weaned = null;
      // 13 is 1|4|8: the isWeaned registration and the action bar are redone when the value
      // changes, a new view model is set, or on a full pass.
      long weanedFlags = 13L & dirtyFlags;
      if (weanedFlags != 0L) {
         LiveData<?> isWeaned;
         if (viewModel != null) {
            isWeaned = viewModel.isWeaned;
         } else {
            isWeaned = null;
         }

         // Re-points slot 0 at the current model's isWeaned so its later changes reach
         // onFieldChange.
         this.updateLiveDataRegistration(0, isWeaned);
         if (isWeaned != null) {
            weaned = (Boolean)isWeaned.getValue();
         }
      }

      if ((8L & dirtyFlags) != 0L) {
         MaterialButton button = this.secondButton;
         // Button tints depend on nothing in the view model, so they run only on a full pass.
         ViewUtils.setButtonTint(button, 2131165371, button, Icons.PRIMARY_ICON);
         button = this.thirdButton;
         ViewUtils.setButtonTint(button, 2131165371, button, Icons.SECONDARY_ICON);
         button = this.fifthButton;
         ViewUtils.setButtonTint(button, 2131165371, button, Icons.TERTIARY_ICON);
      }

      if ((dirtyFlags & 12L) != 0L) {
         this.header.setChoiceModel(viewModel);
      }

      if (weanedFlags != 0L) {
         // weaned stays null when there is no view model or the LiveData has no value yet.
         VisibilityBindingAdapter.setViewVisibility(this.actionBar, weaned);
      }

      executeBindingsOn(this.header);
   }

   static {
      includes.setIncludes(2, new String[]{"info_pig_card_small"}, new int[]{6}, new int[]{R.layout.info_pig_card_small});
      viewIdMap = new SparseIntArray();
      viewIdMap.put(2131298150, 7);
      viewIdMap.put(2131298304, 8);
      viewIdMap.put(2131298034, 9);
      viewIdMap.put(2131298327, 10);
      viewIdMap.put(2131296950, 11);
      viewIdMap.put(2131296577, 12);
      viewIdMap.put(2131296586, 13);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Its variables are set through its fields: no setter here takes a variable id.
      return false;
   }

    public final void setViewModel(PigDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // Property 209 is the id PercentProgressBinding and RadioCardBinding map to their view
        // model in setVariable.
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
