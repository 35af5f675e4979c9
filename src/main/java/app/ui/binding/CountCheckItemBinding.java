/*
 * Drives one checklist row from a count, a PenMoveRecord and the shared eventsState LiveData.
 * Setters and change callbacks only OR bits into dirtyFlags and request a rebind. executeBindings
 * later takes the bits under the lock and redoes only the view updates those bits select. The
 * count picks the plural wording of the three texts, the record's checked flag drives the
 * checkbox, and eventsState decides whether the checkbox and the count text are visible.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.bindings.VisibilityBindingAdapter;
import app.farm.PenMoveRecord;
import app.ui4.LiveDataHub;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds one row: a label, a checkbox and a count text, all worded by the current count. The
 * observed values set dirty bits 0x1 and 0x2, the record sets 0x4, setCount sets 0x8 and invalidateAll() sets
 * 0x10.
 */
public final class CountCheckItemBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX;
   /**
    * Set through setViewModel, and its checked ObservableBoolean decides the checkbox state.
    */
   public PenMoveRecord viewModel;
   /**
    * Quantity that chooses the plural form of all three texts, changed through setCount or
    * setVariable with id 132.
    */
   public int count;
   /**
    * Created once with this binding and the number 19, then handed to setListeners for checkBox on
    * every pass whose bits include 0x11.
    */
   public final A.a_2 checkListener = new A.a_2(19, this);
   /**
    * Every bit is set at first. invalidateAll() in the constructor replaces this with 0x10.
    */
   public long dirtyFlags = -1L;
   public final TextView labelText;
   public final MaterialCheckBox checkBox;
   public final TextView countText;

   static {
      DEFAULT_INDEX = 0;
   }

   public CountCheckItemBinding(View view) {
      // mapBindings collects four views into slots 0 to 3: the root layout, the label, the
      // checkbox and the count text.
      this(view, ViewDataBinding.mapBindings(null, view, 4, null, null));
   }

   private CountCheckItemBinding(View view, Object[] bindings) {
      // Three local observable slots are reserved: 0 for the eventsState LiveData, 1 for the
      // record's checked flag and 2 for the record, matching the cases in onFieldChange.
      super(null, view, 3);
      ((LinearLayoutCompat) bindings[0]).setTag(null);
      labelText = (TextView) bindings[1];
      labelText.setTag(null);
      checkBox = (MaterialCheckBox) bindings[2];
      checkBox.setTag(null);
      countText = (TextView) bindings[3];
      countText.setTag(null);
      // setRootTag links the root view back to this binding, and invalidateAll() then schedules
      // the first full bind with bit 0x10.
      setRootTag(view);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      // The bits are copied and cleared under the lock, so a change that arrives while the views
      // are being bound sets fresh bits for the next pass instead of being lost.
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      int count = this.count;
      PenMoveRecord viewModel = this.viewModel;
      ObservableBoolean checked = null;
      // This is 0x8 from setCount or 0x10 from invalidateAll(). The three plural strings are rebuilt only
      // then.
      long countChanged = 0x18L & flags;
      String countString;
      String labelString;
      String checkBoxString;
      if (countChanged != 0L) {
         // getQuantityString picks the plural form for count; in English, for example, 1 selects
         // the singular form and 5 the plural one.
         countString = countText.getResources().getQuantityString(2131755139, count);
         labelString = labelText.getResources().getQuantityString(2131755138, count);
         checkBoxString = checkBox.getResources().getQuantityString(2131755142, count);
      } else {
         // These nulls are never applied, because the setText calls below run under the same
         // countChanged test.
         checkBoxString = null;
         countString = null;
         labelString = null;
      }
      // 0x16 is 0x2 (checked changed), 0x4 (record replaced) and 0x10 (full rebind). For example,
      // setViewModel sets 0x4, so this block re-registers slot 1 on the new record's flag and
      // copies its value.
      long checkedChanged = 0x16L & flags;
      boolean isChecked;
      if (checkedChanged != 0L) {
         if (viewModel != null) {
            checked = viewModel.checked;
         }
         // Slot 1 moves its observer onto the current record's checked flag, or drops it when
         // there is no record, so a replaced record no longer marks this binding dirty.
         updateRegistration(1, checked);
         if (checked != null) {
            isChecked = checked.get();
         } else {
            // When there is no record or no flag, the checkbox is shown unchecked.
            isChecked = false;
         }
      } else {
         isChecked = false;
      }
      // Texts are applied only after every value has been computed, and only when the count or a
      // full rebind asked for them.
      if (countChanged != 0L) {
         TextViewBindingAdapter.setText(labelText, labelString);
         TextViewBindingAdapter.setText(checkBox, checkBoxString);
         TextViewBindingAdapter.setText(countText, countString);
      }
      // 0x10 is set by invalidateAll() when every binding has to be applied again
      // and 0x1 when the eventsState value changed
      if ((flags & 0x11L) != 0L) {
         MaterialCheckBox checkBox = this.checkBox;
         app.ui4.ConditionState eventsState = LiveDataHub.eventsState;
         // Slot 0 tracks the eventsState value, so its later changes come back through
         // onFieldChange as bit 0x1 and show here.
         updateLiveDataRegistration(0, eventsState.s());
         // The checkbox and the count text both follow the same eventsState value.
         VisibilityBindingAdapter.setVisible(checkBox, eventsState.s().getValue());
         CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkListener);
         VisibilityBindingAdapter.setVisible(countText, eventsState.s().getValue());
      }
      // The checked state is applied last, and only when a checked, record or full-rebind bit was
      // set.
      if (checkedChanged != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.checkBox, isChecked);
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
         dirtyFlags = 16L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
         ObservableBoolean observable = (ObservableBoolean) object;
         return onSecondObservableChanged(fieldId);
      }
      androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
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

   public final void setCount(int count) {
      // The value is stored before its bit is set, so the pass that sees 0x8 reads the new count.
      this.count = count;
      synchronized (this) {
         dirtyFlags |= 8L;
      }
      notifyPropertyChanged(132);
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (132 == variableId) {
         setCount((int) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

    public final void setViewModel(PenMoveRecord viewModel) {
        // Setting bit 0x4 makes the next pass re-register slot 1 on this record's checked flag and
        // copy its value to the checkbox.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /** Opened to the mark-as-breeding-pig screen, which registers the view model it binds (field 2). */
    @Override
    public final boolean updateRegistration(int localFieldId, androidx.databinding.Observable observable) {
        return super.updateRegistration(localFieldId, observable);
    }
}
