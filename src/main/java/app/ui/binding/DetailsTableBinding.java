/*
 * Binds a details card from one boolean. setEditable stores it in the inherited active field and
 * marks bit 1, and executeBindings then sets the title from one of two string resources. The full
 * bind marked by invalidateAll also sets the title's font weight and draws the icon, tinted with
 * the subtitle's text colors.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Colors;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Bits: 1 from active and 2 from the initial bind set by invalidateAll().
 */
public final class DetailsTableBinding extends PigSummaryBinding {
   /**
    * Maps four view ids to slots 3 to 6 of the array that mapBindings fills.
    */
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131298841, 3);
      sViewsWithIds.put(2131298840, 4);
      sViewsWithIds.put(2131296720, 5);
      sViewsWithIds.put(2131296730, 6);
   }

   public DetailsTableBinding(@NonNull View root) {
      // 7 view slots: the root scroll view is at 0, and slots 1, 2, 5 and 6 go to the superclass.
      this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
   }

   // Takes the views mapped once from the layout.
   private DetailsTableBinding(View root, Object[] bindings) {
      super(null, root, (MaterialCardView) bindings[5], (TextView) bindings[2], (TextView) bindings[6], (ImageView) bindings[1]);
      // invalidateAll() at the end replaces this with bit 2.
      this.mDirtyFlags = -1L;
      this.titleView.setTag(null);
      this.iconView.setTag(null);
      ((ScrollView) bindings[0]).setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // The flags are swapped to zero under the lock, so a setEditable call arriving during
         // this pass sets a fresh bit and gets its own pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      boolean active = this.active;
      long activeFlags = dirtyFlags & 3L;
      String title;
      if(activeFlags != 0L) {
         if(activeFlags != 0L) {
            dirtyFlags |= active ? 8L : 4L;
         }
         Resources resources;
         int titleId;
         // Example: after setEditable(true) the dirty word is 1, so the active-state string is
         // loaded and set as the title. The font weight and icon block is skipped because bit 2 is
         // clear.
         if(active) {
            resources = this.titleView.getResources();
            titleId = 2131888542;
         } else {
            resources = this.titleView.getResources();
            titleId = 2131888541;
         }
         title = resources.getString(titleId);
      } else {
         title = null;
      }
      // Bit 2 comes only from invalidateAll, so the weight of 500 and the icon, sized from a
      // dimension resource, are applied once per full rebind.
      if((2L & dirtyFlags) != 0L) {
         VisibilityBindingAdapter.setFontWeight(this.titleView, 500);
         ImageView iconView = this.iconView;
         CompoundDrawableHelper.setIcon(iconView, Colors.DETAILS, ViewUtils.getDimensionPixelSize(iconView, 2131165377), this.subtitleView.getTextColors());
      }
      // Uses the same mask as the lookup above, so the title is set only in a pass that computed
      // it; a full rebind carries bit 2 and sets it too.
      if((dirtyFlags & 3L) != 0L) {
         TextViewBindingAdapter.setText(this.titleView, title);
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
   public final void setEditable(boolean editable) {
      this.active = editable;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returns false for every slot; only setEditable and invalidateAll mark this binding dirty.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Its variables are set through its fields: no setter here takes a variable id.
      return false;
   }
}
