/*
 * Binds a row that shows a label and group counts. A LabelViewModel supplies the title, and a
 * GroupInfoViewModel supplies the total, male and female counts plus an earliest/latest pair, all
 * as LiveData. The two view models arrive through setVariable or the setPending setters, each
 * marking its own bit. Changes in the six LiveData values arrive through onFieldChange as bits 0x1
 * to 0x20, and 0x100 stands for a full refresh. executeBindings takes and clears the bits, reads
 * only the dirty LiveData and writes the matching views, so each mask is its source bits plus
 * 0x100 and the bit of the view model that owns them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.TextViewBindings3;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.LabelViewModel;
import app.model.state.GroupInfoViewModel;
import app.ui4.ClientUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class SummaryBinding8 extends ConstraintRowBinding {
    /**
     * Views located by id rather than by tag; the single entry puts one view at index 6 of the
     * mapped array.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    // Bit set of the bindings that still have to be evaluated
    public long dirtyFlags;

    static {
        viewIndexes.put(2131297243, 6);
    }

    public SummaryBinding8(DataBindingComponent component, View root, int bindingCount, ConstraintLayout container, TextView titleView, TextView captionView, TextView valueView, TextView subtitleView, TextView detailView) {
        super(component, root, bindingCount, container, titleView, captionView, valueView, subtitleView, detailView);
    }

    public SummaryBinding8(DataBindingComponent component, View root) {
        // mapBindings collects seven views, indices 0 to 6, from root; the private constructor
        // hands the first six to the superclass.
        this(component, root, mapBindings(component, root, 7, null, viewIndexes));
    }

    private SummaryBinding8(DataBindingComponent component, View root, Object[] bindings) {
        // 6 is the number of LiveData registrations, ids 0 to 5, that executeBindings uses.
        this(component, root, 6, (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        // Clears the tags on the root and the five bound views, then marks a full refresh so the
        // first pass fills all of them.
        rootLayout.setTag(null);
        titleView.setTag(null);
        detailView.setTag(null);
        valueView.setTag(null);
        noteView.setTag(null);
        footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x100 alone is enough, because every mask in executeBindings includes it.
            dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object obj, int index) {
        // fieldId is the LiveData registration id: 0 total count (0x1), 1 earliest (0x2), 2 male
        // count (0x4), 3 latest (0x8), 4 label (0x10), 5 female count (0x20). Only index 0 marks
        // the binding dirty.
        switch (fieldId) {
            case 0:
                return onChangeSubtitle(index);
            case 1:
                return onChangeBadge(index);
            case 2:
                return onChangeIcon(index);
            case 3:
                return onChangeCaption(index);
            case 4:
                return onChangeTitle(index);
            case 5:
                if (index == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Id 4, the summary's label.
     */
    public final boolean onChangeTitle(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 0, the item's total count.
     */
    public final boolean onChangeSubtitle(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 1, the item's earliest value.
     */
    public final boolean onChangeBadge(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 2, the item's male count.
     */
    public final boolean onChangeIcon(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 3, the item's latest value.
     */
    public final boolean onChangeCaption(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the summary view model and marks 0x40, which only the title mask 0x150 contains; it
     * then reports property 88 and schedules a rebind.
     */
    @Override
    public final void setPendingSummary(LabelViewModel model) {
        pendingSummary = model;
        synchronized (this) {
            dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }

    /**
     * Stores the group item and marks 0x80, which every count mask contains, so swapping the item
     * refreshes all count views; it reports property 209.
     */
    @Override
    public final void setPendingItem(GroupInfoViewModel model) {
        pendingItem = model;
        synchronized (this) {
            dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Takes and clears the bits under the lock, so changes reported during the pass schedule
        // another pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        LabelViewModel summary = pendingSummary;
        GroupInfoViewModel item = pendingItem;
        // 0x150 is full refresh, summary model and label LiveData.
        long titleDirty = 0x150L & dirty;
        CharSequence title = null;

        if (titleDirty != 0) {
            androidx.lifecycle.LiveData observable = null;
            if (summary != null) {
                observable = summary.label;
            }
            // Points id 4 at the current label LiveData, or at nothing when the summary is null,
            // so the title follows the new model's changes.
            updateLiveDataRegistration(4, observable);
            if (observable != null) {
                title = (CharSequence) observable.getValue();
            }
        }

        Integer totalCount = null;
        Integer earliest = null;
        Integer latest = null;
        Integer maleCount = null;
        Integer femaleCount = null;
        boolean detailGone = false;

        // 0x1AF is any count LiveData bit, the item bit or a full refresh.
        if ((dirty & 0x1AFL) != 0) {
            if ((dirty & 0x181L) != 0) {
                androidx.lifecycle.LiveData observable = null;
                if (item != null) {
                    observable = item.totalCount;
                }
                updateLiveDataRegistration(0, observable);
                if (observable != null) {
                    totalCount = (Integer) observable.getValue();
                }
            }
            // detailGone starts true and becomes false when the male count is at least 1; for
            // example, a count of 0 hides detailView and 2 shows it.
            detailGone = true;
            if ((dirty & 0x18AL) != 0) {
                androidx.lifecycle.LiveData earliestObservable = null;
                androidx.lifecycle.LiveData latestObservable = null;
                if (item != null) {
                    earliestObservable = item.earliest;
                    latestObservable = item.latest;
                }
                updateLiveDataRegistration(1, earliestObservable);
                // Earliest and latest share one mask, so the detail text always receives both
                // values from the same pass.
                updateLiveDataRegistration(3, latestObservable);
                earliest = earliestObservable != null ? (Integer) earliestObservable.getValue() : null;
                latest = latestObservable != null ? (Integer) latestObservable.getValue() : null;
            }
            if ((dirty & 0x184L) != 0) {
                androidx.lifecycle.LiveData countObservable = null;
                if (item != null) {
                    countObservable = item.maleCount;
                }
                updateLiveDataRegistration(2, countObservable);
                if (countObservable != null) {
                    maleCount = (Integer) countObservable.getValue();
                }
                // safeUnbox turns a null count into 0, so a missing male count keeps detailView
                // hidden.
                if (ViewDataBinding.safeUnbox(maleCount) >= 1) {
                    detailGone = false;
                }
            } else {
                detailGone = false;
            }
            if ((dirty & 0x1A0L) != 0) {
                androidx.lifecycle.LiveData countObservable = null;
                if (item != null) {
                    countObservable = item.femaleCount;
                }
                updateLiveDataRegistration(5, countObservable);
                if (countObservable != null) {
                    femaleCount = (Integer) countObservable.getValue();
                }
            }
        }

        if (titleDirty != 0) {
            TextViewUtils.setTextIfChanged(this.titleView, title);
        }
        // The male count drives both detailView's visibility and footerView's number.
        if ((dirty & 0x184L) != 0) {
            VisibilityBindingAdapter.setGone(this.detailView, detailGone);
            TextViewBindings.setNumberText(this.footerView, maleCount);
        }
        // Icon and tint styling depends on no data, so it runs only on a full refresh; one
        // dimension resource sizes the icons of detailView, valueView and noteView.
        if ((dirty & 0x100L) != 0) {
            TextView detail = this.detailView;
            ClientUtils.applyTextStyle(detail, 2131165385, detail, Icons.labelIcon, null);
            TextView value = this.valueView;
            FontAwesomeIcon valueIcon = Icons.valueIcon;
            Float valueSize = ViewUtils.getDimension(value, 2131165385);
            ViewUtils.applyTintedIcon(this.valueView, 2131099928, value, valueIcon, valueSize);
            TextView note = this.noteView;
            FontAwesomeIcon noteIcon = Icons.noteIcon;
            Float noteSize = ViewUtils.getDimension(note, 2131165385);
            ViewUtils.applyTintedIcon(this.noteView, 2131100939, note, noteIcon, noteSize);
            CompoundDrawableHelper.applyStartIcon(this.footerView, Colors.countIcon, null, null);
        }
        if ((dirty & 0x18AL) != 0) {
            // The arguments go latest first, then earliest, in the order setQuantityText takes
            // them.
            TextViewBindings3.setQuantityText(this.detailView, latest, earliest);
        }
        if ((dirty & 0x181L) != 0) {
            TextViewBindings3.setCountText(this.valueView, totalCount);
        }
        if ((dirty & 0x1A0L) != 0) {
            TextViewBindings3.setCountWithLabel(this.noteView, femaleCount, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, so the caller knows this binding holds no such variable;
        // ids 88 and 209 are the same ones the setters report.
        boolean variableSet = true;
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
