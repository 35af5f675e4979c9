/*
 * Binds a summary row from two view models: a LabelViewModel for the title and a
 * GroupInfoViewModel for birth dates, the total and the sow count. Each LiveData read is
 * registered in its own slot, so a later value marks one dirty bit: 1 earliestBornOn, 2
 * totalCount, 4 latestBornOn, 8 firstLabel, 16 sowCount. Bits 32 and 64 mark new view models, and
 * 128 marks a full rebind. executeBindings snapshots the bits, reads again only the LiveData whose
 * masks they hit, and writes only the views those values feed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.TextViewBindings3;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.state.GroupInfoViewModel;
import app.pigs.LabelViewModel;
import app.ui4.ClientUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SummaryBinding7 extends ConstraintRowBinding {
    /**
     * Starts at 0 because the constructor never calls invalidateAll. Nothing binds until a setter
     * or invalidateAll marks a bit.
     */
    public long dirtyFlags;

    public SummaryBinding7(DataBindingComponent bindingComponent, View root, int imageView, ConstraintLayout view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView captionView) {
        super(bindingComponent, root, imageView, view, textView, textView2, textView3, textView4, captionView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagSnapshot;
        synchronized (this) {
            dirtyFlagSnapshot = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LabelViewModel labelViewModel = this.pendingSummary;
        GroupInfoViewModel groupInfoViewModel = this.pendingItem;
        boolean isEmpty = true;
        // 168 is bits 8, 32 and 128: the label LiveData changed, the summary changed, or a full
        // rebind.
        long labelFlags = dirtyFlagSnapshot & 168;
        CharSequence labelText;
        boolean totalMissing;
        if (labelFlags != 0) {
            MutableLiveData<?> livedataFirstLabel;
            if (labelViewModel != null) {
                livedataFirstLabel = labelViewModel.firstLabel;
            } else {
                livedataFirstLabel = null;
            }
            // Registering null drops the observer on a replaced view model's LiveData.
            updateLiveDataRegistration(3, livedataFirstLabel);
            if (livedataFirstLabel != null) {
                labelText = (CharSequence) livedataFirstLabel.getValue();
            } else {
                labelText = null;
            }
            // True only when no label value exists, including when there is no view model.
            totalMissing = labelText == null;
        } else {
            labelText = null;
            totalMissing = false;
        }
        Integer earliestValue;
        Integer latestValue;
        Integer totalValue;
        Integer sowValue;
        // 215 joins every item-side bit: 1, 2, 4, 16, 64 and 128.
        if ((dirtyFlagSnapshot & 215) != 0) {
            // 197 is bits 1, 4, 64 and 128, covering the two birth-date LiveData.
            if ((dirtyFlagSnapshot & 197) != 0) {
                MutableLiveData<?> livedataEarliest;
                MutableLiveData<?> livedataLatest;
                if (groupInfoViewModel != null) {
                    livedataEarliest = groupInfoViewModel.earliestBornOn;
                    livedataLatest = groupInfoViewModel.latestBornOn;
                } else {
                    livedataEarliest = null;
                    livedataLatest = null;
                }
                updateLiveDataRegistration(0, livedataEarliest);
                updateLiveDataRegistration(2, livedataLatest);
                earliestValue = livedataEarliest != null ? (Integer) livedataEarliest.getValue() : null;
                latestValue = livedataLatest != null ? (Integer) livedataLatest.getValue() : null;
            } else {
                earliestValue = null;
                latestValue = null;
            }
            // 194 is bits 2, 64 and 128, covering the total count.
            if ((dirtyFlagSnapshot & 194) != 0) {
                MutableLiveData<?> livedataTotalCount;
                if (groupInfoViewModel != null) {
                    livedataTotalCount = groupInfoViewModel.totalCount;
                } else {
                    livedataTotalCount = null;
                }
                updateLiveDataRegistration(1, livedataTotalCount);
                if (livedataTotalCount != null) {
                    totalValue = (Integer) livedataTotalCount.getValue();
                } else {
                    totalValue = null;
                }
                // safeUnbox turns null into 0, so a missing total or a total of 0 keeps isEmpty
                // true; only 1 or more clears it. Example: a total of 5 gives false.
                if (ViewDataBinding.safeUnbox(totalValue) >= 1) {
                    isEmpty = false;
                }
            } else {
                totalValue = null;
                // isEmpty reaches a view only under mask 194, so this value is never shown.
                isEmpty = false;
            }
            // 208 is bits 16, 64 and 128, covering the sow count.
            if ((dirtyFlagSnapshot & 208) != 0) {
                MutableLiveData<?> livedataSowCount;
                if (groupInfoViewModel != null) {
                    livedataSowCount = groupInfoViewModel.sowCount;
                } else {
                    livedataSowCount = null;
                }
                updateLiveDataRegistration(4, livedataSowCount);
                if (livedataSowCount != null) {
                    sowValue = (Integer) livedataSowCount.getValue();
                } else {
                    sowValue = null;
                }
            } else {
                sowValue = null;
            }
        } else {
            sowValue = null;
            earliestValue = null;
            latestValue = null;
            totalValue = null;
            isEmpty = false;
        }
        if (labelFlags != 0) {
            TextViewUtils.setTextIfChanged(this.titleView, labelText);
            VisibilityBindingAdapter.setVisible(this.titleView, totalMissing);
        }
        if ((194 & dirtyFlagSnapshot) != 0) {
            // detailView is visible when isEmpty is true, and footerView shows the total, null
            // included.
            VisibilityBindingAdapter.setVisible(this.detailView, isEmpty);
            TextViewBindings.setNumberText(this.footerView, totalValue);
        }
        // Bit 128 comes only from invalidateAll, so icons and text styles are applied once per
        // full rebind.
        if ((dirtyFlagSnapshot & 128) != 0) {
            ClientUtils.applyTextStyle(this.detailView, 2131165385, this.detailView, Icons.DETAIL, null);
            FontAwesomeIcon noteIcon = Icons.NOTE;
            Float noteIconSize = ViewUtils.toDp(this.noteView, 2131165385);
            ViewUtils.applyColoredIcon(this.noteView, 2131100939, this.noteView, noteIcon, noteIconSize);
            CompoundDrawableHelper.applyStartIcon(this.footerView, Colors.MUTED, null, null);
        }
        if ((197 & dirtyFlagSnapshot) != 0) {
            // The latest date is passed before the earliest.
            TextViewBindings3.setQuantityText(this.detailView, latestValue, earliestValue);
        }
        if ((dirtyFlagSnapshot & 208) != 0) {
            // The same false is passed on every call.
            TextViewBindings3.setCountWithLabel(this.noteView, sowValue, false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 128, which is in every mask, so a full rebind reads all LiveData again and
            // redraws every view.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        // Slots 0 to 4 match the updateLiveDataRegistration ids. Slot 4 is handled here and the
        // others by the onChange methods; unknown slots return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId == 4) {
                            if (fieldId == 0) {
                                synchronized (this) {
                                    this.dirtyFlags |= 16;
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                    return onChangeLabelFirstLabel(fieldId);
                }
                return onChangeTotalCount(fieldId);
            }
            return onChangeCount(fieldId);
        }
        return onChangeCaption(fieldId);
    }

    @Override
    public final void setPendingSummary(LabelViewModel Summary) {
        this.pendingSummary = Summary;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        // 88 is the id setVariable routes here, and 209 the one for setPendingItem.
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public final void setPendingItem(GroupInfoViewModel item) {
        this.pendingItem = item;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    /**
     * Handles slot 3, firstLabel: only field id 0 marks bit 8.
     */
    public final boolean onChangeLabelFirstLabel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Handles slot 0, earliestBornOn: only field id 0 marks bit 1.
     */
    public final boolean onChangeCaption(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Handles slot 1, totalCount: only field id 0 marks bit 2.
     */
    public final boolean onChangeCount(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Handles slot 2, latestBornOn: only field id 0 marks bit 4.
     */
    public final boolean onChangeTotalCount(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value of the wrong type throws ClassCastException; unknown ids return false.
        if (88 == variableId) {
            setPendingSummary((LabelViewModel) variable);
        } else if (209 == variableId) {
            setPendingItem((GroupInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
