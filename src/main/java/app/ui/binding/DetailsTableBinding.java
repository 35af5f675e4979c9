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
import N0.z_2;
import N2.y5_2;

/**
 * Bits: 1 from active and 2 from the initial bind set by L().
 */
public final class DetailsTableBinding extends PigSummaryBinding {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      // Ids map to slots 3 to 6; the constructor passes slots 5 and 6 on to the super constructor.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131298841, 3);
      sViewsWithIds.put(2131298840, 4);
      sViewsWithIds.put(2131296720, 5);
      sViewsWithIds.put(2131296730, 6);
   }

   public DetailsTableBinding(@NonNull View root) {
      this(root, z_2.N(root, 7, null, sViewsWithIds));
   }

   // Takes the views mapped once from the layout.
   private DetailsTableBinding(View root, Object[] bindings) {
      super(null, root, (MaterialCardView) bindings[5], (TextView) bindings[2], (TextView) bindings[6], (ImageView) bindings[1]);
      // L() at the end replaces this with bit 2.
      this.mDirtyFlags = -1L;
      this.titleView.setTag(null);
      this.iconView.setTag(null);
      ((ScrollView) bindings[0]).setTag(null);
      this.V(root);
      this.L();
   }

   @Override
   public final void E() {
      long dirtyFlags;
      synchronized(this) {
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
         // The title switches between two string resources depending on active. It is resolved
         // only when bit 1 or 2 is set; otherwise title stays null and is not applied.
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
      // Font weight 500 and the icon are applied only on a full rebind, not when active changes.
      if((2L & dirtyFlags) != 0L) {
         VisibilityBindingAdapter.setFontWeight(this.titleView, 500);
         ImageView iconView = this.iconView;
         // The icon tint follows subtitleView's text colors.
         CompoundDrawableHelper.setIcon(iconView, Colors.DETAILS, ViewUtils.getDimensionPixelSize(iconView, 2131165377), this.subtitleView.getTextColors());
      }
      if((dirtyFlags & 3L) != 0L) {
         y5_2.c(this.titleView, title);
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
         this.mDirtyFlags = 2L;
      }

      this.Q();
   }

   @Override
   public final boolean O(int localFieldId, int fieldId, Object object) {
      // No observed fields, so no slot ever reports a change.
      return false;
   }
}
