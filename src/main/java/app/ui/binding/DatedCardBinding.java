/*
 * Binds a pig list card: a title and entity image from a Pig, a subtitle from a hint and icon, a
 * planned date line from PlannedInfo, and a weight text on the action view from a WeightRecord
 * together with the Pig. Each setter stores its value in a superclass field, sets one dirty bit
 * and requests a rebind. executeBindings then derives extra bits to choose icons and writes only
 * the views whose input bits are set. No observables are registered, so values change only through
 * the setters or setVariable.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bindings.TextViewBindings3;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import app.databinding.text.DateFormatter;
import app.databinding.text.TextViewUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.livestock.PlannedInfo;
import app.model.Pig;
import app.model.WeightRecord;
import androidx.core.app.ActivityCompat;
import app.ui4.ClientUtils;

import com.google.android.material.card.MaterialCardView;

import java.util.Date;
import androidx.databinding.DataBindingComponent;
import eu.renrinex.android.R;

/**
 * Card for a Pig with a title, an optional hint subtitle, a planned date detail and a weight
 * action. Bits 0x2 to 0x10 come from the setters and 0x20 from invalidateAll(). Higher bits are derived inside
 * E().
 */
public final class DatedCardBinding
        extends ListItemBinding2
{
    /**
     * Slot 6 is the one view found by id; slots 0 to 5 are the card and its tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 is set by setPlannedInfo. The derived bits 0x100 and 0x200 are added only to the
     * local copy in executeBindings, never to this field.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131297243, 6);
    }

    public DatedCardBinding(
            final DataBindingComponent bindingComponent, final View view, final TextView textView,
            final MaterialCardView materialCardView, final TextView textView2,
            final TextView textView3, final ImageView imageView, final TextView textView4)
    {
        super(bindingComponent, view, textView, materialCardView, textView2, textView3, imageView,
                textView4);
    }

    /** Maps list_item_work_list_pig's views: the card root, then title, subtitle, detail, icon and action. */
    public DatedCardBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DatedCardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (MaterialCardView) bindings[0], (TextView) bindings[2],
                (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5]);
        // Replaced by 0x20 when invalidateAll() runs at the end of this constructor.
        this.mDirtyFlags = -1L;
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.iconView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setInput(final Pig pig) {
        this.input = pig;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(131);
        this.requestRebind();
    }

    @Override
    public final void setHint(final CharSequence charSequence) {
        this.hint = charSequence;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(100);
        this.requestRebind();
    }

    @Override
    public final void setIcon(final FontAwesomeIcon icon) {
        this.icon = icon;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(101);
        this.requestRebind();
    }

    @Override
    public final void setStatus(final WeightRecord status) {
        this.status = status;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(31);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // executeBindings registers no LiveData or observables, so every field-change callback is
        // declined.
        switch (localFieldId) {
            default: {
                return false;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // This is the superclass field that setPlannedInfo assigns.
        final PlannedInfo viewModel = this.viewModel;
        final WeightRecord status = this.status;
        final Pig input = this.input;
        final CharSequence hint = this.hint;
        final FontAwesomeIcon icon = this.icon;
        boolean noHint = true;
        boolean hideSubtitle = false;
        boolean overdue;
        String dateText;
        boolean relative;
        boolean hideDetail;
        ColorStateList detailColors;
        // 0x21 = planned info (0x1) plus full rebind (0x20); this block computes the date text,
        // the overdue state and the colors for the detail line.
        if ((dirtyFlags & 0x21L) != 0L) {
            if (viewModel != null) {
                overdue = viewModel.overdue;
                Context context = getRoot().getContext();
                boolean relativeDate = !viewModel.utc;
                Date plannedAt = viewModel.plannedAt;
                // A non-UTC plan gets relative date text, and a UTC plan gets an absolute date.
                dateText = relativeDate ? DateFormatter.formatRelativeDate(context, plannedAt) : DateFormatter.formatDate(context, plannedAt);
                relative = !viewModel.utc;
            }
            else {
                dateText = null;
                overdue = false;
                relative = false;
            }
            if ((dirtyFlags & 0x200L) != 0L) {
                dirtyFlags |= overdue ? 128L : 64L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= overdue ? 2048L : 1024L;
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                dirtyFlags |= overdue ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                // Bit 0x200 selects the relative date icons, bit 0x100 the absolute ones.
                if (relative) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // With no PlannedInfo the detail view is hidden and its text is null; since relative
            // is false, it also gets the plain date icon.
            hideDetail = viewModel == null;
            // An overdue plan uses the count_card_apply_tint color list; otherwise the detail
            // copies the subtitle's current text colors, so both lines match.
            if (overdue) {
                detailColors = ActivityCompat.getColorStateList(this.detailView.getContext(), R.color.count_card_apply_tint);
            }
            else {
                detailColors = this.subtitleView.getTextColors();
            }
        }
        else {
            dateText = null;
            detailColors = null;
            hideDetail = false;
            overdue = false;
            relative = false;
        }
        FontAwesomeIcon titleIcon;
        long inputFlags;
        // Only the input bit or a full rebind (0x24) reaches this block; the status bit alone
        // leaves the title icon unchanged.
        if ((dirtyFlags & 0x26L) != 0L && (inputFlags = dirtyFlags & 0x24L) != 0L) {
            // The icon depends only on whether the Pig has a code; a null Pig counts as having
            // none.
            boolean hasCode = (input != null ? input.getCode() : null) != null;
            if (inputFlags != 0L) {
                dirtyFlags |= hasCode ? 8192L : 4096L;
            }
            titleIcon = hasCode ? Icons.ICON_WITH_CODE : Icons.ICON_WITHOUT_CODE;
        }
        else {
            titleIcon = null;
        }
        long hintFlags = dirtyFlags & 0x28L;
        if (hintFlags != 0L) {
            // A non-null hint keeps the subtitle visible and a null hint hides it.
            hideSubtitle = hint != null ? false : noHint;
        }
        long iconFlags = dirtyFlags & 0x30L;
        FontAwesomeIcon relativeIcon = (dirtyFlags & 0x200L) != 0L ? overdue ? Icons.ICON_RELATIVE_OVERDUE : Icons.ICON_RELATIVE : null;
        FontAwesomeIcon dateIcon = (0x100L & dirtyFlags) != 0L ? overdue ? Icons.ICON_DATE_OVERDUE : Icons.ICON_DATE : null;
        long detailFlags = dirtyFlags & 0x21L;
        // Examples: a relative, overdue plan gets ICON_RELATIVE_OVERDUE; a UTC plan that is not
        // overdue gets ICON_DATE.
        FontAwesomeIcon detailIcon = detailFlags != 0L ? !relative ? dateIcon : relativeIcon : null;
        if ((dirtyFlags & 0x24L) != 0L) {
            TextViewBindings3.setEntityText(input, this.titleView);
            final TextView titleView = this.titleView;
            ClientUtils.applyTextStyle(titleView, 2131165385, titleView, titleIcon, null);
            TextViewBindings3.setEntityImage(this.iconView, input);
        }
        if (hintFlags != 0L) {
            VisibilityBindingAdapter.setVisible(this.subtitleView, !hideSubtitle);
            TextViewUtils.setTextIfChanged(this.subtitleView, hint);
        }
        if (iconFlags != 0L) {
            final TextView subtitleView = this.subtitleView;
            ClientUtils.applyTextStyle(subtitleView, 2131165385, subtitleView, icon, null);
        }
        if (detailFlags != 0L) {
            VisibilityBindingAdapter.setVisible(this.detailView, !hideDetail);
            TextViewUtils.setTextIfChanged(this.detailView, dateText);
            // The color list is applied to the text and also passed to the icon styling, so the
            // glyph and the text share the same colors.
            this.detailView.setTextColor(detailColors);
            final TextView detailView = this.detailView;
            ClientUtils.applyTextStyle(detailView, 2131165385, detailView, detailIcon, detailColors);
        }
        // The action icon is constant, so it is applied only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0x0L) {
            final TextView actionView = this.actionView;
            ClientUtils.applyTextStyle(actionView, 2131165385, actionView, Icons.ICON_ACTION, null);
        }
        if ((dirtyFlags & 0x26L) != 0x0L) {
            // Rewritten when the status, the input or a full rebind is marked, since the text
            // depends on both the status and the input.
            WeightChartBinder.setEntryWeightText(this.actionView, status, input);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids: 131 input, 100 hint, 101 icon, 31 status, 143 planned info; any other id
        // returns false.
        if (131 == variableId) {
            setInput((Pig) variable);
        } else if (100 == variableId) {
            setHint((CharSequence) variable);
        } else if (101 == variableId) {
            setIcon((FontAwesomeIcon) variable);
        } else if (31 == variableId) {
            setStatus((WeightRecord) variable);
        } else if (143 == variableId) {
            setPlannedInfo((PlannedInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Kept alongside viewModel; executeBindings reads only viewModel.
     */
    public app.livestock.PlannedInfo plannedInfo;

    public final void setPlannedInfo(app.livestock.PlannedInfo plannedInfo) {
        this.plannedInfo = plannedInfo;
        // executeBindings reads the planned date from viewModel.
        this.viewModel = plannedInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
}
