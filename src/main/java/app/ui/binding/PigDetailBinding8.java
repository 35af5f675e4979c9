/*
 * Binds a pig detail screen. A Pig, a Pen, a WeightRecord, a count, a value label and several
 * visibility flags drive the text, visibility and layout of the views, and most model values are
 * also forwarded to the included partialPigList binding. Each setter stores its value, ORs one bit
 * into dirtyFlags, notifies its property id and requests a rebind. executeBindings snapshots and
 * clears the bits under the lock, computes derived values, records each branch taken in higher
 * bits, and updates only dirty views. Bit 0x4000 is the full-refresh bit set by invalidateAll, and
 * every mask tested includes it.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import java.text.NumberFormat;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings2;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Icons;
import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;
import app.ui4.ClientUtils;

/**
 * Binding implementation for the Pig detail fragment data binding.
 */
public final class PigDetailBinding8 extends PigDetailBindingBase {

    /**
     * 36 binding slots. Slot 7 holds the included partial_pig_list_item layout, whose binding
     * lands in slot 16.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts =
            new ViewDataBinding.IncludedLayouts(36);
    public static final SparseIntArray viewIdToIndex;
    // Each bit marks one bound variable as changed; -1 marks all.
    public long dirtyFlags = -1L;
    /**
     * Value text from slot 4. Its text follows valueLabel, and its visibility is computed in
     * executeBindings.
     */
    public final TextView valueText;
    /**
     * Included list item binding from slot 16. It may be null when the include is absent, which
     * the constructor checks.
     */
    public final PigItemBaseBinding partialPigList;
    public final LinearLayout footerLayout;
    public final TextView footerText;

    static {
        includedLayouts.setIncludes(7,
                new String[]{"partial_pig_list_item"},
                new int[]{16},
                new int[]{2131493407});

        // Views with no binding expressions are mapped to slots 17 to 35, several of which are
        // handed to the base class.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.footer_layout_body, 17);
        viewIdToIndex.put(R.id.footer_holder, 18);
        viewIdToIndex.put(R.id.footer_title, 19);
        viewIdToIndex.put(R.id.option_group, 20);
        viewIdToIndex.put(R.id.btn_this_pen, 21);
        viewIdToIndex.put(R.id.btn_half_body, 22);
        viewIdToIndex.put(R.id.btn_full_body, 23);
        viewIdToIndex.put(R.id.select_pen, 24);
        viewIdToIndex.put(R.id.title_view, 25);
        viewIdToIndex.put(R.id.pig_icon, 26);
        viewIdToIndex.put(R.id.progress_bar, 27);
        viewIdToIndex.put(R.id.select_pig, 28);
        viewIdToIndex.put(R.id.title_view1, 29);
        viewIdToIndex.put(R.id.pig_icon1, 30);
        viewIdToIndex.put(R.id.progress_bar1, 31);
        viewIdToIndex.put(R.id.progress_text, 32);
        viewIdToIndex.put(R.id.pen_icon, 33);
        viewIdToIndex.put(R.id.pen_button, 34);
        viewIdToIndex.put(R.id.pen_layout_info, 35);
    }

    /**
     * Constructor creates binding and sets tags for tree management.
     */
    public PigDetailBinding8(View root) {
        this(root, ViewDataBinding.N(root, 36, includedLayouts, viewIdToIndex));
    }

    /**
     * Slots are cast in the order the base constructor expects. After the fields are filled, each
     * bound view's tag is cleared and invalidateAll schedules the first full pass.
     */
    private PigDetailBinding8(View root, Object[] bindings) {
        super(null, root, (LinearLayout) bindings[23], (TextView) bindings[22],
                (AppCompatImageButton) bindings[6], (TextView) bindings[5], (KonfettiView) bindings[18],
                (MaterialCardView) bindings[14], (TextView) bindings[33], (ImageView) bindings[15],
                (MaterialCardView) bindings[11], (TextView) bindings[13],
                (ImageView) bindings[12], (TextView) bindings[3], (LinearLayout) bindings[17],
                (AppCompatImageView) bindings[2], (TextView) bindings[19], (MaterialCardView) bindings[24],
                (TextView) bindings[27], (TextView) bindings[26], (ImageView) bindings[25],
                (ProgressBar) bindings[35], (MaterialCardView) bindings[28], (TextView) bindings[31],
                (TextView) bindings[30], (ImageView) bindings[29], (TextView) bindings[10],
                (LinearLayout) bindings[1]);

        this.closeButton.setTag(null);
        this.subtitleView.setTag(null);
        this.pigCard.setTag(null);
        this.pigIcon.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);

