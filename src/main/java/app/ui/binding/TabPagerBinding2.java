package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import N0.f_2;

/**
 * Views arrive through the constructor and nothing is bound from code. J() is true only between
 * L() and the next E().
 */
public final class TabPagerBinding2 extends TabPagerBinding {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131297718, 1);
      sViewsWithIds.put(2131298946, 2);
   }

   public TabPagerBinding2(f_2 bindingComponent, View root, TabLayout tabs, ViewPager2 pager) {
      super(bindingComponent, root, tabs, pager);
   }

   @Override
   public final void E() {
      // Only clears the bit that L() sets.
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
         this.mDirtyFlags = 1L;
      }

      this.Q();
   }

   @Override
   public final boolean O(int localFieldId, int fieldId, Object object) {
      // No observed fields, so no change is ever reported.
      return false;
   }
}
