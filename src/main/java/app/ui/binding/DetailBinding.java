/*
 * Data binding for a panel with a pig count text, a second count-based label, one Pig's styled
 * name, a divider and the addButton, editButton and deleteButton. The three variables visibleFlag,
 * pigCount and message each own a dirty bit (1, 2 and 4), and bit 8 stands for a full refresh. The
 * setters, or setVariable by id, store the value, mark the bit and request a rebind.
 * executeBindings then snapshots and clears the bits under the lock, computes values only for the
 * groups whose bits are set, and writes them to the views.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.model.Pig;
import app.icons2.Icons;
import app.ui4.ClientUtils;
import androidx.databinding.ViewDataBinding;

public final class DetailBinding extends ViewDataBinding {
    /** Read by users before inflating; no flags are set. */
    public static final int DEFAULT_FLAGS = 0;
    public static final int sReserved;
    public Pig message;
    public Integer pigCount;
    public Boolean visibleFlag;
    public final MaterialButton addButton;
    public final MaterialButton editButton;
    public final MaterialButton deleteButton;
    /** The buttons under the names the weaning-not-finished dialog uses: primary is the one shown with visibleFlag. */
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    /**
     * Set to -1 in the constructor and narrowed to 8 by invalidateAll before the first rebind.
     */
    public long mDirtyFlags;
    public final TextView count;
    public final LinearLayout content;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView emptyText;
    public final MaterialDivider divider;

    static {
        sReserved = 0;
    }

    public DetailBinding(final View view) {
        // Collects ten bound views; indexes 0 to 9 are cast to the fields below.
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, null));
    }

    private DetailBinding(final View view, final Object[] bindings) {
        super(null, view, 0);
        this.addButton = (MaterialButton) bindings[8];
        this.editButton = (MaterialButton) bindings[9];
        this.deleteButton = (MaterialButton) bindings[6];
        // The aliases hold the same button objects: primaryButton is addButton, secondaryButton is
        // deleteButton and tertiaryButton is editButton.
        this.primaryButton = this.addButton;
        this.secondaryButton = this.deleteButton;
        this.tertiaryButton = this.editButton;
        this.mDirtyFlags = -1L;
        this.addButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.count = (TextView) bindings[1];
        this.count.setTag(null);
        this.content = (LinearLayout) bindings[2];
        this.content.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.emptyText = (TextView) bindings[5];
        this.emptyText.setTag(null);
        this.divider = (MaterialDivider) bindings[7];
        this.divider.setTag(null);
        this.editButton.setTag(null);
        this.deleteButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Boolean visibleFlag = this.visibleFlag;
        final Integer pigCount = this.pigCount;
        final Pig message = this.message;
        // The masks pick which groups to recompute: 9 for visibility (flag or full refresh), 0xA
        // for the count texts and, below, 0xC for the message.
        final long visibleMask = 9L & dirtyFlags;
        final long countMask = 0xAL & dirtyFlags;
        boolean messageMissing;
        String quantityString;
        String emptyLabel;
        if (countMask != 0L) {
            final Resources resources = this.count.getResources();
            final int countValue = pigCount;
            final Object[] formatArgs = {pigCount};
            messageMissing = false;
            resources.getQuantityString(2131755243, countValue, formatArgs);
            // pigCount both chooses the plural form and fills the format argument, so 4 gives the
            // form for 4 with 4 inserted; emptyText uses another plural with no arguments.
            quantityString = this.count.getResources().getQuantityString(2131755243, pigCount.intValue(), pigCount);
            emptyLabel = this.emptyText.getResources().getQuantityString(2131755242, pigCount.intValue());
        } else {
            messageMissing = false;
            quantityString = null;
            emptyLabel = null;
        }
        final long messageMask = 0xCL & dirtyFlags;
        SpannableString summaryText;
        if (messageMask != 0L) {
            CharSequence summary;
            if (message != null) {
                summary = message.getStyledName();
            } else {
                summary = null;
            }
            // messageMissing becomes true only when the message group runs with a null Pig;
            // summaryText is then null too, which clears subtitleText.
            if (message == null) {
                messageMissing = true;
            }
            if (summary != null) {
                // The styled name is wrapped in a SpannableString before it is set on
                // subtitleText.
                summaryText = new SpannableString(summary);
            } else {
                summaryText = null;
            }
        } else {
            summaryText = null;
        }
        if (visibleMask != 0L) {
            // addButton and divider take their visibility from visibleFlag on a flag change or a
            // full refresh.
            VisibilityBindingAdapter.bindVisibility(this.addButton, visibleFlag);
            VisibilityBindingAdapter.bindVisibility(this.divider, visibleFlag);
        }
        // Icons depend on no variable, so they are set only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0L) {
            final MaterialButton addButton = this.addButton;
            CompoundDrawableHelper.setButtonIconWithSize(addButton, Icons.addIcon, addButton.getResources().getDimension(2131165385), null);
            final TextView count = this.count;
            ViewUtils.applyIconColor(count, 2131100987, count, Icons.countIcon, null);
            final TextView titleText = this.titleText;
            ClientUtils.applyTextIcon(titleText, 2131165385, titleText, Icons.titleIcon, null);
            final MaterialButton editButton = this.editButton;
            CompoundDrawableHelper.setButtonIconWithSize(editButton, Icons.editIcon, editButton.getResources().getDimension(2131165385), null);
            final MaterialButton deleteButton = this.deleteButton;
            CompoundDrawableHelper.setButtonIconWithSize(deleteButton, Icons.deleteIcon, deleteButton.getResources().getDimension(2131165385), null);
        }
        if (countMask != 0L) {
            TextViewUtils.setTextIfChanged(this.count, quantityString);
            TextViewUtils.setTextIfChanged(this.emptyText, emptyLabel);
        }
        if (messageMask != 0L) {
            // The content is visible only when a message is present.
            VisibilityBindingAdapter.setVisible(this.content, !messageMissing);
            TextViewUtils.setTextIfChanged(this.subtitleText, summaryText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, because every mask in executeBindings includes it, so a full
            // refresh recomputes all groups and sets the icons.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are watched; only the setters mark bits.
        return false;
    }

    /**
     * Marks bit 1, notifies property 178 and requests a rebind of the visibility group.
     */
    public final void setVisibleFlag(final Boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(178);
        this.requestRebind();
    }

    /**
     * Marks bit 4 and notifies property 187; the rebind updates the content visibility and
     * subtitleText.
     */
    public final void setMessage(final Pig message) {
        this.message = message;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(187);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes by variable id to the matching setter: 178 visibleFlag, 187 message, 118
        // pigCount; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (178 == variableId) {
            setVisibleFlag((Boolean) variable);
        } else if (187 == variableId) {
            setMessage((Pig) variable);
        } else if (118 == variableId) {
            setPigCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 2 and notifies property 118; the rebind refreshes the count and the second label.
     */
    public final void setPigCount(Integer pigCount) {
        this.pigCount = pigCount;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    /** The one unweaned pig the dialog shows, set as the message. */
    public final void setDetail(final Pig pig) {
        setMessage(pig);
    }
}
