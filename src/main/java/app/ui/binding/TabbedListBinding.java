/*
 * Binds a screen with an action button, a tab layout and an included recycler list. The view
 * model's progress LiveData decides whether the tab layout is displayed, and a full rebind gives
 * the button a fixed icon and animation duration. The binding held in secondaryButton is kept in
 * step: pending checks, invalidation, execution and the lifecycle owner are all forwarded to it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Icons;
import app.model.state.SampleViewModel;
import app.model.state.SamplingProgress;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class TabbedListBinding extends TabBarBinding {
   /**
    * There are seven bound views in all; index 1 includes recycler_list as binding 4.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      sIncludes.setIncludes(1, new String[]{"recycler_list"}, new int[]{4}, new int[]{R.layout.recycler_list});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131298960, 5);
      sViewsWithIds.put(2131298959, 6);
   }

   public TabbedListBinding(DataBindingComponent bindingComponent, View root) {
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   private TabbedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
       // Indexes 5, 4 and 6 of the mapped array become the button, the included recycler binding
       // and the tab layout.
       this(bindingComponent, root, (MaterialButton) bindings[5], (RecyclerContainerBinding) bindings[4], (TabLayout) bindings[6]);
       ((View) bindings[0]).setTag(null);
       setContainedBinding((ViewDataBinding) bindings[4]);
       setRootTag(root);
       // This sets bit 8 here and invalidates the nested binding, so the first bind takes the full
       // path for both.
       invalidateAll();
   }

   public final MaterialButton actionButton;

   public TabbedListBinding(DataBindingComponent bindingComponent, View view, MaterialButton button, RecyclerContainerBinding recyclerList, TabLayout layout) {
      super(bindingComponent, view, button, recyclerList, layout);
      this.actionButton = button;
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.secondaryButton.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      SampleViewModel vm = this.viewModel;
      boolean hasRemaining = false;
      // Mask 0xd covers the progress bit 1, bit 4 and the full-rebind bit 8.
      long progressDirty = 0xdL & dirtyFlags;
      if (progressDirty != 0L) {
         LiveData progressData;
         if (vm != null) {
            progressData = vm.progress;
         } else {
            progressData = null;
         }
         updateLiveDataRegistration(0, progressData);
         SamplingProgress progress;
         if (progressData != null) {
            progress = (SamplingProgress) progressData.getValue();
         } else {
            progress = null;
         }
         // Remaining pigs are totalPigs minus sampledPigs, counted as 0 when there is no progress,
         // and the tab layout shows only when that is positive. For example, 10 total and 7
         // sampled gives 3, so it shows; 10 and 10 gives 0, so it hides.
         if ((progress != null ? progress.totalPigs - progress.sampledPigs : 0) > 0) {
            hasRemaining = true;
         }
      }
      // Only invalidateAll sets bit 8, so the animation duration and icon are applied once per
      // full rebind.
      if ((dirtyFlags & 8L) != 0L) {
         VisibilityBindingAdapter.setAnimationDuration(this.actionButton, 500);
         CompoundDrawableHelper.setIcon(this.actionButton, Icons.LIST_ACTION, null);
      }
      if (progressDirty != 0L) {
         VisibilityBindingAdapter.setDisplayed(this.tabLayout, hasRemaining);
      }
      executeBindingsOn(this.secondaryButton);
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 8L;
      }
      this.secondaryButton.invalidateAll();
      requestRebind();
   }

   public final boolean onProgressChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 0 is the progress LiveData and slot 1 the included recycler binding, whose change
      // sets bit 2; only fieldId 0 marks anything.
      if (localFieldId != 0) {
         if (localFieldId == 1) {
            RecyclerContainerBinding recyclerList = (RecyclerContainerBinding) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 2L;
                  return true;
               }
            }
         }
         return false;
      }
      androidx.lifecycle.MutableLiveData progressData = (androidx.lifecycle.MutableLiveData) object;
      return onProgressChanged(fieldId);
   }

   @Override
   public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.secondaryButton.setLifecycleOwner(owner);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Its variables are set through its fields: no setter here takes a variable id.
      return false;
   }
}
