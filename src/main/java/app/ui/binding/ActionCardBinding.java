/*
 * Binds a card layout to three variables: an EntryListModel summary, a LabelBuilder detail and a
 * LabelListViewModel status. Setters and observable callbacks OR bits into dirtyFlags under the
 * object lock and request a rebind. executeBindings then takes and clears the flags and recomputes
 * only the texts whose inputs changed. Observables read from the variables are registered in slots
 * 0 to 2, so their later changes come back through onFieldChange as bits 1, 2 and 4.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Icons;
import app.pigs.EntryListModel;
import app.pigs.LabelBuilder;
import app.pigs.LabelListViewModel;
import app.ui4.FormViewModel;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

public final class ActionCardBinding extends ActionButtonsBinding3 {

    /**
     * Maps layout view ids to array slots 7 to 11 for mapBindings; the constructor casts each slot
     * to the view type it expects.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Bits: 1 entries list, 2 labelOptions, 4 textOptions, 8 statusData, 16 detailData, 32
     * summaryData, 64 full invalidation. After construction, every method that touches it holds
     * the object lock.
     */
    public long dirtyFlags;
    public final TextView countLabel;
    public final MaterialCardView cardView;
    public final TextView statusView;

    public ActionCardBinding(View root) {
        // Twelve slots: the root scroll view is at 0 and the other bound views are at 1 to 11.
        this(root, ViewDataBinding.mapBindings(null, root, 12, null, viewIds));
    }

    private ActionCardBinding(View root, Object[] boundViews) {
        super(null, root, (TextView)boundViews[6], (TextView)boundViews[5], (MaterialButton)boundViews[11], (MaterialButton)boundViews[10], (TextView)boundViews[9], (TextView)boundViews[2], (TextView)boundViews[8], (TextView)boundViews[7]);
        this.dirtyFlags = -1L;
        // Clears the tags mapBindings used to find each view.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((ScrollView)boundViews[0]).setTag(null);
        this.countLabel = (TextView)boundViews[1];
        this.countLabel.setTag(null);
        this.cardView = (MaterialCardView)boundViews[3];
        this.cardView.setTag(null);
        this.statusView = (TextView)boundViews[4];
        this.statusView.setTag(null);
        this.secondValueText.setTag(null);
        this.setRootTag(root);
        // invalidateAll replaces the flags with 64, which every mask in executeBindings includes,
        // so the first pass computes every view.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LabelListViewModel statusData = this.statusData;
        LabelBuilder detailData = this.detailData;
        EntryListModel summaryData = this.summaryData;
        FormViewModel labelOptions;
        FormViewModel textOptions;
        // 126 is every bit except the entries list, so when only the list changed, both option
        // objects stay null and are not re-registered.
        if((flags & 126L) != 0L) {
            // 90 = 64 | 16 | 8 | 2: the padded title depends on the status data, its labelOptions
            // and the detail data.
            if((flags & 90L) != 0L) {
                labelOptions = (statusData == null ? null : statusData.labelOptions);
                // Observing labelOptions in slot 1 makes its changes arrive as local field 1,
                // which sets bit 2.
                this.updateRegistration(1, labelOptions);
            }
            else {
                labelOptions = null;
            }
            // 108 = 64 | 32 | 8 | 4: the status text needs textOptions and the summary.
            if((flags & 108L) != 0L) {
                textOptions = (statusData == null ? null : statusData.textOptions);
                this.updateRegistration(2, textOptions);
            }
            else {
                textOptions = null;
            }
        }
        else {
            labelOptions = null;
            textOptions = null;
        }
        long detailFlags = flags & 90L;
        // Spacing defaults to 0 when labelOptions is missing; with a spacing of 3 the call is
        // padBaseText(3). The result is null when no detail bit is set or detailData is null.
        CharSequence floatTitle = (detailFlags == 0L || detailData == null ? null : detailData.padBaseText((labelOptions == null ? 0 : labelOptions.spacing.get())));
        String titleText;
        StringBuilder labelText;
        String summaryText;
        boolean isEmpty;
        // 109 adds the entries bit to 108, so a list-only change (flags 1) skips the 108 and 96
        // branches and reaches only the count branch at 97.
        if((flags & 109L) != 0L) {
            if((flags & 108L) != 0L) {
                CharSequence actionText = (summaryData == null ? null : summaryData.getTruncatedName((textOptions == null ? 0 : textOptions.spacing.get())));
                // The truncated name, which may be null, is passed as the format argument of a
                // string resource.
                titleText = this.statusView.getResources().getString(2131886468, actionText);
            }
            else {
                titleText = null;
            }
            if((flags & 96L) != 0L) {
                labelText = (summaryData == null ? null : summaryData.buildPigList(getRoot().getContext()));
                // isEmpty is true only when there is no summary, and it drives cardView's
                // visibility below.
                isEmpty = summaryData == null;
            }
            else {
                labelText = null;
                isEmpty = false;
            }
            if((flags & 97L) != 0L) {
                ObservableArrayList summaryEntries = summaryData != null ? summaryData.entries : null;
                // Slot 0 watches the entries list, so list changes reach onFieldChange as local
                // field 0, set bit 1 and cause a recount.
                this.updateRegistration(0, summaryEntries);
                // A null list counts as 0. The count both picks the plural form and fills the
                // placeholder, so 1 and 5 can select different forms.
                int count = (summaryEntries == null ? 0 : summaryEntries.size());
                this.subtitleText.getResources().getQuantityString(2131755055, count, new Object[]{Integer.valueOf(count)});
                summaryText = this.subtitleText.getResources().getQuantityString(2131755055, count, new Object[]{Integer.valueOf(count)});
            }
            else {
                summaryText = null;
            }
        }
        else {
            summaryText = null;
            titleText = null;
            labelText = null;
            isEmpty = false;
        }
        // Views are written only after all values are computed, each guarded by the mask used to
        // compute its value, so views whose inputs did not change keep their text.
        if((flags & 96L) != 0L) {
            TextViewUtils.setTextIfChanged(this.titleText, labelText);
            VisibilityBindingAdapter.setVisible(this.cardView, isEmpty);
        }
        if((flags & 97L) != 0L) {
            TextViewUtils.setTextIfChanged(this.subtitleText, summaryText);
        }
        if((flags & 64L) != 0L) {
            // Set only on full invalidation, since the icon depends on no variable.
            ViewUtils.applyIcon(this.countLabel, 2131100940, this.countLabel, Icons.COUNT_ICON, null);
        }
        if((flags & 108L) != 0L) {
            TextViewUtils.setTextIfChanged(this.statusView, titleText);
        }
        if(detailFlags != 0L) {
            TextViewUtils.setTextIfChanged(this.secondValueText, floatTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int field) {
        // Local ids match the registration slots in executeBindings: 0 entries list, 1
        // labelOptions, 2 textOptions. Only field id 0 marks anything dirty; other ids return
        // false.
        switch(localFieldId) {
            case 0: {
                return this.onFirstFieldChanged(field);
            }
            case 1: {
                return this.onSecondFieldChanged(field);
            }
            case 2: {
                if(field == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setSummaryData(EntryListModel summary) {
        this.summaryData = summary;
        synchronized(this) {
            this.dirtyFlags |= 0x20L;
        }
        // 12 is the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(12);
        this.requestRebind();
    }

    @Override
    public final void setDetailData(LabelBuilder detail) {
        this.detailData = detail;
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(158);
        this.requestRebind();
    }

    /**
     * Handles slot 0, the entries list, by setting bit 1, which only masks 109 and 97 pick up.
     */
    public final boolean onFirstFieldChanged(int field) {
        if(field == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, labelOptions, by setting bit 2, which masks 126 and 90 pick up.
     */
    public final boolean onSecondFieldChanged(int field) {
        if(field == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    static {
        ActionCardBinding.viewIds.put(2131298199, 7);
        ActionCardBinding.viewIds.put(2131298195, 8);
        ActionCardBinding.viewIds.put(2131297809, 9);
        ActionCardBinding.viewIds.put(2131297678, 10);
        ActionCardBinding.viewIds.put(2131297158, 11);
    }

    /**
     * Routes variable ids 12, 158 and 209 to their setters, casting the value; any other id
     * returns false and changes nothing. A value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setSummaryData((EntryListModel) variable);
        } else if (158 == variableId) {
            setDetailData((LabelBuilder) variable);
        } else if (209 == variableId) {
            setBarnLayout((LabelListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 8 makes both option objects be re-read from the new status data and re-registered on the
     * next pass.
     */
    public final void setBarnLayout(LabelListViewModel barnLayout) {
        this.statusData = barnLayout;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
