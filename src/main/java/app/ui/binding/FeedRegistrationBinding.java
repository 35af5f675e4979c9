/*
 * Binds a screen whose only bound content is one included sub-layout, held in notesHolder; the
 * buttons, card and text field are just kept as references. It has no variables of its own. Its
 * dirty flags only record whether this binding or the included one needs a pass, and each pass
 * clears them and hands the work to the included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class FeedRegistrationBinding extends FarrowingFinishedBindingBase {
   /**
    * Eight binding slots: slot 1 hosts the include, slot 2 receives its binding, and slots 3 to 7
    * hold the views found by id in VIEWS_WITH_IDS.
    */
   public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
   public static final SparseIntArray VIEWS_WITH_IDS;
   /**
    * Bit 1 marks a change reported by the included binding and bit 2 a full invalidation; zero
    * means nothing is pending.
    */
   public long dirtyFlags;

   static {
      INCLUDES.setIncludes(1, new String[]{"fragment_observation"}, new int[]{2}, new int[]{2131493125});
      VIEWS_WITH_IDS = new SparseIntArray();
      VIEWS_WITH_IDS.put(2131296577, 3);
      VIEWS_WITH_IDS.put(2131296586, 4);
      VIEWS_WITH_IDS.put(2131296719, 5);
      VIEWS_WITH_IDS.put(2131298122, 6);
      VIEWS_WITH_IDS.put(2131298120, 7);
   }

   public FeedRegistrationBinding(DataBindingComponent bindingComponent, View root) {
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
   }

   private FeedRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
       this(bindingComponent, root, (MaterialButton) bindings[3], (CardView) bindings[4], (MaterialButton) bindings[5], (TabPagerBinding) bindings[2], (EditText) bindings[6]);
       ((View) bindings[0]).setTag(null);
       // Marks the included binding as contained in this one, so its rebind requests go through
       // this binding; invalidateAll below then schedules the first pass.
       setContainedBinding((ViewDataBinding) bindings[2]);
       setRootTag(root);
       invalidateAll();
   }

   public FeedRegistrationBinding(DataBindingComponent bindingComponent, View view, MaterialButton button, CardView cardView, MaterialButton secondButton, TabPagerBinding notesHolder, EditText editText) {
      super(bindingComponent, view, button, cardView, secondButton, notesHolder, editText);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // This binding's own flags are clean, so the answer rests on whether the included binding
      // still has work queued.
      if (this.notesHolder.hasPendingBindings()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs, because a full pass covers every partial change.
         this.dirtyFlags = 2L;
      }

      this.notesHolder.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only a whole-object change (field id 0) on local field 0 sets bit 1; anything else returns
      // false and schedules no rebind.
      if (localFieldId == 0) {
         TabPagerBinding notesHolder = (TabPagerBinding) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 1L;
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      // Forwarded so the included binding observes LiveData with the same owner.
      this.notesHolder.setLifecycleOwner(owner);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // Flags are cleared under the lock before binding, so a change that arrives during the
         // pass sets them again and is not lost.
         this.dirtyFlags = 0L;
      }

      executeBindingsOn(this.notesHolder);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Its variables are set through its fields: no setter here takes a variable id.
      return false;
   }
}