        valueText = (TextView) bindings[4];
        valueText.setTag(null);
        ((LinearLayout) bindings[7]).setTag(null);

        partialPigList = (PigItemBaseBinding) bindings[16];
        if (partialPigList != null) {
            partialPigList.Y = this;
        }

        footerLayout = (LinearLayout) bindings[8];
        footerLayout.setTag(null);
        footerText = (TextView) bindings[9];
        footerText.setTag(null);

        penCard.setTag(null);
        penNameView.setTag(null);
        penIcon.setTag(null);
        statusView.setTag(null);
        actionIcon.setTag(null);
        footerLabel.setTag(null);
        footerContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Snapshot and reset under the lock, so a setter running mid-pass leaves its bit for the
        // next pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        Pig pig = this.pig;
        Boolean horizontalLayout = this.horizontalLayout;
        boolean pigCardVisible = this.pigCardVisible;
        int count = this.count;
        Boolean showSubtitle = this.showSubtitle;
        boolean penVisible = this.penVisible;
        boolean showFooter = this.showFooter;
        boolean statusVisible = this.statusVisible;
        Pen pen = this.pen;
        WeightRecord weightRecord = this.weightRecord;
        String valueLabel = this.valueLabel;
        // 0x4002 means horizontalLayout (bit 2) changed or a full refresh is due. safeUnbox turns
        // a null Boolean into false.
        long layoutDirty = dirty & 0x4002L;
        int horizontal;
        int gravity;
        int orientation;
        if (layoutDirty != 0L) {
            horizontal = ViewDataBinding.safeUnbox(horizontalLayout) ? 1 : 0;
            if (layoutDirty != 0L) {
                if (horizontal != 0) {
                    // Branch bits record which side was taken: 0x440000 for horizontal, 0x220000
                    // otherwise.
                    dirty |= 0x440000L;
                } else {
                    dirty |= 0x220000L;
                }
            }
            // A horizontal layout gives gravity 16 and orientation 0; otherwise both are 1. These
            // go to footerContainer at the end of the pass.
            gravity = horizontal != 0 ? 16 : 1;
            orientation = horizontal ^ 1;
        } else {
            horizontal = 0;
            gravity = 0;
            orientation = 0;
        }
        // count uses bit 8. A count above 0 sets 0x4000000, the only bit that allows formatting;
        // zero or negative sets 0x2000000.
        long countDirty = dirty & 0x4008L;
        int hasCount;
        if (countDirty != 0L) {
            if (count > 0) {
                hasCount = 1;
            } else {
                hasCount = 0;
            }
            if (countDirty != 0L) {
                if (hasCount != 0) {
                    dirty |= 0x4000000L;
                } else {
                    dirty |= 0x2000000L;
                }
            }
        } else {
            hasCount = 0;
        }
        // The mask includes bit 2 as well as showSubtitle's bit 0x20, because subtitle visibility
        // also depends on the layout. true sets 0x10000 and false sets 0x8000.
        long subtitleDirty = dirty & 0x4022L;
        boolean subtitleShown;
        if (subtitleDirty != 0L) {
            subtitleShown = ViewDataBinding.safeUnbox(showSubtitle);
            if (subtitleDirty != 0L) {
                if (subtitleShown) {
                    dirty |= 0x10000L;
                } else {
                    dirty |= 0x8000L;
                }
            }
        } else {
            subtitleShown = false;
        }
        long footerDirty = dirty & 0x4080L;
        String penLabel;
        // showFooter true sets 0x100000 and false sets 0x80000. The flag also picks one of two
        // string resources for penNameView.
        if (footerDirty != 0L) {
            if (footerDirty != 0L) {
                dirty |= showFooter ? 1048576L : 524288L;
            }
            penLabel = penNameView.getResources().getString(showFooter ? 2131888126 : 2131888148);
        } else {
            penLabel = null;
        }
        String subtitleText;
        // Subtitle text is rebuilt on a new weightRecord (0x800) or a full refresh, with the
        // record name as the format argument. A null record passes a null argument.
        if ((dirty & 0x4800L) != 0L) {
            String recordName = weightRecord != null ? weightRecord.getName() : null;
            subtitleText = this.subtitleView.getResources().getString(2131887350, recordName);
        } else {
            subtitleText = null;
        }
        // Recomputed on a new valueLabel (0x2000), a layout change (2) or a refresh. A null label
        // sets 0x1000000 and a non-null one sets 0x800000.
        long valueDirty = dirty & 0x6002L;
        int valueMissing;
        if (valueDirty != 0L) {
            if (valueLabel == null) {
                valueMissing = 1;
            } else {
                valueMissing = 0;
            }
            if (valueDirty != 0L) {
                dirty |= valueMissing != 0 ? 16777216L : 8388608L;
            }
        } else {
            valueMissing = 0;
        }
        // Formats in the default locale, so 1234 becomes "1,234" in an English locale. A count of
        // 0 leaves the text null.
        String countText = (dirty & 0x4000000L) != 0L ? NumberFormat.getInstance().format(count) : null;
        int subtitleVisible;
        // horizontalLayout is read again because the first read happens only when bit 2 or 0x4000
        // is set. A lone showSubtitle change (0x10000) or a non-null valueLabel (0x800000) still
        // needs the layout value.
        if ((dirty & 0x810000L) != 0L) {
            horizontal = ViewDataBinding.safeUnbox(horizontalLayout) ? 1 : 0;
            if ((dirty & 0x4002L) != 0L) {
                if (horizontal != 0) {
                    dirty |= 0x440000L;
                } else {
                    dirty |= 0x220000L;
                }
            }
            if ((dirty & 0x10000L) != 0L) {
                // The subtitle shows only when showSubtitle is true and the layout is not
                // horizontal. Example: showSubtitle true sets 0x10000; with horizontalLayout
                // false, horizontal is 0, so subtitleVisible becomes 1.
                subtitleVisible = horizontal ^ 1;
            } else {
                subtitleVisible = 0;
            }
        } else {
            subtitleVisible = 0;
        }
        long subtitleVisibilityDirty = dirty & 0x4022L;
        // This also covers showSubtitle false or null, where the branch above never set a value.
        if (subtitleVisibilityDirty == 0L || !subtitleShown) {
            subtitleVisible = 0;
        }
        long valueVisibilityMask = dirty & 0x6002L;
        // The masked value is never negative, so this yields 0 when none of bits 2, 0x2000 or
        // 0x4000 is set, and 1 otherwise.
        int valueVisibilityDirty = valueVisibilityMask < 0L ? -1 : valueVisibilityMask == 0L ? 0 : 1;
        // From here on, horizontal also tells whether the value text is shown.
        if (valueVisibilityDirty != 0) {
            // Net effect: the value text is visible when valueLabel is null or horizontalLayout is
            // true. A non-null label in a vertical layout leaves horizontal at 0 and hides it.
            if (valueMissing != 0) {
                horizontal = 1;
            }
        } else {
            horizontal = 0;
        }
        long countTextDirty = dirty & 0x4008L;
        // Drops the formatted text when count was not dirty or not positive, so penNameView
        // receives null.
        if (countTextDirty == 0L || hasCount == 0) {
            countText = null;
        }
        // Full refresh only: icons, sizes, tints and text colors that depend on no variable.
        if ((dirty & 0x4000L) != 0L) {
            AppCompatImageButton closeButton = this.closeButton;
            CompoundDrawableHelper.setImageIcon(
                    closeButton,
                    Icons.close,
                    ViewUtils.getButtonDimension(closeButton, 2131165371),
                    ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.closeButton, 2131099961)));

            TextView subtitleView = this.subtitleView;
            ClientUtils.applyTextStyle(
                    subtitleView,
                    2131165385,
                    subtitleView,
                    Icons.subtitle,
                    null);

            ImageView pigIcon = this.pigIcon;
            CompoundDrawableHelper.setImageIcon(
                    pigIcon,
                    Icons.pig,
                    ViewUtils.getImageDimension(pigIcon, 2131165377),
                    pigNameView.getTextColors());

            TextView valueText2 = this.valueText;
            ViewUtils.setTintedIcon(
                    valueText2,
                    2131099934,
                    valueText2,
                    Icons.value,
                    null);

            TextView valueFooter = this.footerText;
            ClientUtils.applyTextStyle(
                    valueFooter,
                    2131165385,
                    valueFooter,
                    Icons.footer,
                    null);

            TextView valueFooter2 = this.footerText;
            ViewUtils.setTextColorRes(
                    valueFooter2,
                    2131100940,
                    valueFooter2,
                    null);

            ImageView penPen = this.penIcon;
            CompoundDrawableHelper.setImageIcon(
                    penPen,
                    Icons.pen,
                    ViewUtils.getImageDimension(penPen, 2131165377),
                    penNameView.getTextColors());

            TextView statusPen = this.statusView;
            ViewUtils.setTextColorRes(
                    statusPen,
                    2131099684,
                    statusPen,
                    null);

            // ImageView.setImageTintList exists only from API 21, hence the guard.
            if (ViewDataBinding.SDK_INT >= 21) {
                actionIcon.setImageTintList(actionLabel.getTextColors());
            }
        }
        // A new weightRecord updates both the subtitle text and the included list item.
        if ((dirty & 0x4800L) != 0L) {
            TextViewUtils.setText(this.subtitleView, subtitleText);
            partialPigList.setWeightRecord(weightRecord);
        }
        if (subtitleVisibilityDirty != 0L) {
            VisibilityBindingAdapter.setVisible(this.subtitleView, subtitleVisible != 0);
        }
        if ((dirty & 0x4004L) != 0L) {
            VisibilityBindingAdapter.setVisible(pigCard, pigCardVisible);
        }
        if ((dirty & 0x6000L) != 0L) {
            TextViewUtils.setText(valueText, valueLabel);
        }
        if (valueVisibilityDirty != 0) {
            VisibilityBindingAdapter.setVisibleNullable(valueText, horizontal != 0);
        }
        // The included item always gets a null handler, default mode and editable false. These
        // constants are pushed only on their own bits or on a full refresh.
        if ((dirty & 0x4010L) != 0L) {
            partialPigList.setHandler(null);
        }
        if ((dirty & 0x4200L) != 0L) {
            partialPigList.setDefaultMode();
        }
        if ((dirty & 0x4400L) != 0L) {
            partialPigList.setPen(pen);
        }
        if ((dirty & 0x5000L) != 0L) {
            partialPigList.setEditable(false);
        }
        if ((dirty & 0x4001L) != 0L) {
            partialPigList.setPig(pig);
        }
        // penVisible shows or hides footerLayout and penCard together.
        if ((dirty & 0x4040L) != 0L) {
            VisibilityBindingAdapter.setVisible(footerLayout, penVisible);
            VisibilityBindingAdapter.setVisible(penCard, penVisible);
        }
        // footerText visibility and the penNameView label both follow showFooter.
        if ((dirty & 0x4080L) != 0L) {
            VisibilityBindingAdapter.setVisible(footerText, showFooter);
            TextViewUtils.setText(penNameView, penLabel);
        }
        // The count text goes to penNameView after its label has been set in this pass.
        if (countTextDirty != 0L) {
            TextViewBindings2.setCountText(penNameView, countText);
        }
        if ((dirty & 0x4100L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.statusView, statusVisible);
        }
        // footerLabel receives the Boolean itself, so a null horizontalLayout is passed through
        // unchanged.
        if ((dirty & 0x4002L) != 0L) {
            VisibilityBindingAdapter.setVisibleNullable(footerLabel, horizontalLayout);
            footerContainer.setGravity(gravity);
            footerContainer.setOrientation(orientation);
        }
        // Runs the included binding now, so it reflects the values pushed above within this pass.
        this.partialPigList.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work also counts anything still queued in the included list item.
        if (partialPigList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting only 0x4000 is enough because every mask in executeBindings includes it.
            dirtyFlags = 16384L;
        }
        partialPigList.invalidateAll();
        requestRebind();
    }

    /**
     * No fields are observed, so every change report is declined.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        partialPigList.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 0x2000 drives both the value text (mask 0x6000) and, through valueMissing, its
     * visibility (mask 0x6002).
     */
    @Override
    public final void setValueLabel(String valueLabel) {
        this.valueLabel = valueLabel;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Bit 0x20 affects only subtitle visibility; the subtitle text follows weightRecord.
     */
    @Override
    public final void setShowSubtitle(Boolean showSubtitle) {
        this.showSubtitle = showSubtitle;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(109);
        requestRebind();
    }

    @Override
    public final void setStatusVisible(boolean statusVisible) {
        this.statusVisible = statusVisible;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(110);
        requestRebind();
    }

    @Override
    public final void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(119);
        requestRebind();
    }

    /**
     * Bit 8 drives only the count text shown on penNameView.
     */
    @Override
    public final void setCount(int count) {
        this.count = count;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(120);
        requestRebind();
    }

    @Override
    public final void setPenVisible(boolean penVisible) {
        this.penVisible = penVisible;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(121);
        requestRebind();
    }

    /**
     * Bit 0x800 refreshes the subtitle text and the list item's weight record.
     */
    @Override
    public final void setWeightRecord(WeightRecord weightRecord) {
        this.weightRecord = weightRecord;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(125);
        requestRebind();
    }

    @Override
    public final void setPigCardVisible(boolean pigCardVisible) {
        this.pigCardVisible = pigCardVisible;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(169);
        requestRebind();
    }

    /**
     * Bit 0x400 only forwards the pen to the included list item.
     */
    @Override
    public final void setPen(Pen pen) {
        this.pen = pen;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(217);
        requestRebind();
    }
}
