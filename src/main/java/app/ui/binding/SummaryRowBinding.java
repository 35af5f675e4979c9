/*
 * Binds a row with two text views to a Boolean LiveData item model. The value is passed to
 * visibleIf for the subtitle and to goneIf for the title. setItemModel registers the LiveData and
 * marks it dirty, and its later changes come back through onFieldChange. invalidateAll sets a
 * second bit under which the title also gets a colored icon and a rounded background, so that
 * styling runs only on full invalidation.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.actions.ActionItemModel;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Colors;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SummaryRowBinding extends SimpleTextBinding {
    /**
     * Views found by id take slots 3 to 8. Slots 0 to 2 hold the tagged root and the two text
     * views.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();
    /**
     * Bits: 1 means the item model was set or changed, 2 means a full invalidation.
     */
    public long dirtyFlags;

    static {
        SummaryRowBinding.VIEW_INDEX_MAP.put(R.id.group_invite_access_switch, 3);
        SummaryRowBinding.VIEW_INDEX_MAP.put(R.id.status_text, 4);
        SummaryRowBinding.VIEW_INDEX_MAP.put(R.id.conversion_icon, 5);
        SummaryRowBinding.VIEW_INDEX_MAP.put(R.id.feed_row_text, 6);
        SummaryRowBinding.VIEW_INDEX_MAP.put(R.id.status_title_text, 7);
        SummaryRowBinding.VIEW_INDEX_MAP.put(R.id.feed_avatar_pager, 8);
    }

    public SummaryRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_INDEX_MAP));
    }

    private SummaryRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only hands the views to the superclass; clearing tags and invalidating are done by the
     * mapping constructor.
     */
    public SummaryRowBinding(final DataBindingComponent bindingComponent, final View view, final TextView textView, final TextView textView2) {
        super(bindingComponent, view, textView, textView2);
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // itemModel is a field of SimpleTextBinding and is read here as a LiveData.
        final LiveData itemModel = ((SimpleTextBinding) this).itemModel;
        final long itemFlags = dirtyFlags & 0x3L;
        Boolean value;
        // The value is read only when a bit in 0x3 is set; otherwise it stays null and the
        // visibility views are left alone.
        if (itemFlags != 0L && itemModel != null) {
            value = (Boolean) itemModel.getValue();
        }
        else {
            value = null;
        }
        if (itemFlags != 0L) {
            VisibilityBindingAdapter.visibleIf(((SimpleTextBinding) this).subtitleText, value);
            VisibilityBindingAdapter.goneIf(((SimpleTextBinding) this).titleText, value);
        }
        // Bit 2 comes only from invalidateAll, so the icon and rounded background are applied once
        // per full rebind, not on value changes.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            final TextView titleText = ((SimpleTextBinding) this).titleText;
            ViewUtils.setColoredIcon(titleText, 2131100915, titleText, Colors.summaryIcon, (Float) null);
            final TextView roundedText = ((SimpleTextBinding) this).titleText;
            TextViewBindings.setRoundedBackground(roundedText, ColorStateList.valueOf(ViewDataBinding.getColorFromResource(roundedText, 2131099793)), ((SimpleTextBinding) this).titleText.getResources().getDimension(2131165392));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId == 0) {
            final ActionItemModel itemModel = (ActionItemModel) object;
            // LiveData changes arrive with field id 0; any other id is ignored.
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 2. Since 0x3 also contains 2, visibility is refreshed
            // along with the styling.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public final void setItemModel(ActionItemModel itemModel) {
        // Registers the new LiveData in slot 0 before storing it, which drops the observer of any
        // previous model.
        updateLiveDataRegistration(0, itemModel);
        this.itemModel = itemModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
}
