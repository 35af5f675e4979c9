/*
 * Binds a count card. It formats the inherited selected index into the subtitle text and shows or
 * hides a secondary card by whether that index is above zero. Dirty bits in mDirtyFlags tie each
 * input to the views it touches: setSelectedIndex sets bit 1, bit 2 guards the selection
 * visibility, and bit 4 is set by invalidateAll. Every block tests bit 4, including the one-time
 * icon and tint setup. executeBindings takes and clears the flags under the lock, then updates
 * only the views whose bits were set.
 */
package app.ui.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;

import com.google.android.material.card.MaterialCardView;

import java.text.NumberFormat;

public final class CountCardBinding extends CardBinding4 {
    public static final SparseIntArray sViews;
    public long mDirtyFlags;
    public final TextView mboundView3;

    static {
        // Maps layout view ids to slots 6 to 13 of the array mapBindings returns. The lower slots
        // are filled from the layout's binding tags.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViews = sparseIntArray;
        sparseIntArray.put(2131298383, 6);
        sViews.put(2131298385, 7);
        sViews.put(2131298384, 8);
        sViews.put(2131298356, 9);
        sViews.put(2131298355, 10);
        sViews.put(2131298269, 11);
        sViews.put(2131298271, 12);
        sViews.put(2131298270, 13);
    }

    public CountCardBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 14, null, sViews));
    }

    public final AppCompatImageView titleIcon;
    /** The text views whose colours tint the subtitle and the title icon. */
    public final TextView labelText;
    public final TextView selectionInfo;

    private CountCardBinding(View root, Object[] obj) {
        super(null, root, (MaterialCardView) obj[11], (TextView) obj[12], (AppCompatImageView) obj[5], (MaterialCardView) obj[3], (TextView) obj[9], (MaterialCardView) obj[6], (TextView) obj[7], (AppCompatImageView) obj[2], (TextView) obj[4]);
        this.titleIcon = (AppCompatImageView) obj[5];
        // -1 marks everything dirty until invalidateAll, at the end of the constructor, narrows it
        // to bit 4.
        this.mDirtyFlags = -1L;
        TextView selectionIconView = (TextView) obj[13];
        TextView unitView = (TextView) obj[10];
        TextView subtitleView = (TextView) obj[8];
        this.labelText = subtitleView;
        this.selectionInfo = selectionIconView;
        ScrollView scrollView = (ScrollView) obj[0];
        scrollView.setTag(null);
        TextView boundText = (TextView) obj[1];
        this.mboundView3 = boundText;
        boundText.setTag(null);
        this.titleIcon.setTag(null);
        this.secondaryCard.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        String formattedCount;
        boolean z;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int i2 = this.selectedIndex;
        boolean z2 = this.isSelected;
        // Bit 1 or bit 4 means the count must be recomputed. For example, an index of 3 formats as
        // "3" and passes true to setVisibleFlag for the secondary card, while an index of 0
        // formats as "0" and passes false.
        long j = 5 & dirtyFlags;
        if (j == 0) {
            formattedCount = null;
            z = false;
        } else {
            z = i2 > 0;
            formattedCount = NumberFormat.getInstance().format(i2);
        }
        if ((6 & dirtyFlags) != 0) {
            VisibilityBindingAdapter.setVisibleFlag(this.mboundView3, z2);
        }
        if ((4 & dirtyFlags) != 0) {
            CompoundDrawableHelper.applyStartIcon(this.mboundView3, Colors.leadingIcon, null, null);
            ViewUtils.applyTint(this.mboundView3, 2131099879, this.mboundView3, null);
            AppCompatImageView iconView = this.iconView;
            CompoundDrawableHelper.setImageIcon(iconView, Colors.trailingIcon, iconView.getResources().getDimension(2131165377), this.titleText.getTextColors());
            // The subtitle takes its colours from labelText, so restyling that view restyles the
            // count text on the next full rebind.
            this.subtitleText.setTextColor(this.labelText.getTextColors());
            // ImageView.setImageTintList exists only from API 21, so older devices keep the
            // untinted title icon.
            if (Build.VERSION.SDK_INT >= 21) {
                this.titleIcon.setImageTintList(this.selectionInfo.getTextColors());
            }
        }
        if (j != 0) {
            VisibilityBindingAdapter.setVisibleFlag(this.secondaryCard, z);
            TextViewUtils.setTextIfChanged(this.subtitleText, formattedCount);
        }
    }

    @Override
    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property id 108, the same id setVariable accepts, then schedules a rebind.
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (108 != variableId) {
            return false;
        }
        // Any other type fails the Integer cast, and a null value fails when unboxed to int.
        setSelectedIndex((Integer) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }
}
