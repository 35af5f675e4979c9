/*
 * Binds a pig passport card. A PigColorGroup styles the card and supplies a LiveData count, while
 * a PigDetailViewModel is handed to an included pig_passport_horizontal binding. setItem sets bit
 * 0x2, setViewModel sets 0x4, a count change sets 0x1 and invalidateAll sets 0x8. executeBindings
 * takes a cleared snapshot, applies only the view groups those bits select, then runs the included
 * binding's pending work. The included binding shares this binding's lifecycle owner, invalidation
 * and pending state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;

import app.activity.ActivityModel;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Icons;
import app.pigs.PigDetailViewModel;
import app.ui4.PigColorGroup;

import java.text.NumberFormat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class PassportCardBinding3 extends ButtonBaseBinding {
   /**
    * Twelve binding slots are used, and the static block places the included passport layout at
    * slot 11 inside the view at slot 2.
    */
   public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(12);
   /**
    * All bits start set, but the constructor's invalidateAll() replaces them with 0x8 before any
    * bind runs.
    */
   public long dirtyFlags = -1L;
   public final MaterialCardView cardView;
   public final BaseImageBinding passportBinding;
   public final TextView labelText;
   public final TextView valueText;
   public final TextView amountText;
   public final TextView dateText;
   public final TextView statusText;

   static {
      INCLUDED_LAYOUTS.setIncludes(2, new String[]{"pig_passport_horizontal"}, new int[]{11}, new int[]{R.layout.pig_passport_horizontal});
   }

   public PassportCardBinding3(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 12, INCLUDED_LAYOUTS, null));
   }

   private PassportCardBinding3(View view, Object[] bindings) {
      // The base class receives the layout at slot 2, the buttons at slots 9 and 10 and the text
      // at slot 8.
      super(null, view, (LinearLayoutCompat) bindings[2], (Button) bindings[9], (TextView) bindings[8],
              (Button) bindings[10]);
      container.setTag(null);
      primaryButton.setTag(null);
      ((FrameLayout) bindings[0]).setTag(null);
      cardView = (MaterialCardView) bindings[1];
      cardView.setTag(null);
      passportBinding = (BaseImageBinding) bindings[11];
      // setContainedBinding makes this binding the parent of the included one, and it runs only
      // when mapBindings found that binding.
      if (passportBinding != null) {
         setContainedBinding(passportBinding);
      }
      labelText = (TextView) bindings[3];
      labelText.setTag(null);
      valueText = (TextView) bindings[4];
      valueText.setTag(null);
      amountText = (TextView) bindings[5];
      amountText.setTag(null);
      dateText = (TextView) bindings[6];
      dateText.setTag(null);
      statusText = (TextView) bindings[7];
      statusText.setTag(null);
      titleText.setTag(null);
      secondaryButton.setTag(null);
      // setRootTag links the root view back to this binding, and invalidateAll() then schedules
      // the first full bind with 0x8.
      setRootTag(view);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      // The bits are copied and cleared under the lock, so changes that arrive during the pass
      // mark the next one.
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      PigColorGroup selectedItem = this.selectedItem;
      PigDetailViewModel viewModel = this.viewModel;
      // cardColor stays 0 whenever no style is read from the item.
      int cardColor = 0;
      // 0xb covers 0x1 (count changed), 0x2 (item set) and 0x8 (full rebind), and any of these
      // means the count text has to be recomputed.
      long countChanged = 0xbL & flags;
      boolean showDetails;
      int strokeColor;
      CharSequence label;
      String countString;
      if (countChanged != 0L) {
         // Styling is read only when the item changed or on a full rebind, not on a bare count
         // change. A null item leaves the colors at 0, the label null and showDetails false.
         if ((flags & 0xaL) != 0L && selectedItem != null) {
            showDetails = selectedItem.showDetails;
            strokeColor = selectedItem.getStrokeColor(getRoot().getContext());
            cardColor = selectedItem.getCardColor(getRoot().getContext());
            label = selectedItem.getLabel(getRoot().getContext());
         } else {
            label = null;
            showDetails = false;
            strokeColor = 0;
            cardColor = 0;
         }
         androidx.lifecycle.LiveData count;
         if (selectedItem != null) {
            count = selectedItem.count;
         } else {
            count = null;
         }
         // Slot 0 now watches the current item's count, or nothing when there is no item, so a
         // later count change reaches onFieldChange as bit 0x1.
         updateLiveDataRegistration(0, count);
         // safeUnbox turns a missing value into 0, so with no item titleText reads 0. The
         // default-locale NumberFormat adds grouping, so 1234 shows as 1,234 in an English locale.
         int countValue = ViewDataBinding.safeUnbox(count != null ? (Integer) count.getValue() : null);
         countString = NumberFormat.getInstance().format(countValue);
      } else {
         countString = null;
         label = null;
         showDetails = false;
         strokeColor = 0;
      }
      // 0xc is 0x4 (view model set) or 0x8 (full rebind).
      long viewModelChanged = 0xcL & flags;
      // The icons never change, so only a full rebind (0x8) applies them.
      if ((8L & flags) != 0L) {
         CompoundDrawableHelper.applyStartIcon(primaryButton, Icons.primaryActionIcon, null, null);
         CompoundDrawableHelper.applyStartIcon(titleText, Icons.countIcon, null, null);
         CompoundDrawableHelper.applyStartIcon(secondaryButton, Icons.secondaryActionIcon, null, null);
      }
      // 0xa lies inside 0xb, so whenever this block runs the style values above were read from the
      // item. For example, a count change sets only 0x1: titleText is updated while the colors and
      // visibility stay as they were.
      if ((flags & 0xaL) != 0L) {
         cardView.setCardBackgroundColor(cardColor);
         cardView.setStrokeColor(strokeColor);
         labelText.setTextColor(strokeColor);
         valueText.setTextColor(strokeColor);
         TextViewBindingAdapter.setText(amountText, label);
         VisibilityBindingAdapter.setGone(amountText, showDetails);
         VisibilityBindingAdapter.setVisible(dateText, showDetails);
         VisibilityBindingAdapter.setVisible(statusText, showDetails);
      }
      if (viewModelChanged != 0L) {
         // Only the included binding depends on the view model; the card's own views do not.
         passportBinding.setItem(viewModel);
      }
      if (countChanged != 0L) {
         TextViewBindingAdapter.setText(titleText, countString);
      }
      // This runs on every pass, so pending changes inside the included binding are applied even
      // when this binding had no bits of its own.
      executeBindingsOn(passportBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
      }
      // Work still pending inside the included binding also counts as pending here.
      if (passportBinding.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // The bit is assigned, not ORed, because 0x8 alone falls inside every mask used in
         // executeBindings (0xb, 0xa, 0xc and 0x8).
         dirtyFlags = 8L;
      }
      // The included binding is invalidated too, so its views are bound again in full.
      passportBinding.invalidateAll();
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only slot 0, the item's count LiveData, is watched, and only fieldId 0, a change of the
      // whole value, sets 0x1.
      if (localFieldId == 0) {
         ActivityModel liveData = (ActivityModel) object;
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
      passportBinding.setLifecycleOwner(owner);
   }

   @Override
   public final void setItem(PigColorGroup selectedItem) {
      // The field is written before its bit is set, so the pass that sees 0x2 reads this item.
      this.selectedItem = selectedItem;
      synchronized (this) {
         dirtyFlags |= 2L;
      }
      notifyPropertyChanged(25);
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (25 == variableId) {
         setItem((PigColorGroup) variable);
      } else if (135 == variableId) {
         setViewModel((PigDetailViewModel) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

    public final void setViewModel(PigDetailViewModel viewModel) {
        // The field is written before bit 0x4 is set, so the next pass hands this view model to
        // the included binding.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
}
