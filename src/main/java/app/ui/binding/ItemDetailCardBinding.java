/*
 * Binds a work-list card with a formatted date line, a title, a numeric badge taken from live
 * data, and a status line. The status line's planned date, icon and color depend on whether the
 * plan is overdue and whether its date is in UTC. Five setters each store a value, OR one bit into
 * mDirtyFlags, announce the property and request a rebind, and setVariable() routes the same ids
 * to them. executeBindings() swaps the flags out under the lock, derives values for the dirty
 * groups, then writes only the views whose bits are set. invalidateAll() sets 0x40, which every
 * view-writing group tests, so one pass rewrites every view.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import java.util.Date;

import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import androidx.core.app.ActivityCompat;
import app.databinding.text.DateFormatter;
import app.databinding.text.TextViewUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.livestock.PlannedInfo;
import app.model.state.GroupInfoViewModel;
import app.pigs.ParentViewModel;
import app.ui4.ClientUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class ItemDetailCardBinding extends ViewDataBinding {
    // Properties
    public CharSequence title;
    @Nullable
    public PlannedInfo detail;
    @Nullable
    public SpannableStringBuilder formattedText;
    @Nullable
    public FontAwesomeIcon labelStyle;
    @Nullable
    public ParentViewModel viewData;

    // Instance vars
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final TextView statusText;
    /**
     * Bits: 0x1 count changed, 0x2 detail, 0x4 title, 0x8 formatted text, 0x10 label style, 0x20
     * view data, 0x40 full refresh. executeBindings() adds 0x200 or 0x400 to choose the local or
     * the UTC icon.
     */
    public long mDirtyFlags;
    public static final int NO_FLAGS = 0;

    /**
     * Stores views that are already found and sets no flags, so nothing is shown until
     * invalidateAll() runs.
     */
    public ItemDetailCardBinding(DataBindingComponent bindingComponent, View root, MaterialCardView cardView, TextView dateText, TextView titleText, TextView badgeText, TextView statusText) {
        // One slot is reserved, matching the single updateLiveDataRegistration(0, ...) call in E().
        super(bindingComponent, root, 1);
        this.cardView = cardView;
        this.dateText = dateText;
        this.titleText = titleText;
        this.badgeText = badgeText;
        this.statusText = statusText;
    }

    /** Maps list_item_work_list_location's views: the card root, then the date, title, badge and status lines. */
    public ItemDetailCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemDetailCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (MaterialCardView) bindings[0], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.cardView.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        this.badgeText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass sees every view assigned and its tag cleared.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each field is read once into a local, so every use within this pass sees the same value.
        PlannedInfo actionDetail3 = this.detail;
        CharSequence title2 = this.title;
        SpannableStringBuilder formatted3 = this.formattedText;
        FontAwesomeIcon labelStyle2 = this.labelStyle;
        GroupInfoViewModel viewData2 = this.viewData;
        boolean isOverdue = false;
        boolean isUtc = false;
        boolean noDetail = false;
        String formattedDate = null;
        ColorStateList statusTextColor = null;
        // 0x42 means the detail changed or a full refresh. With a null detail, the date stays
        // null, isOverdue and isUtc stay false, and noDetail becomes true.
        if ((dirtyFlags & 0x42L) != 0L) {
            if (actionDetail3 != null) {
                isOverdue = actionDetail3.overdue;
                Context context = getRoot().getContext();
                isUtc = actionDetail3.utc;
                Date date = actionDetail3.plannedAt;
                // Example: with utc true, plannedAt is formatted by formatUtc, otherwise by
                // formatLocal; both use the root view's context.
                formattedDate = isUtc ? DateFormatter.formatUtc(context, date) : DateFormatter.formatLocal(context, date);
            }
            // Mark which status icon variant is needed
            if ((dirtyFlags & 0x400L) != 0L) {
                dirtyFlags |= isOverdue ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x42L) != 0L) {
                dirtyFlags |= isOverdue ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x200L) != 0L) {
                dirtyFlags |= isOverdue ? 0x4000L : 0x2000L;
            }
            // Chooses which icon group runs below. Example: overdue true and utc false add 0x200,
            // so localIcon becomes Icons.overdueLocal and statusIcon takes it.
            if ((dirtyFlags & 0x42L) != 0L) {
                dirtyFlags |= isUtc ? 0x400L : 0x200L;
            }
            noDetail = actionDetail3 == null;
            // An overdue plan takes the tint color list from resources; otherwise the status line
            // copies the date line's current colors, so the two lines match.
            if (isOverdue) {
                statusTextColor = ActivityCompat.getColorStateList(this.statusText.getContext(), R.color.count_card_apply_tint);
            } else {
                statusTextColor = this.dateText.getTextColors();
            }
        }
        boolean titleDirty = (dirtyFlags & 0x44L) != 0L;
        // True only when the formatted text is null and its group is dirty; it is read only inside
        // that group.
        boolean noFormatted = ((dirtyFlags & 0x48L) != 0L) && (formatted3 == null);
        Integer count1 = null;
        // 0x61 means the count LiveData reported a change, the view data changed, or a full
        // refresh.
        if ((dirtyFlags & 0x61L) != 0L) {
            androidx.lifecycle.LiveData dataItem = null;
            if (viewData2 != null) {
                dataItem = viewData2.count;
            }
            // Slot 0 is re-registered on each pass of this group, so new view data moves
            // observation to its LiveData; null view data leaves nothing observed.
            updateLiveDataRegistration(0, dataItem);
            if (dataItem != null) {
                // A LiveData with no value yet gives a null count, which is passed to
                // setNumberText unchanged.
                count1 = (Integer) dataItem.getValue();
            }
        }
        FontAwesomeIcon utcIcon = null;
        if ((dirtyFlags & 0x400L) != 0L) {
            if (isOverdue) {
                utcIcon = Icons.overdueUtc;
            } else {
                utcIcon = Icons.plannedUtc;
            }
        }
        FontAwesomeIcon localIcon = null;
        if ((dirtyFlags & 0x200L) != 0L) {
            if (isOverdue) {
                localIcon = Icons.overdueLocal;
            } else {
                localIcon = Icons.plannedLocal;
            }
        }
        FontAwesomeIcon statusIcon = null;
        if ((dirtyFlags & 0x42L) != 0L) {
            // Takes whichever of the two icons was computed; the other one stays null.
            statusIcon = isUtc ? utcIcon : localIcon;
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            VisibilityBindingAdapter.setGone(this.dateText, noFormatted);
            TextViewUtils.setTextIfChanged(this.dateText, formatted3);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            // The label icon beside the date line is reapplied on a label-style change or a full
            // refresh.
            ClientUtils.applyTextStyle(this.dateText, 2131165385, this.dateText, labelStyle2, null);
        }
        if (titleDirty) {
            TextViewUtils.setTextIfChanged(this.titleText, title2);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            TextViewBindings.setNumberText(this.badgeText, count1);
        }
        // The badge icon is fixed, so only a full refresh writes it.
        if ((dirtyFlags & 0x40L) != 0L) {
            ClientUtils.applyTextStyle(this.badgeText, 2131165385, this.badgeText, Icons.badge, null);
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            VisibilityBindingAdapter.setGone(this.statusText, noDetail);
            TextViewUtils.setTextIfChanged(this.statusText, formattedDate);
            // The same color goes to the text and to the icon, so both share either the overdue
            // tint or the date line's colors.
            this.statusText.setTextColor(statusTextColor);
            ClientUtils.applyTextStyle(this.statusText, 2131165385, this.statusText, statusIcon, statusTextColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x40 is enough, since every group tests that bit.
            this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int i, Object observable, int localFieldId) {
        // Slot 0 is the count LiveData registered in executeBindings(); its change sets 0x1, which
        // the badge group reads.
        switch (i) {
            case 0:
                if (localFieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    public final void setTitle(@Nullable CharSequence title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }
    public final void setFormattedText(@Nullable CharSequence formattedText) {
        // Any CharSequence that is not a SpannableStringBuilder is copied into one.
        this.formattedText = formattedText == null || formattedText instanceof SpannableStringBuilder
                ? (SpannableStringBuilder) formattedText : new SpannableStringBuilder(formattedText);
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged(); any other id
        // returns false.
        if (22 == variableId) {
            setTitle((CharSequence) variable);
        } else if (100 == variableId) {
            setFormattedText((CharSequence) variable);
        } else if (209 == variableId) {
            setViewData((ParentViewModel) variable);
        } else if (143 == variableId) {
            setDetail((PlannedInfo) variable);
        } else if (101 == variableId) {
            setLabelStyle((FontAwesomeIcon) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setViewData(ParentViewModel viewData) {
        this.viewData = viewData;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    public final void setDetail(PlannedInfo detail) {
        this.detail = detail;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    /** Public, so the adapters and fragments that set this binding's variables can request the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    /** The label icon variable: dirty bit 0x10, shown beside the date. */
    public final void setLabelStyle(FontAwesomeIcon labelStyle) {
        this.labelStyle = labelStyle;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }
}
