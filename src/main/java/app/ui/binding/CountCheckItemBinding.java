package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.bindings.VisibilityBindingAdapter;
import app.farm.PenMoveRecord;
import app.ui4.LiveDataHub;

/**
 * Binds one row: a label, a checkbox and a count text, all worded by the current count. The
 * observed values set dirty bits 0x1 and 0x2, the record sets 0x4, setCount sets 0x8 and L() sets
 * 0x10.
 */
public final class CountCheckItemBinding extends N0.z_2 {
   public static final int DEFAULT_INDEX;
   public PenMoveRecord viewModel;
   public int count;
   public final A.a_2 checkListener = new A.a_2(19, this);
   /**
    * Every bit is set at first. L() in the constructor replaces this with 0x10.
    */
   public long dirtyFlags = -1L;
   public final TextView labelText;
   public final MaterialCheckBox checkBox;
   public final TextView countText;

   static {
      DEFAULT_INDEX = 0;
   }

   public CountCheckItemBinding(View view) {
      // The layout yields four views, read below as slots 0 to 3.
      this(view, N0.z_2.N(view, 4, null, null));
   }

   private CountCheckItemBinding(View view, Object[] bindings) {
      super(3, view, null);
      ((LinearLayoutCompat) bindings[0]).setTag(null);
      labelText = (TextView) bindings[1];
      labelText.setTag(null);
      checkBox = (MaterialCheckBox) bindings[2];
      checkBox.setTag(null);
      countText = (TextView) bindings[3];
      countText.setTag(null);
      V(view);
      L();
   }

   @Override
   public final void E() {
      long flags;
      // The bits are taken and cleared under the lock. A change that lands while this pass runs
      // then sets fresh bits and gets its own pass instead of being lost.
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      int count = this.count;
      PenMoveRecord viewModel = this.viewModel;
      N0.n_2 checked = null;
      // This is 0x8 from setCount or 0x10 from L(). The three plural strings are rebuilt only
      // then.
      long countChanged = 0x18L & flags;
      String countString;
      String labelString;
      String checkBoxString;
      if (countChanged != 0L) {
         // Each string picks its plural form from count, so a count of 1 and a count of 2 can read
         // differently.
         countString = countText.getResources().getQuantityString(2131755139, count);
         labelString = labelText.getResources().getQuantityString(2131755138, count);
         checkBoxString = checkBox.getResources().getQuantityString(2131755142, count);
      } else {
         checkBoxString = null;
         countString = null;
         labelString = null;
      }
      // This is 0x2, 0x4 or 0x10: the checked value or the record holding it changed.
      long checkedChanged = 0x16L & flags;
      boolean isChecked;
      if (checkedChanged != 0L) {
         if (viewModel != null) {
            checked = viewModel.checked;
         }
         // Slot 1 now tracks this value, even when it is null. Its later changes come back through
         // O() as bit 0x2.
         X(1, checked);
         // With no record or no checked value, the box shows unchecked.
         if (checked != null) {
            isChecked = checked.E();
         } else {
            isChecked = false;
         }
      } else {
         isChecked = false;
      }
      if (countChanged != 0L) {
         N2.y5_2.c(labelText, labelString);
         N2.y5_2.c(checkBox, checkBoxString);
         N2.y5_2.c(countText, countString);
      }
      // 0x10 is set by L() when every binding has to be applied again
      if ((flags & 0x10L) != 0L) {
         MaterialCheckBox checkBox = this.checkBox;
         io.sentry.internal.debugmeta.c_2 eventsState = LiveDataHub.eventsState;
         // These reads run only when 0x10 is set, and only L() sets it. A later change in
         // eventsState shows here only after the next L().
         VisibilityBindingAdapter.setVisible(checkBox, (Boolean) eventsState.s().d());
         N2.x5_2.b(this.checkBox, checkListener);
         VisibilityBindingAdapter.setVisible(countText, (Boolean) eventsState.s().d());
      }
      if (checkedChanged != 0L) {
         N2.x5_2.a(this.checkBox, isChecked);
      }
   }

   @Override
   public final boolean J() {
      synchronized (this) {
         if (dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void L() {
      synchronized (this) {
         dirtyFlags = 16L;
      }
      Q();
   }

   @Override
   public final boolean O(int localFieldId, int fieldId, Object object) {
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId == 2) {
               PenMoveRecord record = (PenMoveRecord) object;
               if (fieldId == 0) {
                  synchronized (this) {
                     dirtyFlags |= 4L;
                     return true;
                  }
               }
            }
            return false;
         }
         N0.n_2 observable = (N0.n_2) object;
         return onSecondObservableChanged(fieldId);
      }
      androidx.lifecycle.F_2 liveData = (androidx.lifecycle.F_2) object;
      return onFirstObservableChanged(fieldId);
   }

   public final boolean onFirstObservableChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   public final boolean onSecondObservableChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   /**
    * Bit 0x8 makes the next pass rebuild all three count strings.
    */
   public final void setCount(int count) {
      this.count = count;
      synchronized (this) {
         dirtyFlags |= 8L;
      }
      notifyPropertyChanged(132);
      Q();
   }
}
