/*
 * Drives an observation summary screen from three inputs: a registration state holding a limit, an
 * items list and a form; an entry list model with per-entry counts; and a plain observation count.
 * Setters and observable callbacks each OR one bit into dirtyFlags and request a rebind.
 * executeBindings then snapshots and clears the flags and recomputes only the labels and
 * visibilities whose mask overlaps them. The limit, compared with observations plus items, decides
 * which buttons show. The summed entry counts decide the total, and the list sizes feed plural
 * strings.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.Iterator;

import app.bindings.VisibilityBindingAdapter;
import androidx.databinding.ObservableList;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Icons;
import app.pigs.EntryListModel;
import app.pigs.LabelBuilder;
import app.pigs.LabelListViewModel;
import app.ui4.FormViewModel;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

public final class ObservationSummaryBinding extends ViewDataBinding {
   public static final int DEFAULT_FLAG = 0;
   /**
    * Bits: 1 limit changed, 2 entries list changed, 4 items list changed, 8 form changed, 16
    * observation count set, 32 registration state set, 64 summary set, 128 full refresh. Each mask
    * in executeBindings is an OR of these bits.
    */
   public long dirtyFlags;
   public final MaterialButton saveButton;
   public final TextView labelView;
   public final TextView summaryView;
   public final TextView countView;
   public final MaterialButton addButton;
   public final MaterialButton removeButton;
   public final TextView emptyTextView;
   public final TextView remainingView;
   public final TextView statusView;
   public final TextView totalView;
   public final TextView totalLabelView;
   public final MaterialCardView cardView;
   public final TextView subtitleView;
   public final TextView badgeView;
   public final MaterialButton cancelButton;
   public LabelListViewModel registrationState;
   public EntryListModel observationSummary;
   public int observationCount;

   /**
    * Kept for its Context, which buildSummary needs.
    */
   public final View root;

   public ObservationSummaryBinding(View view) {
      // Four observable slots, ids 0 to 3: the limit LiveData, the entries list, the items list
      // and the form.
      super(null, view, 4);
      this.root = view;
      // There are no includes or id map, so all sixteen views are found by their binding tags;
      // each tag is cleared below once its view is captured.
      Object[] bindings = ViewDataBinding.mapBindings(null, view, 16, null, null);
      MaterialButton saveButtonN = (MaterialButton) bindings[14];
      TextView labelViewN = (TextView) bindings[2];
      TextView summaryViewN = (TextView) bindings[4];
      TextView countViewN = (TextView) bindings[3];
      MaterialButton addButtonN = (MaterialButton) bindings[15];
      MaterialButton removeButtonN = (MaterialButton) bindings[11];
      MaterialButton cancelButtonN = (MaterialButton) bindings[12];
      this.saveButton = saveButtonN;
      this.labelView = labelViewN;
      this.summaryView = summaryViewN;
      this.countView = countViewN;
      this.addButton = addButtonN;
      this.removeButton = removeButtonN;
      this.cancelButton = cancelButtonN;
      // All bits are set here, but invalidateAll below overwrites this with bit 128. Every mask in
      // executeBindings includes that bit, so the first pass still rebuilds every view.
      this.dirtyFlags = -1L;
      this.saveButton.setTag(null);
      this.labelView.setTag(null);
      this.summaryView.setTag(null);
      this.countView.setTag(null);
      this.addButton.setTag(null);
      this.removeButton.setTag(null);
      ((ScrollView) bindings[0]).setTag(null);
      this.emptyTextView = (TextView) bindings[1];
      this.emptyTextView.setTag(null);
      this.remainingView = (TextView) bindings[10];
      this.remainingView.setTag(null);
      this.statusView = (TextView) bindings[13];
      this.statusView.setTag(null);
      this.totalView = (TextView) bindings[5];
      this.totalView.setTag(null);
      this.totalLabelView = (TextView) bindings[6];
      this.totalLabelView.setTag(null);
      this.cardView = (MaterialCardView) bindings[7];
      this.cardView.setTag(null);
      this.subtitleView = (TextView) bindings[8];
      this.subtitleView.setTag(null);
      this.badgeView = (TextView) bindings[9];
      this.badgeView.setTag(null);
      this.cancelButton.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // There are no included bindings, so only this binding's own flags matter.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized (this) {
         // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
         // schedules another pass instead of being lost.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      int observationCount = this.observationCount;
      LabelListViewModel registrationState = this.registrationState;
      EntryListModel observationSummary = this.observationSummary;
      // 181 is bits 128, 32, 16, 4 and 1 (full refresh, new state, new count, items or limit
      // changed), which covers everything that moves the limit comparison.
      long stateDirty = dirty & 181L;
      boolean noObservations;
      String badgeLabel;
      // The badge depends only on the count, so it is rebuilt only for bit 16 or 128; a zero count
      // marks the badge to be hidden.
      if (stateDirty != 0L && (dirty & 144L) != 0L) {
         noObservations = observationCount == 0;
         this.badgeView.getResources().getQuantityString(2131755056, observationCount, Integer.valueOf(observationCount));
         badgeLabel = this.badgeView.getResources().getQuantityString(2131755056, observationCount, Integer.valueOf(observationCount));
      } else {
         badgeLabel = null;
         noObservations = false;
      }

      boolean limitReached;
      boolean hasTotal;
      String remainingLabel;
      String subtitleLabel;
      boolean noRegistrationState;
      FormViewModel form;
      // 253 is every bit except 2, so a change to the entries list alone skips the state and form
      // work. The defaults below are never applied, because the masks of the views they feed also
      // fail.
      if ((dirty & 253L) != 0L) {
         if (stateDirty != 0L) {
            LiveData limit;
            ObservableList items;
            if (registrationState != null) {
               limit = registrationState.limit;
               items = registrationState.items;
            } else {
               limit = null;
               items = null;
            }
            // Re-registering on every pass moves the listeners to the current state's limit and
            // items; passing null drops any earlier listener in that slot.
            this.updateLiveDataRegistration(0, limit);
            this.updateRegistration(2, items);
            Integer limitValue = limit != null ? (Integer) limit.getValue() : null;
            int itemCount;
            if (items != null) {
               itemCount = items.size();
            } else {
               itemCount = 0;
            }
            // A missing limit unboxes to 0. Example: limit 5, observationCount 2 and 3 items give
            // used 5, so limitReached is true and remaining is 0; with limit 5 and used 3,
            // remaining is 2. With no limit, no observations and no items, 0 >= 0 still counts as
            // reached.
            int max = ViewDataBinding.safeUnbox(limitValue);
            int used = observationCount + itemCount;
            if (used >= max) {
               limitReached = true;
            } else {
               limitReached = false;
            }
            int remaining = max - used;
            Resources resources = this.remainingView.getResources();
            Integer remainingBoxed = remaining;
            // hasTotal is only settled in the summary block below; false here keeps it defined
            // when that block does not run.
            hasTotal = false;
            resources.getQuantityString(2131755051, remaining, remainingBoxed);
            remainingLabel = this.remainingView.getResources().getQuantityString(2131755051, remaining, Integer.valueOf(remaining));
            // The subtitle counts items and is rebuilt only for bits 128, 32 or 4, not for a limit
            // or count change.
            if ((dirty & 164L) != 0L) {
               this.subtitleView.getResources().getQuantityString(2131755054, itemCount, Integer.valueOf(itemCount));
               subtitleLabel = this.subtitleView.getResources().getQuantityString(2131755054, itemCount, Integer.valueOf(itemCount));
            } else {
               subtitleLabel = null;
            }
         } else {
            hasTotal = false;
            remainingLabel = null;
            subtitleLabel = null;
            limitReached = false;
         }
         // True only when the state was set to null, or on a full refresh with no state; cardView
         // is hidden in that case.
         noRegistrationState = (dirty & 160L) != 0L && registrationState == null;
         // Bits 128, 64, 32 or 8: the form is needed for the label, which also depends on the
         // summary.
         if ((dirty & 232L) != 0L) {
            if (registrationState != null) {
               form = registrationState.form;
            } else {
               form = null;
            }
            // Registered as local field 3, so a form change arrives as bit 8.
            this.updateRegistration(3, form);
         } else {
            form = null;
         }
      } else {
         hasTotal = false;
         remainingLabel = null;
         subtitleLabel = null;
         noRegistrationState = false;
         form = null;
         limitReached = false;
      }

      CharSequence labelText;
      StringBuilder summaryText;
      String totalLabel;
      String countLabel;
      if ((dirty & 234L) != 0L) {
         // The label length comes from the form's nameLength, falling back to 0 without a form;
         // without a summary the label is null.
         labelText = (dirty & 232L) != 0L && observationSummary != null
               ? observationSummary.formatLabel(form == null ? 0 : form.nameLength.get()) : null;
         if ((dirty & 192L) != 0L) {
            int total;
            if (observationSummary != null) {
               summaryText = observationSummary.buildSummary(this.root.getContext());
               // Sums each entry's LiveData count and skips null values. Example: counts 2, null
               // and 3 give total 5, so totalView shows and totalLabelView hides. All-null counts
               // or no entries give 0 and the reverse.
               Iterator iterator = observationSummary.entries.iterator();
               total = 0;
               while (iterator.hasNext()) {
                  Integer count = (Integer) ((LabelBuilder) iterator.next()).count.getValue();
                  if (count != null) {
                     total += count.intValue();
                  }
               }
            } else {
               summaryText = null;
               total = 0;
            }
            this.totalView.getResources().getQuantityString(2131755052, total, Integer.valueOf(total));
            totalLabel = this.totalView.getResources().getQuantityString(2131755052, total, Integer.valueOf(total));
            if (total > 0) {
               hasTotal = true;
            } else {
               hasTotal = false;
            }
         } else {
            totalLabel = null;
            hasTotal = false;
            summaryText = null;
         }
         // Bits 128, 64 or 2: the entry count changes with a new summary or with an edit to its
         // list, which is registered as local field 1.
         if ((dirty & 194L) != 0L) {
            ObservableList entries;
            if (observationSummary != null) {
               entries = observationSummary.entries;
            } else {
               entries = null;
            }
            this.updateRegistration(1, entries);
            int entryCount;
            if (entries != null) {
               entryCount = entries.size();
            } else {
               entryCount = 0;
            }
            this.countView.getResources().getQuantityString(2131755053, entryCount, Integer.valueOf(entryCount));
            countLabel = this.countView.getResources().getQuantityString(2131755053, entryCount, Integer.valueOf(entryCount));
         } else {
            countLabel = null;
         }
      } else {
         totalLabel = null;
         countLabel = null;
         labelText = null;
         summaryText = null;
      }

      // When limitReached is true, the save, add and status views show, and remove, the remaining
      // count and cancel hide.
      if (stateDirty != 0L) {
         VisibilityBindingAdapter.showIf(this.saveButton, limitReached);
         VisibilityBindingAdapter.showIf(this.addButton, limitReached);
         VisibilityBindingAdapter.hideIf(this.removeButton, limitReached);
         VisibilityBindingAdapter.hideIf(this.remainingView, limitReached);
         TextViewUtils.setTextIfChanged(this.remainingView, remainingLabel);
         VisibilityBindingAdapter.showIf(this.statusView, limitReached);
         VisibilityBindingAdapter.hideIf(this.cancelButton, limitReached);
      }

      if ((dirty & 232L) != 0L) {
         TextViewUtils.setTextIfChanged(this.labelView, labelText);
      }

      if ((dirty & 192L) != 0L) {
         TextViewUtils.setTextIfChanged(this.summaryView, summaryText);
         VisibilityBindingAdapter.showIf(this.totalView, hasTotal);
         TextViewUtils.setTextIfChanged(this.totalView, totalLabel);
         VisibilityBindingAdapter.hideIf(this.totalLabelView, hasTotal);
      }

      if ((dirty & 194L) != 0L) {
         TextViewUtils.setTextIfChanged(this.countView, countLabel);
      }

      // The header icon is fixed, so it is applied only on a full refresh.
      if ((dirty & 128L) != 0L) {
         TextView emptyTextView = this.emptyTextView;
         ViewUtils.setIcon(emptyTextView, 2131100940, emptyTextView, Icons.HEADER_ICON, null);
      }

      if ((dirty & 160L) != 0L) {
         VisibilityBindingAdapter.hideIf(this.cardView, noRegistrationState);
      }

      if ((dirty & 164L) != 0L) {
         TextViewUtils.setTextIfChanged(this.subtitleView, subtitleLabel);
      }

      if ((dirty & 144L) != 0L) {
         VisibilityBindingAdapter.hideIf(this.badgeView, noObservations);
         TextViewUtils.setTextIfChanged(this.badgeView, badgeLabel);
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 128L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Each local field id maps to one bit through the onChange helpers. Only field id 0, a
      // whole-object change, sets a bit; returning false means no rebind is scheduled.
      if (localFieldId == 0) {
         LiveData limit = (LiveData) object;
         return this.onChangeCount(fieldId);
      } else if (localFieldId == 1) {
         ObservableList entries = (ObservableList) object;
         return this.onChangeSummary(fieldId);
      } else if (localFieldId == 2) {
         ObservableList items = (ObservableList) object;
         return this.onChangeRegistration(fieldId);
      } else {
         if (localFieldId == 3) {
            FormViewModel form = (FormViewModel) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 8L;
                  return true;
               }
            }
         }
         return false;
      }
   }

   /**
    * Handles local field 1, the entries list, and sets bit 2.
    */
   public final boolean onChangeSummary(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   /**
    * Handles local field 0, the limit LiveData, not the observation count; it sets bit 1.
    */
   public final boolean onChangeCount(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   /**
    * Handles local field 2, the items list, and sets bit 4.
    */
   public final boolean onChangeRegistration(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   /**
    * Bit 64; the entries listener moves to the new summary's list on the next pass.
    */
   public final void setSummary(EntryListModel summary) {
      this.observationSummary = summary;
      synchronized (this) {
         this.dirtyFlags |= 64L;
      }
      this.notifyPropertyChanged(12);
      this.requestRebind();
   }

   /**
    * Bit 16: only the badge, the limit comparison and the remaining label depend on it.
    */
   public final void setObservationCount(int count) {
      this.observationCount = count;
      synchronized (this) {
         this.dirtyFlags |= 16L;
      }
      this.notifyPropertyChanged(48);
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Variable ids 12, 48 and 209 map to the summary, the count and the registration state; any
      // other id returns false. The count is unboxed, so a null or non-Integer value throws.
      if (12 == variableId) {
         setSummary((EntryListModel) variable);
      } else if (48 == variableId) {
         setObservationCount((int) variable);
      } else if (209 == variableId) {
         setBarnLayout((app.pigs.LabelListViewModel) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

    public app.pigs.LabelListViewModel barnLayout;

    /**
     * Bit 32 reruns everything tied to the state: the limit comparison, subtitle, card visibility
     * and label.
     */
    public final void setBarnLayout(app.pigs.LabelListViewModel barnLayout) {
        this.barnLayout = barnLayout;
        // the barn layout is the state the barns laid out and still to lay out are counted from
        this.registrationState = barnLayout;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
