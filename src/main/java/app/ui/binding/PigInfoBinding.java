/*
 * Binds a summary card. Six text views show a label, a customer name and four counts read from
 * LiveData, and each count's text is cleared when the count is missing or not positive. nameText
 * and dateText are hidden while expanded is true. Setters and LiveData callbacks mark bits in
 * mDirtyFlags; executeBindings takes and clears those bits, derives private flags from bit 1024
 * upward for its null and zero checks, and writes only the views whose inputs changed. Slots 0 to
 * 5 observe the selected, total, max and remaining counts, the label and the customer name.
 */
package app.ui.binding;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.model.state.GroupInfoViewModel;
import app.model.state.TransportPigViewModel;
import app.pigs.LabelViewModel;
import app.ui4.ClientUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PigInfoBinding extends SummaryCardBinding4 {
    /** The expanded variable (BR id 97), set by setExpanded. */
    public boolean expanded;

    public long mDirtyFlags;

    public PigInfoBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout constraintLayout, TextView nameText, TextView weightText, TextView dateText, TextView ageText, TextView statusText, TextView noteText) {
        // No full rebind is requested here; bits stay 0 until a setter or invalidateAll() runs.
        super(bindingComponent, root, constraintLayout, nameText, weightText, dateText, ageText, statusText, noteText);
    }

    public PigInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Maps seven views by binding tag; there are no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private PigInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        // The binding-layout tags are cleared from every bound view once the fields hold them.
        rootLayout.setTag(null);
        nameText.setTag(null);
        weightText.setTag(null);
        dateText.setTag(null);
        ageText.setTag(null);
        statusText.setTag(null);
        noteText.setTag(null);
        setRootTag(root);
        // Sets bit 512, so the first pass binds every view and installs the icons.
        invalidateAll();
    }

    // Dirty bits: 1/2/4/8 = selected/total/max/remaining count, 16 = label, 32 = customer name,
    // 64 = expanded, 128 = view model, 256 = summary, 512 = full rebind.
    @Override
    public final void executeBindings() {
        long l;
        // Snapshot and clear happen under the lock, so bits set during this pass are kept for the
        // next one.
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = this.expanded;
        LabelViewModel viewModel = this.mViewModel;
        GroupInfoViewModel summary = this.mSummary;
        boolean hasMax = false;
        boolean labelMissing = false;
        CharSequence charSequence = null;
        boolean noneSelected = false;
        boolean hasTotal = false;
        boolean hasRemaining = false;
        Integer selectedCount = null;
        Integer totalCount = null;
        int selectedMissing = 0;
        Integer maxCount = null;
        int totalMissing = 0;
        int maxMissing = 0;
        Integer remainingCount = null;
        int remainingMissing = 0;
        String customerName = null;
        // 656 is bits 512, 128 and 16: the label is re-read on a full rebind, on a new view model,
        // or on a label change.
        long labelFlags = 656 & l;
        if (labelFlags != 0) {
            androidx.lifecycle.LiveData label = viewModel != null ? viewModel.label : null;
            // Slot 4. A null view model passes null and drops the earlier label observation.
            updateLiveDataRegistration(4, label);
            charSequence = label != null ? (CharSequence) label.getValue() : null;
            labelMissing = charSequence == null;
        }
        // 815 covers 512, 256 and the count and customer bits 1, 2, 4, 8 and 32, so summary values
        // are read only when one of them is dirty.
        if ((l & 815) != 0) {
            // 769 is 512 + 256 + 1: the selected count is re-read on a full rebind, on a new
            // summary, or when its own LiveData fires. The masks 770, 772 and 776 below do the
            // same for bits 2, 4 and 8.
            long selectedFlags = 769 & l;
            if (selectedFlags != 0) {
                androidx.lifecycle.LiveData selectedData = summary != null ? summary.selectedCount : null;
                updateLiveDataRegistration(0, selectedData);
                selectedCount = selectedData != null ? (Integer) selectedData.getValue() : null;
                if (selectedCount == null) {
                    selectedMissing = 1;
                }
                if (selectedFlags != 0) {
                    // Private bits 65536 and 131072 mark a present or a missing selected count;
                    // the total, max and remaining blocks use their own pairs.
                    l |= selectedMissing != 0 ? 131072L : 65536L;
                }
            }
            long totalFlags = 770 & l;
            if (totalFlags != 0) {
                androidx.lifecycle.LiveData totalData = summary != null ? summary.totalCount : null;
                updateLiveDataRegistration(1, totalData);
                totalCount = totalData != null ? (Integer) totalData.getValue() : null;
                if (totalCount == null) {
                    totalMissing = 1;
                }
                if (totalFlags != 0) {
                    l |= totalMissing != 0 ? 524288L : 262144L;
                }
            }
            long maxFlags = 772 & l;
            if (maxFlags != 0) {
                androidx.lifecycle.LiveData maxData = summary != null ? summary.maxCount : null;
                updateLiveDataRegistration(2, maxData);
                maxCount = maxData != null ? (Integer) maxData.getValue() : null;
                if (maxCount == null) {
                    maxMissing = 1;
                }
                if (maxFlags != 0) {
                    l |= maxMissing != 0 ? 32768L : 16384L;
                }
            }
            long remainingFlags = 776 & l;
            if (remainingFlags != 0) {
                androidx.lifecycle.LiveData remainingData = summary != null ? summary.remainingCount : null;
                updateLiveDataRegistration(3, remainingData);
                remainingCount = remainingData != null ? (Integer) remainingData.getValue() : null;
                if (remainingCount == null) {
                    remainingMissing = 1;
                }
                if (remainingFlags != 0) {
                    l |= remainingMissing != 0 ? 2097152L : 1048576L;
                }
            }
            if ((l & 800) != 0) {
                // Only a TransportPigViewModel supplies a customer name. Any other summary, or a
                // null one, unregisters slot 5 and leaves noteText with null text.
                androidx.lifecycle.LiveData customerData = summary instanceof TransportPigViewModel ? ((TransportPigViewModel) summary).customerName : null;
                updateLiveDataRegistration(5, customerData);
                customerName = customerData != null ? (String) customerData.getValue() : null;
            }
        }
        // These masks give the same results as before, because every bit added above lies higher
        // than 512.
        long maxFlags = 772 & l;
        if (maxFlags != 0) {
            // A missing max counts as 0, so hasMax is false. For example, a max of 3 gives hasMax
            // true, bit 33554432 and maxText "3"; a null max gives bit 16777216 and no text.
            hasMax = (maxMissing != 0 ? 0 : maxCount.intValue()) > 0;
            if (maxFlags != 0) {
                l |= hasMax ? 33554432L : 16777216L;
            }
        }
        long selectedFlags = 769 & l;
        if (selectedFlags != 0) {
            // noneSelected is true for a missing count or for 0. When it is false, selectedCount
            // is known to be non-null, which the quantity string below relies on.
            noneSelected = (selectedMissing != 0 ? 0 : selectedCount.intValue()) == 0;
            if (selectedFlags != 0) {
                l |= noneSelected ? 8192L : 4096L;
            }
        }
        long totalFlags = 770 & l;
        if (totalFlags != 0) {
            // Same rule as for max: a total of 0 or null gives bit 1024 and no text, while 5 gives
            // bit 2048 and nameText "5".
            hasTotal = (totalMissing != 0 ? 0 : totalCount.intValue()) > 0;
            if (totalFlags != 0) {
                l |= hasTotal ? 2048L : 1024L;
            }
        }
        long remainingFlags = 776 & l;
        if (remainingFlags != 0) {
            hasRemaining = (remainingMissing != 0 ? 0 : remainingCount.intValue()) > 0;
            if (remainingFlags != 0) {
                l |= hasRemaining ? 8388608L : 4194304L;
            }
        }
        // Each text is built only behind its positive-value bit; safeUnbox turns a null Integer
        // into 0.
        String remainingText = (l & 8388608L) != 0 ? String.valueOf(ViewDataBinding.safeUnbox(remainingCount)) : null;
        // A plural resource takes the count as both quantity and format argument. Bit 4096 is set
        // only when noneSelected is false, so unboxing here cannot meet null.
        String selectedText = (l & 4096) != 0 ? this.ageText.getResources().getQuantityString(2131755133, selectedCount.intValue(), selectedCount) : null;
        String maxText = (l & 33554432L) != 0 ? String.valueOf(ViewDataBinding.safeUnbox(maxCount)) : null;
        String totalText = (l & 2048) != 0 ? String.valueOf(ViewDataBinding.safeUnbox(totalCount)) : null;
        long totalTextFlags = 770 & l;
        // A text whose input is dirty but whose value is not positive ends up null, so the view
        // below is cleared rather than left showing an old number.
        if (totalTextFlags == 0 || !hasTotal) {
            totalText = null;
        }
        long selectedTextFlags = 769 & l;
        if (selectedTextFlags == 0 || noneSelected) {
            selectedText = null;
        }
        long remainingTextFlags = 776 & l;
        if (remainingTextFlags == 0 || !hasRemaining) {
            remainingText = null;
        }
        long maxTextFlags = 772 & l;
        if (maxTextFlags == 0 || !hasMax) {
            maxText = null;
        }
        // 576 is 512 + 64: a change to expanded hides or shows nameText and dateText.
        if ((l & 576) != 0) {
            VisibilityBindingAdapter.setGone(this.nameText, expanded);
            VisibilityBindingAdapter.setGone(this.dateText, expanded);
        }
        if (totalTextFlags != 0) {
            TextViewUtils.setTextIfChanged(this.nameText, totalText);
        }
        // The icons, tints and sizes depend on no variable, so they are applied only on a full
        // rebind.
        if ((l & 512) != 0) {
            TextView nameText = this.nameText;
            FontAwesomeIcon nameIcon = Icons.FEMALE;
            Float nameIconSize = ViewUtils.getDimension(nameText, 2131165385);
            ViewUtils.setTintedIcon(this.nameText, 2131099887, nameText, nameIcon, nameIconSize);
            TextView dateText = this.dateText;
            FontAwesomeIcon dateIcon = Icons.MALE;
            Float dateIconSize = ViewUtils.getDimension(dateText, 2131165385);
            ViewUtils.setTintedIcon(this.dateText, 2131100611, dateText, dateIcon, dateIconSize);
            TextView textView = this.ageText;
            ClientUtils.applyTextStyle(textView, R.dimen.icon_size_default, textView, Icons.INFO, null);
            TextView textView2 = this.statusText;
            ClientUtils.applyTextStyle(textView2, R.dimen.button_icon_size, textView2, Icons.NOTE, null);
        }
        if ((l & 656) != 0) {
            // weightText shows the label and is gone while the label is null; an empty label stays
            // visible.
            TextViewUtils.setTextIfChanged(this.weightText, charSequence);
            VisibilityBindingAdapter.setGone(this.weightText, labelMissing);
        }
        if (remainingTextFlags != 0) {
            TextViewUtils.setTextIfChanged(this.dateText, remainingText);
        }
        if (selectedTextFlags != 0) {
            // ageText is gone when no pigs are selected, so its null text is only set while the
            // view is hidden.
            VisibilityBindingAdapter.setGone(this.ageText, noneSelected);
            TextViewUtils.setTextIfChanged(this.ageText, selectedText);
        }
        if (maxTextFlags != 0) {
            TextViewUtils.setTextIfChanged(this.statusText, maxText);
        }
        // 800 is 512 + 256 + 32: a new summary or a change to the customer name.
        if ((l & 800) != 0) {
            TextViewUtils.setTextIfChanged(this.noteText, customerName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // Slots 0 to 4 go to their helpers, and slot 5 is handled inline with bit 32. Only fieldId
        // 0, the LiveData value itself, marks a bit; returning true requests a rebind.
        if (i == 0) {
            androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
            return this.onChangeSelectedCount(fieldId);
        }
        if (i == 1) {
            androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
            return this.onChangeTotalCount(fieldId);
        }
        if (i == 2) {
            androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
            return this.onChangeMaxCount(fieldId);
        }
        if (i == 3) {
            androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
            return this.onChangeRemainingCount(fieldId);
        }
        if (i == 4) {
            androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
            return this.onChangeLabel(fieldId);
        }
        if (i != 5) {
            return false;
        }
        androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
            return true;
        }
    }

    /**
     * Slot 4: sets bit 16 so that the next pass re-reads the label and its visibility.
     */
    public final boolean onChangeLabel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
            return true;
        }
    }

    @Override
    public final void setViewModel(LabelViewModel labelViewModel) {
        // Sets bit 128 and notifies BR id 88; the new model's label is registered during the next
        // executeBindings.
        this.mViewModel = labelViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }

    @Override
    public final void setExpanded(boolean z) {
        // Bit 64 and BR id 97; only the visibility of nameText and dateText depends on it.
        this.expanded = z;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

    /** The counts shown: the transport's pig group's. */
    public GroupInfoViewModel mSummary;

    @Override
    public final void setSummary(TransportPigViewModel transportPigViewModel) {
        // Stored as a GroupInfoViewModel; bit 256 makes every count and the customer name be
        // re-read and re-registered.
        this.mSummary = transportPigViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    /**
     * Slot 1 sets bit 2 for the total count.
     */
    public final boolean onChangeTotalCount(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
        }
    }

    /**
     * Slot 3 sets bit 8 for the remaining count.
     */
    public final boolean onChangeRemainingCount(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
        }
    }

    /**
     * Slot 2 sets bit 4 for the max count.
     */
    public final boolean onChangeMaxCount(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Slot 0 sets bit 1 for the selected count.
     */
    public final boolean onChangeSelectedCount(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR ids 88, 97 and 209 go to the three setters; any other id returns false.
        boolean variableSet = true;
        if (88 == variableId) {
            setViewModel((LabelViewModel) variable);
        } else if (97 == variableId) {
            setExpanded((boolean) variable);
        } else if (209 == variableId) {
            setSummary((TransportPigViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
