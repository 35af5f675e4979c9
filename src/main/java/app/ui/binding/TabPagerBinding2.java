package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.databinding.DataBindingComponent;


/**
 * Views arrive through the constructor and nothing is bound from code. hasPendingBindings() is true only between
 * invalidateAll() and the next E().
 */
public final class TabPagerBinding2 extends TabPagerBinding {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131297718, 1);
      sViewsWithIds.put(2131298946, 2);
   }

   public TabPagerBinding2(DataBindingComponent bindingComponent, View root) {
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
   }

   private TabPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
       this(bindingComponent, root, (TabLayout) bindings[1], (ViewPager2) bindings[2]);
       ((View) bindings[0]).setTag(null);
       setRootTag(root);
       invalidateAll();
   }

   public TabPagerBinding2(DataBindingComponent bindingComponent, View root, TabLayout tabs, ViewPager2 pager) {
      super(bindingComponent, root, tabs, pager);
   }

   @Override
   public final void executeBindings() {
      // Only clears the bit that invalidateAll() sets.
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
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observed fields, so no change is ever reported.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Its variables are set through its fields: no setter here takes a variable id.
      return false;
   }
}
