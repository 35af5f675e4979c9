/*
 * Binds a pair of customer-location cards. A `selected` flag and a left and right
 * `SelectionViewModel3` drive a title, a subtitle with a selection hint, two fixed card icons and
 * two included location rows. Setters and LiveData callbacks record each change as a bit in
 * `mDirtyFlags` and request a rebind. `executeBindings` then takes and clears those bits, updates
 * only the views whose masks match, hands each side's model to its included row and runs that
 * row's own pending bindings. Each side's location LiveData is observed, so a new value switches
 * which of the row and the text view is flagged visible for that side.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.IconBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.CustomerLocation;
import app.pigs.SelectionViewModel3;


import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;

public final class CustomerLocationBinding extends PairedCardsBinding {
   /**
    * Layout description for `mapBindings`: the layout has 12 binding slots, and the static block
    * records which slots hold included layouts.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
   /**
    * Maps three view ids to slots 9, 10 and 11 so `mapBindings` can find those views by id.
    */
   public static final SparseIntArray sViewsWithIds;
   
   /**
    * Pending-change bits: 1 right location value, 2 left location value, 4 selected, 8 left item,
    * 16 right item, 32 full invalidation. It starts with all bits set, but the constructor's
    * `invalidateAll` replaces that with 32 before any binding pass.
    */
   public long mDirtyFlags = -1L;
   
   /**
    * Included row bound to `leftItem`. Its root gets the "missing" flag for the left location,
    * while `titleView` gets the "present" flag.
    */
   public final CustomerLocationBinding2 firstLocationBinding;
   
   public final TextView titleView;
   
   public final CustomerLocationBinding2 secondLocationBinding;
   
   public final TextView subtitleView;

   static {
      // The included row sits inside the layout in slot 3 and its binding is stored in slot 7; the
      // next call does the same for slot 5 with slot 8.
      sIncludes.setIncludes(3, new String[]{"list_item_customer_location"}, new int[]{7}, new int[]{2131493278});
      sIncludes.setIncludes(5, new String[]{"list_item_customer_location"}, new int[]{8}, new int[]{2131493278});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131298215, 9);
      sViewsWithIds.put(2131298554, 10);
      sViewsWithIds.put(2131298082, 11);
   }

   public CustomerLocationBinding(View root) {
       // `mapBindings` walks the view tree once and returns 12 slots holding views and included
       // bindings, indexed as set up in the static block.
       this(root, ViewDataBinding.mapBindings(null, root, 12, sIncludes, sViewsWithIds));
   }

   private CustomerLocationBinding(View root, Object[] bindings) {
       // The superclass receives the cards from slots 11 and 10 and the images from slots 2 and 1;
       // these become the inherited view fields used below, such as `leftIcon` and `rightIcon`.
       super(null, root, (MaterialCardView) bindings[11], (ImageView) bindings[2], (MaterialCardView) bindings[10], (ImageView) bindings[1]);
       MaterialCardView materialCardView = (MaterialCardView) bindings[11];
       ImageView imageView = (ImageView) bindings[2];
       View view = (View) bindings[9];
       MaterialCardView materialCardView1 = (MaterialCardView) bindings[10];
       ImageView imageView1 = (ImageView) bindings[1];
      ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
      // Clearing the tag removes the marker `mapBindings` used to locate the view; only the root
      // keeps a binding tag, through `setRootTag`.
      constraintLayout.setTag(null);
      ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[3];
      constraintLayout1.setTag(null);
      this.firstLocationBinding = (CustomerLocationBinding2) bindings[7];
      // The included binding is registered as contained only when its slot holds one, which links
      // it to this parent for rebinding.
      if(this.firstLocationBinding != null) {
         setContainedBinding(this.firstLocationBinding);
      }

      this.titleView = (TextView) bindings[4];
      this.titleView.setTag(null);
      ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[5];
      constraintLayout2.setTag(null);
      this.secondLocationBinding = (CustomerLocationBinding2) bindings[8];
      if(this.secondLocationBinding != null) {
         setContainedBinding(this.secondLocationBinding);
      }

      this.subtitleView = (TextView) bindings[6];
      this.subtitleView.setTag(null);
      this.leftIcon.setTag(null);
      this.rightIcon.setTag(null);
      this.setRootTag(root);
      // Marks everything dirty with bit 32 and invalidates both included rows, so the first pass
      // fills every view.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Takes and clears the flags under the lock. A setter running during this pass sets fresh
      // bits and requests another pass, so its change is not lost.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      boolean selected = this.selected;
      SelectionViewModel3 leftItem = this.leftItem;
      SelectionViewModel3 rightItem = this.rightItem;
      boolean isSecondLocationMissing = false;
      // Bits 32 and 4: the hint is recomputed on full invalidation or when `selected` changes. For
      // example, `setSelected(true)` alone gives 4 & 36 = 4, so the icon, color and hint text all
      // come from the selected branch.
      long hintFlags = dirtyFlags & 36L;
      FontAwesomeIcon hintIcon;
      int hintColor;
      String hintText;
      if(hintFlags != 0L) {
         if(hintFlags != 0L) {
            dirtyFlags |= selected ? 2688L : 1344L;
         }

         hintIcon = selected ? Icons.ICON_SELECTED : Icons.ICON_UNSELECTED;
         TextView subtitleView = this.subtitleView;
         // Color and hint string are each picked from one of two resources by `selected`, resolved
         // through `subtitleView`.
         hintColor = selected ? ViewDataBinding.getColorFromResource(subtitleView, 2131099788) : ViewDataBinding.getColorFromResource(subtitleView, 2131100987);
         Resources resources;
         int hintResId;
         if(selected) {
            resources = this.subtitleView.getResources();
            hintResId = 2131887231;
         } else {
            resources = this.subtitleView.getResources();
            hintResId = 2131888511;
         }

         hintText = resources.getString(hintResId);
      } else {
         hintText = null;
         hintIcon = null;
         hintColor = 0;
      }

      // Bits 32, 8 and 2: full invalidation, a new left item, or a new value in its location
      // LiveData. A location change alone (bit 2) re-reads the value but skips `setViewModel`,
      // which needs bit 8 or 32.
      long firstLocationFlags = dirtyFlags & 42L;
      boolean isFirstLocationMissing;
      boolean isFirstLocationPresent;
      if(firstLocationFlags != 0L) {
         LiveData firstLocationLiveData;
         if(leftItem != null) {
            firstLocationLiveData = leftItem.location;
         } else {
            firstLocationLiveData = null;
         }

         // Moves observer slot 1 to the current left location LiveData, or clears it when
         // `leftItem` is null. A later value change arrives as `onFieldChange(1, …, 0)` and sets
         // bit 2.
         this.updateLiveDataRegistration(1, firstLocationLiveData);
         CustomerLocation firstLocation;
         if(firstLocationLiveData != null) {
            firstLocation = (CustomerLocation) firstLocationLiveData.getValue();
         } else {
            firstLocation = null;
         }

         // A null `leftItem` also counts as a missing location, so the included row gets true and
         // `titleView` gets false.
         isFirstLocationMissing = firstLocation == null;
         isFirstLocationPresent = firstLocation != null;
      } else {
         isFirstLocationPresent = false;
         isFirstLocationMissing = false;
      }

      // Bits 32, 16 and 1 mirror the left side for `rightItem`; observer slot 0 feeds bit 1.
      long secondLocationFlags = dirtyFlags & 49L;
      boolean isSecondLocationPresent;
      if(secondLocationFlags != 0L) {
         LiveData secondLocationLiveData;
         if(rightItem != null) {
            secondLocationLiveData = rightItem.location;
         } else {
            secondLocationLiveData = null;
         }

         this.updateLiveDataRegistration(0, secondLocationLiveData);
         CustomerLocation secondLocation;
         if(secondLocationLiveData != null) {
            secondLocation = (CustomerLocation) secondLocationLiveData.getValue();
         } else {
            secondLocation = null;
         }

         isSecondLocationPresent = secondLocation != null;
         // `isSecondLocationMissing` starts false and is set only here, so it is true only when
         // this block ran and found no value.
         if(secondLocation == null) {
            isSecondLocationMissing = true;
         }
      } else {
         isSecondLocationPresent = false;
      }

      // Bits 32 and 8: the included row receives the left model only when the model itself changes
      // or everything is invalidated.
      if((dirtyFlags & 40L) != 0L) {
         this.firstLocationBinding.setViewModel(leftItem);
      }

      if(firstLocationFlags != 0L) {
         // The included row and `titleView` receive opposite flags for the same left location.
         VisibilityBindingAdapter.setVisibility(this.firstLocationBinding.getRoot(), isFirstLocationMissing);
         VisibilityBindingAdapter.setVisibility(this.titleView, isFirstLocationPresent);
      }

      // The title icon and both card icons never depend on variables, so they are applied only on
      // full invalidation (bit 32).
      if((dirtyFlags & 32L) != 0L) {
         TextView titleView = this.titleView;
         IconBindingAdapter.setStartIcon(titleView, 2131100987, titleView, Icons.ICON_LOCATION_TEXT, null);
         ImageView leftIcon = this.leftIcon;
         FontAwesomeIcon leftCardIcon = Icons.ICON_LEFT_CARD;
         // Both card icons take their size from the same dimension resource.
         Float leftIconSize = IconBindingAdapter.getDimension(leftIcon, 2131165385);
         IconBindingAdapter.setImageIcon(this.leftIcon, 2131099697, leftIcon, leftCardIcon, leftIconSize);
         ImageView rightIcon = this.rightIcon;
         FontAwesomeIcon rightCardIcon = Icons.ICON_RIGHT_CARD;
         Float rightIconSize = IconBindingAdapter.getDimension(rightIcon, 2131165385);
         IconBindingAdapter.setImageIcon(this.rightIcon, 2131099697, rightIcon, rightCardIcon, rightIconSize);
      }

      if((dirtyFlags & 48L) != 0L) {
         this.secondLocationBinding.setViewModel(rightItem);
      }

      if(secondLocationFlags != 0L) {
         VisibilityBindingAdapter.setVisibility(this.secondLocationBinding.getRoot(), isSecondLocationMissing);
         VisibilityBindingAdapter.setVisibility(this.subtitleView, isSecondLocationPresent);
      }

      // Same mask as the hint computation, so `hintText`, `hintIcon` and `hintColor` were filled
      // in by that branch whenever this block runs.
      if((dirtyFlags & 36L) != 0L) {
         this.subtitleView.setHint(hintText);
         // `ColorStateList.valueOf` wraps the single resolved color for `applyStartIcon`.
         CompoundDrawableHelper.applyStartIcon(this.subtitleView, hintIcon, null, ColorStateList.valueOf(hintColor));
      }

      // The included rows run after receiving their models above, so new models are bound in this
      // same pass. Both rows run even when no parent bit touched them.
      this.firstLocationBinding.executePendingBindings();
      this.secondLocationBinding.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // The parent's own flags are checked first; a pending change in either included row also
         // counts.
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if(this.firstLocationBinding.hasPendingBindings()) {
         return true;
      } else if(this.secondLocationBinding.hasPendingBindings()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs, because bit 32 alone is part of every mask `executeBindings`
         // tests.
         this.mDirtyFlags = 32L;
      }

      this.firstLocationBinding.invalidateAll();
      this.secondLocationBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int index, Object object, int fieldId) {
      // `index` is the observer slot given to `updateLiveDataRegistration`: 0 holds the right
      // item's location, 1 the left item's. `fieldId` 0 is a value change.
      switch(index) {
         case 0: {
            MutableLiveData liveData = (MutableLiveData) object;
            return this.onChangeFirstLocation(fieldId);
         }
         case 1: {
            MutableLiveData liveData = (MutableLiveData) object;
            if(fieldId == 0) {
               synchronized (this) {
                  // A left location change sets bit 2, which is in mask 42, so the next pass
                  // recomputes left visibility.
                  this.mDirtyFlags |= 2L;
                  return true;
               }
            }
            return false;
         }
         default:
            return false;
      }
   }

   /**
    * Handles slot 0, the right location. `fieldId` 0 sets bit 1 and returns true through the
    * break; any other `fieldId` sets nothing and returns false.
    */
   public final boolean onChangeFirstLocation(int fieldId) {
      switch(fieldId) {
         case 0:
            synchronized (this) {
               this.mDirtyFlags |= 1L;
               break;
            }
         default:
            return false;
      }

      return true;
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      // Included rows get the same owner so their LiveData observation follows this binding's
      // lifecycle.
      super.setLifecycleOwner(lifecycleOwner);
      this.firstLocationBinding.setLifecycleOwner(lifecycleOwner);
      this.secondLocationBinding.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public final void setSelected(boolean selected) {
      this.selected = selected;
      synchronized (this) {
         // Bit 4 reaches only the hint mask 36. The id 97 is the one `setVariable` routes to this
         // setter.
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(97);
      this.requestRebind();
   }

   @Override
   public final void setLeftItem(SelectionViewModel3 leftItem) {
      this.leftItem = leftItem;
      synchronized (this) {
         // Bit 8 refreshes the left location lookup (mask 42) and the included row's model (mask
         // 40).
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(189);
      this.requestRebind();
   }

   @Override
   public final void setRightItem(SelectionViewModel3 rightItem) {
      this.rightItem = rightItem;
      synchronized (this) {
         // Bit 16 does the same for the right side through masks 49 and 48.
         this.mDirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(38);
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Routes a variable id to its setter and returns false for an unknown id. The value is cast
      // without a check, so a value of the wrong type throws.
      if (97 == variableId) {
         setSelected((boolean) variable);
      } else if (189 == variableId) {
         setLeftItem((SelectionViewModel3) variable);
      } else if (38 == variableId) {
         setRightItem((SelectionViewModel3) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }
}
