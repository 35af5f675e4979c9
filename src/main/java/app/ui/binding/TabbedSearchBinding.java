/*
 * Binds a tabbed header to a PigProgressViewModel: the title text, a flag icon tinted on the
 * title, and a progress subtitle and included progress header shown only when a total is positive.
 * setViewModel sets bit 0x80, observed fields set bits 1 to 0x40 through onFieldChange, and
 * invalidateAll sets 0x100. executeBindings reads each value only when a mask covering its bits is
 * dirty. It adds derived bits to its local copy as it goes, so later steps know which branch was
 * taken, then writes only the views whose masks are hit and runs the two included bindings.
 */
package app.ui.binding;

import app.databinding.adapters.ViewUtils;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.pigs.PigProgressViewModel;
import app.pigs.RangeViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class TabbedSearchBinding extends TabbedBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIndexes;
    /**
     * Bits 1 to 0x40 stand for observed slots 0 to 6, 0x80 for a new view model and 0x100 for a
     * full rebind. Higher bits are only ever added to the local copy in executeBindings.
     */
    public long mDirtyFlags;

    public TabbedSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the two includes at 4 and 5, and the views found through viewIndexes at 6 to
        // 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIndexes));
    }

    private TabbedSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the title view, 7 the constraint layout, 5 the included list, 4 the progress
        // include, 8 the subtitle text and 9 the tab layout.
        this(bindingComponent, root, (TextView) bindings[2], (ConstraintLayout) bindings[7], (InputRowBinding) bindings[5], (PercentProgressBinding) bindings[4], (TextView) bindings[8], (TabLayout) bindings[9]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setContainedBinding((ViewDataBinding) bindings[5]);
        setContainedBinding((ViewDataBinding) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    public TabbedSearchBinding(DataBindingComponent bindingComponent, View view, TextView textView, ConstraintLayout constraintLayout, InputRowBinding inputRowBinding, PercentProgressBinding percentProgressBinding, TextView textView2, TabLayout tabLayout) {
        super(bindingComponent, view, textView, constraintLayout, inputRowBinding, percentProgressBinding, textView2, tabLayout);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PigProgressViewModel pigProgressViewModel = this.viewModel;
        String str = null;
        CharSequence title;
        RangeViewModel range;
        Integer total;
        boolean totalIsNull;
        boolean highlighted;
        int tintColor;
        // 0x1e7 is the union of the title (0x181), range (0x1a4) and icon (0x1c2) masks. Each of
        // these includes bit 256, which invalidateAll() sets.
        if ((j & 0x1e7L) != 0) {
            // 0x181 is a new model, a full rebind, or a change in slot 0, the title LiveData,
            // which sets bit 1.
            if ((j & 0x181L) != 0) {
                androidx.lifecycle.LiveData titleData;
                if (pigProgressViewModel != null) {
                    titleData = pigProgressViewModel.title;
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(0, titleData);
                if (titleData != null) {
                    title = (CharSequence) titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // 0x1a4 covers a new model, a full rebind, bit 32 (slot 5, the total) and bit 4 (slot
            // 2, the count), so the total is re-read when either number changes.
            long rangeFlags = j & 0x1a4L;
            if (rangeFlags != 0) {
                if (pigProgressViewModel != null) {
                    range = pigProgressViewModel.range;
                } else {
                    range = null;
                }
                androidx.lifecycle.LiveData totalData;
                if (range != null) {
                    totalData = range.total;
                } else {
                    totalData = null;
                }
                updateLiveDataRegistration(5, totalData);
                if (totalData != null) {
                    total = (Integer) totalData.getValue();
                } else {
                    total = null;
                }
                // totalIsNull lets the unboxing below treat a missing total as 0.
                totalIsNull = total == null;
                if (rangeFlags != 0) {
                    // 1024 marks a missing total and 512 a present one; only the local copy j
                    // carries them.
                    j |= totalIsNull ? 1024L : 512L;
                }
            } else {
                range = null;
                total = null;
                totalIsNull = false;
            }
            // 0x1c2 covers bit 64 (slot 6, highlighted) and bit 2 (slot 1, the second flag).
            long iconFlags = j & 0x1c2L;
            if (iconFlags != 0) {
                ObservableBoolean highlightedFlag;
                if (pigProgressViewModel != null) {
                    highlightedFlag = pigProgressViewModel.highlighted;
                } else {
                    highlightedFlag = null;
                }
                // ObservableBoolean fields use updateRegistration rather than the LiveData
                // variant.
                updateRegistration(6, highlightedFlag);
                if (highlightedFlag != null) {
                    highlighted = highlightedFlag.get();
                } else {
                    highlighted = false;
                }
                if (iconFlags != 0) {
                    // When not highlighted this adds 0x800, which the flag read below tests. When
                    // highlighted it adds 0x1000 and 0x10000 instead, so that read is skipped.
                    j |= highlighted ? 69632L : 34816L;
                }
                // One of two color resources is picked by highlighted and resolved against the
                // title view's context.
                tintColor = ViewDataBinding.getColorFromResource(this.titleView, highlighted ? R.color.summary_panel_apply_icon_style : R.color.card_item_color_from_resource);
            } else {
                tintColor = 0;
                highlighted = false;
            }
        } else {
            range = null;
            total = null;
            title = null;
            totalIsNull = false;
            tintColor = 0;
            highlighted = false;
        }
        long rangeFlags = j & 0x1a4L;
        boolean hasTotal;
        if (rangeFlags != 0) {
            // Example: a total of 5 gives hasTotal true and bit 0x4000. A null total counts as 0,
            // giving false and bit 0x2000.
            hasTotal = (totalIsNull ? 0 : total.intValue()) > 0;
            if (rangeFlags != 0) {
                if (hasTotal) {
                    j |= 0x4000L;
                } else {
                    j |= 0x2000L;
                }
            }
        } else {
            hasTotal = false;
        }
        // The second flag is only read when the first one is not set.
        boolean flagged;
        if ((j & 0x800L) != 0) {
            ObservableBoolean flaggedFlag;
            if (pigProgressViewModel != null) {
                flaggedFlag = pigProgressViewModel.flagged;
            } else {
                flaggedFlag = null;
            }
            updateRegistration(1, flaggedFlag);
            if (flaggedFlag != null) {
                flagged = flaggedFlag.get();
            } else {
                flagged = false;
            }
        } else {
            flagged = false;
        }
        long iconFlags = j & 0x1c2L;
        FontAwesomeIcon icon;
        if (iconFlags != 0) {
            // Highlighted forces the flag icon on even though the second flag was not read.
            if (highlighted) {
                flagged = true;
            }
            if (iconFlags != 0) {
                j |= flagged ? 1048576L : 524288L;
            }
            if (flagged) {
                icon = Colors.FLAG;
            } else {
                icon = null;
            }
        } else {
            icon = null;
        }
        // Bit 0x4000 is set only for a positive total, so the count is read only then.
        long countFlags = j & 0x4000L;
        Integer count;
        boolean countIsNull;
        if (countFlags != 0) {
            if (pigProgressViewModel != null) {
                range = pigProgressViewModel.range;
            }
            androidx.lifecycle.LiveData countData;
            if (range != null) {
                countData = range.count;
            } else {
                countData = null;
            }
            // A change in slot 2 sets bit 4, which is in the range mask, so the subtitle is
            // recomputed.
            updateLiveDataRegistration(2, countData);
            if (countData != null) {
                count = (Integer) countData.getValue();
            } else {
                count = null;
            }
            countIsNull = count == null;
            if (countFlags != 0) {
                j |= countIsNull ? 262144L : 131072L;
            }
        } else {
            count = null;
            countIsNull = false;
        }
        String progressText;
        if ((j & 0x4000L) != 0) {
            int countValue = countIsNull ? 0 : count.intValue();
            // Example: a count of 2 and a total of 5 format this string resource with 2 and then
            // 5. A null count is passed as 0.
            progressText = this.subtitleView.getResources().getString(2131888004, Integer.valueOf(countValue), total);
        } else {
            progressText = null;
        }
        long subtitleFlags = 0x1a4L & j;
        // Without a positive total the subtitle gets str, which stays null, so its text is
        // cleared.
        String str2 = subtitleFlags != 0 && hasTotal ? progressText : str;
        if ((j & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((j & 0x1c2L) != 0) {
            TextView textView = this.titleView;
            // The icon is sized from a dimension resource and tinted with the chosen color; a null
            // icon is passed on as well.
            CompoundDrawableHelper.setIcon(textView, icon, ViewUtils.getDimension(textView, R.dimen.message_icon_size), ColorStateList.valueOf(tintColor));
        }
        if ((0x180L & j) != 0) {
            // 0x180 is a subset of the range mask, so range has already been read whenever this
            // runs.
            this.tabsHeader.setViewModel(range);
        }
        if ((j & 0x1a0L) != 0) {
            // The header root and the subtitle show or hide together, following hasTotal.
            VisibilityBindingAdapter.setVisible(this.tabsHeader.getRoot(), hasTotal);
            VisibilityBindingAdapter.setVisible(this.subtitleView, hasTotal);
        }
        if (subtitleFlags != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, str2);
        }
        // The included bindings run after their inputs are set, in the same pass.
        executeBindingsOn(this.tabsHeader);
        executeBindingsOn(this.iconView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.tabsHeader.hasPendingBindings() || this.iconView.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Invalidating both includes as well makes a full rebind cover the whole tree.
            this.mDirtyFlags = 256;
        }
        this.tabsHeader.invalidateAll();
        this.iconView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int localFieldId) {
        // Slot n sets bit 1 << n for slots 0 to 6; only field id 0, a change of the observed value
        // itself, is recorded.
        switch (i) {
            case 0:
                return onTitleChanged(localFieldId);
            case 1:
                return onQueryChanged(localFieldId);
            case 2:
                return onSelectedChanged(localFieldId);
            case 3:
                return onCountChanged(localFieldId);
            case 4:
                return onProgressChanged(localFieldId);
            case 5:
                return onFlagChanged(localFieldId);
            case 6:
                if (localFieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner w_2) {
        super.setLifecycleOwner(w_2);
        this.tabsHeader.setLifecycleOwner(w_2);
        this.iconView.setLifecycleOwner(w_2);
    }

    public final boolean onProgressChanged(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onCountChanged(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onQueryChanged(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onTitleChanged(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onSelectedChanged(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onFlagChanged(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts = includedLayouts2;
        // The includes under parent indexes 0 and 1 fill slots 5 and 4.
        includedLayouts2.setIncludes(0, new String[]{"searchable_recycler_list"}, new int[]{5}, new int[]{R.layout.searchable_recycler_list});
        includedLayouts.setIncludes(1, new String[]{"circular_progress_indicator"}, new int[]{4}, new int[]{R.layout.circular_progress_indicator});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(2131298953, 6);
        viewIndexes.put(2131298954, 7);
        viewIndexes.put(2131298963, 8);
        viewIndexes.put(2131298962, 9);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public final void setViewModel(PigProgressViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        // setVariable returns false for every id, so this setter has to be called directly.
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
