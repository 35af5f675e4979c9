/*
 * Binds a FeederViewModel to three cards with a title and an icon each, setting the icons and
 * whether the second card is visible. Nothing is observed: onFieldChange always returns false and
 * setVariable never accepts a variable, so the only bit set here is 2, from invalidateAll.
 * executeBindings then checks whether feed plans are enabled and whether the model reports
 * feeding, and applies the icons and the second card's visibility.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Colors;
import app.pig2.DatabaseTables;
import app.pigs.FeederViewModel;
import androidx.databinding.DataBindingComponent;

public final class StatusCardBinding2 extends CardGridBinding {
   /**
    * Bit 2 means everything invalid; bits 4 and 8 appear only in executeBindings' local copy.
    */
   public long dirtyFlags;
   public static final SparseIntArray viewIdMap;

   public StatusCardBinding2(DataBindingComponent bindingComponent, View root) {
       // 13 slots; the id map fills 5 to 12, while slots 1 to 3 are the icons found by binding
       // tag.
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
   }

   private StatusCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
       this(bindingComponent, root, (MaterialCardView) bindings[5], (TextView) bindings[6], (ImageView) bindings[1], (MaterialCardView) bindings[7], (TextView) bindings[8], (ImageView) bindings[2], (MaterialCardView) bindings[9], (TextView) bindings[10], (ImageView) bindings[3]);
       ((View) bindings[0]).setTag(null);
       ((View) bindings[1]).setTag(null);
       ((View) bindings[2]).setTag(null);
       ((View) bindings[3]).setTag(null);
       setRootTag(root);
       invalidateAll();
   }

   public StatusCardBinding2(DataBindingComponent bindingComponent, View root, MaterialCardView firstCard, TextView firstTitle, ImageView iconOne, MaterialCardView secondCard, TextView secondTitle, ImageView iconTwo, MaterialCardView thirdCard, TextView thirdTitle, ImageView iconThree) {
      super(bindingComponent, root, firstCard, firstTitle, iconOne, secondCard, secondTitle, iconTwo, thirdCard, thirdTitle, iconThree);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 2 is in both masks executeBindings tests (3 and 2), so a full pass sets the icons and
         // the visibility.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      FeederViewModel viewModel = this.viewModel;
      boolean cardTwoVisible = false;
      long stateFlags = dirtyFlags & 3L;
      boolean feedPlansEnabled;
      if (stateFlags != 0L) {
         // Called on each pass with bit 1 or 2 set; its result is not observed, so a later change
         // is only picked up when the binding is invalidated again.
         feedPlansEnabled = DatabaseTables.FEED_PLANS.isEnabled();
         if (stateFlags != 0L) {
            if (feedPlansEnabled) {
               // Bit 8 marks the enabled case so that isFeeding is consulted only then.
               dirtyFlags |= 8L;
            } else {
               dirtyFlags |= 4L;
            }
         }
      } else {
         feedPlansEnabled = false;
      }

      // The second card is only shown while feed plans are enabled and no feeding is running.
      boolean notFeeding = (dirtyFlags & 8L) != 0L ? !(viewModel != null ? viewModel.isFeeding : false) : false;
      long visibilityFlags = dirtyFlags & 3L;
      if (visibilityFlags != 0L && feedPlansEnabled) {
         cardTwoVisible = notFeeding;
      }

      if ((dirtyFlags & 2L) != 0L) {
         // Each icon is tinted with its card title's text colors; icons two and three are sized
         // from the same dimension resource, while icon one passes null.
         CompoundDrawableHelper.setImageIcon(this.iconOne, Colors.ICON_ONE, null, this.titleOne.getTextColors());
         ImageView iconTwo = this.iconTwo;
         CompoundDrawableHelper.setImageIcon(iconTwo, Colors.ICON_TWO, ViewUtils.getDimensionPixelSize(iconTwo, 2131165377), this.titleTwo.getTextColors());
         ImageView iconThree = this.iconThree;
         CompoundDrawableHelper.setImageIcon(iconThree, Colors.ICON_THREE, ViewUtils.getDimensionPixelSize(iconThree, 2131165377), this.titleThree.getTextColors());
      }

      if (visibilityFlags != 0L) {
         VisibilityBindingAdapter.setViewVisibility(this.cardTwo, cardTwoVisible);
      }

   }

   static {
      viewIdMap = new SparseIntArray();
      viewIdMap.put(2131296457, 5);
      viewIdMap.put(2131296471, 6);
      viewIdMap.put(2131296470, 7);
      viewIdMap.put(2131297490, 8);
      viewIdMap.put(2131297492, 9);
      viewIdMap.put(2131297491, 10);
      viewIdMap.put(2131297088, 11);
      viewIdMap.put(2131297087, 12);
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
