/*
 * Binds a scrolling profile made of five cards, each with an icon and a label held by the base
 * class. A full rebind (0x8), or a change of the shared eventsState (0x1) or sourceState (0x2)
 * LiveData, redraws all five icons in their labels' text colors and sets whether the title,
 * fourthCard and fifthCard are visible. Bit 0x4, which callers set through markDirty, re-applies
 * firstCard's visibility from the enabled field. Bits gather in dirtyFlags, and executeBindings
 * consumes them under the lock.
 */
package app.ui.binding;

import app.databinding.adapters.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.ui4.LiveDataHub;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class ProfileScrollBinding extends CardGridBinding3 {
   /**
    * Maps twelve view ids to binding slots 10 to 21, so that mapBindings can find those views by
    * their id.
    */
   public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
   /**
    * All bits start set, until the constructor's invalidateAll() assigns 0x8.
    */
   public long dirtyFlags = -1L;
   public final TextView titleText;

   static {
      VIEWS_WITH_IDS.put(2131297833, 10);
      VIEWS_WITH_IDS.put(2131297832, 11);
      VIEWS_WITH_IDS.put(2131298209, 12);
      VIEWS_WITH_IDS.put(2131298208, 13);
      VIEWS_WITH_IDS.put(2131297190, 14);
      VIEWS_WITH_IDS.put(2131297192, 15);
      VIEWS_WITH_IDS.put(2131297191, 16);
      VIEWS_WITH_IDS.put(2131297194, 17);
      VIEWS_WITH_IDS.put(2131297196, 18);
      VIEWS_WITH_IDS.put(2131297195, 19);
      VIEWS_WITH_IDS.put(2131296873, 20);
      VIEWS_WITH_IDS.put(2131296872, 21);
   }

   public ProfileScrollBinding(View view) {
      // Twenty-two slots are used, and slots 10 to 21 are filled through the id table above.
      this(view, ViewDataBinding.mapBindings(null, view, 22, null, VIEWS_WITH_IDS));
   }

   private ProfileScrollBinding(View view, Object[] bindings) {
      // The base class takes five groups of card, text and image, given as slots 8/20/9, 14/15/6,
      // 17/18/7, 1/10/2 and 3/12/4.
      super(null, view, (MaterialCardView) bindings[8], (TextView) bindings[20], (ImageView) bindings[9],
              (MaterialCardView) bindings[14], (TextView) bindings[15], (ImageView) bindings[6],
              (MaterialCardView) bindings[17], (TextView) bindings[18], (ImageView) bindings[7],
              (MaterialCardView) bindings[1], (TextView) bindings[10], (ImageView) bindings[2],
              (MaterialCardView) bindings[3], (TextView) bindings[12], (ImageView) bindings[4]);
      TextView firstValue = (TextView) bindings[21];
      TextView secondValue = (TextView) bindings[16];
      TextView thirdValue = (TextView) bindings[19];
      TextView fourthValue = (TextView) bindings[11];
      TextView fifthValue = (TextView) bindings[13];
      firstCard.setTag(null);
      firstIcon.setTag(null);
      secondIcon.setTag(null);
      thirdIcon.setTag(null);
      ((ScrollView) bindings[0]).setTag(null);
      titleText = (TextView) bindings[5];
      titleText.setTag(null);
      fourthCard.setTag(null);
      fourthIcon.setTag(null);
      fifthCard.setTag(null);
      fifthIcon.setTag(null);
      // setRootTag links the root view back to this binding, and invalidateAll() then schedules
      // the first full bind with 0x8.
      setRootTag(view);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = dirtyFlags;
         dirtyFlags = 0L;
      }
      boolean hasPendingChanges = this.enabled;
      // 0xc is 0x4 (set through markDirty) or 0x8 (full rebind); firstCard is the only view that
      // follows enabled.
      if ((0xcL & flags) != 0L) {
         VisibilityBindingAdapter.setVisible(firstCard, hasPendingChanges);
      }
      // Icons and global visibility are set on a full rebind, and again when eventsState (slot 0,
      // bit 0x1) or sourceState (slot 1, bit 0x2) changes.
      if ((flags & 0xbL) != 0L) {
         ImageView firstIcon = this.firstIcon;
         // Each icon is sized by the message_icon_size dimension and tinted with the text colors
         // of its label, so it follows that label's color states.
         CompoundDrawableHelper.applyImageIcon(firstIcon, Colors.firstCardIcon, ViewUtils.getDimension(firstIcon, R.dimen.message_icon_size),
                 firstLabel.getTextColors());
         ImageView secondIcon = this.secondIcon;
         FontAwesomeIcon secondCardIcon = Colors.secondCardIcon;
         CompoundDrawableHelper.applyImageIcon(secondIcon, secondCardIcon, ViewUtils.getDimension(secondIcon, R.dimen.message_icon_size),
                 secondLabel.getTextColors());
         ImageView thirdIcon = this.thirdIcon;
         CompoundDrawableHelper.applyImageIcon(thirdIcon, secondCardIcon, ViewUtils.getDimension(thirdIcon, R.dimen.message_icon_size),
                 thirdLabel.getTextColors());
         TextView titleText = this.titleText;
         app.ui4.ConditionState eventsState = LiveDataHub.eventsState;
         // Both LiveData values are registered before they are read, so a change made after this
         // point still marks the binding dirty.
         updateLiveDataRegistration(0, eventsState.s());
         updateLiveDataRegistration(1, LiveDataHub.sourceState.s());
         // eventsState decides whether the title and fourthCard are visible, and sourceState below
         // decides fifthCard.
         VisibilityBindingAdapter.setVisible(titleText, eventsState.s().getValue());
         VisibilityBindingAdapter.setVisible(fourthCard, eventsState.s().getValue());
         ImageView fourthIcon = this.fourthIcon;
         CompoundDrawableHelper.applyImageIcon(fourthIcon, Colors.fourthCardIcon, ViewUtils.getDimension(fourthIcon, R.dimen.message_icon_size),
                 fourthLabel.getTextColors());
         VisibilityBindingAdapter.setVisible(fifthCard, LiveDataHub.sourceState.s().getValue());
         ImageView fifthIcon = this.fifthIcon;
         CompoundDrawableHelper.applyImageIcon(fifthIcon, Colors.fifthCardIcon, ViewUtils.getDimension(fifthIcon, R.dimen.message_icon_size),
                 fifthLabel.getTextColors());
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // The bit is assigned, not ORed, because 0x8 alone falls inside both masks that
         // executeBindings tests, 0xc and 0xb.
         dirtyFlags = 8L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 1 (sourceState) sets 0x2 here, and slot 0 (eventsState) goes through onFieldChanged
      // and sets 0x1. Any other slot, or any fieldId other than 0, returns false and causes no
      // rebind.
      if (localFieldId != 0) {
         if (localFieldId == 1) {
            androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  dirtyFlags |= 2L;
                  return true;
               }
            }
         }
         return false;
      }
      androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
      return onFieldChanged(fieldId);
   }

   public final boolean onFieldChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Its variables are set through its fields: no setter here takes a variable id.
      return false;
   }

   /**
    * Called by the screen task after it set a variable field: marks the given dirty bit under the
    * binding's lock, notifies the property and requests a rebind.
    */
   public final void markDirty(long flag, int propertyId) {
      // For example, after a caller sets enabled, markDirty with flag 0x4 makes the next pass
      // re-apply firstCard's visibility and nothing else.
      synchronized (this) {
         dirtyFlags |= flag;
      }
      notifyPropertyChanged(propertyId);
      requestRebind();
   }
}
