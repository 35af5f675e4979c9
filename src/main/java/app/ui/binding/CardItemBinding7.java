/*
 * Binds a card item layout to five variables (title, enabled, date, end date and a
 * GroupInfoViewModel status) and to nine LiveData values read from the status. Setters and
 * LiveData callbacks record what changed as bits in dirtyBits and request a rebind.
 * executeBindings then takes and clears those bits in one locked step, reads the variables once,
 * re-registers the LiveData observers, and pushes to a view only the values whose bits are set.
 * invalidateAll, called at the end of construction, sets the one bit every block checks, so the
 * first pass fills every view.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.bindings.TextViewBindings;
import app.bindings.TextViewBindings3;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.state.GroupInfoViewModel;
import app.ui4.ClientUtils;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import androidx.databinding.ViewDataBinding;

public final class CardItemBinding7 extends BaseEventItemBinding {
    /**
     * Maps the one view found by id rather than by binding tag, extra_text, to slot 13 of the
     * 14-slot array that mapBindings fills.
     */
    public static final SparseIntArray viewIndexes;
    public final MaterialCardView card;
    public final ConstraintLayout container2;
    /**
     * Bits 1 through 256 mark a change in the LiveData registered in slots 0 to 8. 0x200 marks
     * title, 0x400 enabled, 0x800 end date, 0x1000 date, 0x2000 status and 0x4000 a full
     * invalidation. Every block in executeBindings tests a mask that includes 0x4000, so a full
     * invalidation reruns them all. The setters, the onChange handlers, hasPendingBindings,
     * invalidateAll and executeBindings all touch it under the instance lock.
     */
    public long dirtyBits;
    public final TextView timeLabel;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.extra_text, 13);
    }

    /**
     * mapBindings walks the view tree once and returns 14 views, placed by binding tag or by
     * viewIndexes, for the private constructor.
     */
    public CardItemBinding7(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, viewIndexes));
    }

    public final TextView timeText;

    private CardItemBinding7(View view, Object[] bindings) {
        // Most views go to the superclass constructor in its own parameter order, and this class
        // then reads them through inherited fields such as idText and footerText. card,
        // container2, timeLabel and timeText are stored here.
        super(null, view, (TextView) bindings[11], (AppCompatImageView) bindings[13], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[3], (FrameLayout) bindings[4], (TextView) bindings[12]);
        this.timeText = (TextView) bindings[10];
        // Starts with every bit set. invalidateAll() below replaces this with 0x4000 alone.
        this.dirtyBits = -1L;
        // Once each view is stored, its tag is cleared, removing the binding marker that
        // mapBindings used to find it.
        this.idText.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        MaterialCardView materialCardView = (MaterialCardView) bindings[0];
        this.card = materialCardView;
        materialCardView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.container2 = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[6];
        this.timeLabel = textView;
        textView.setTag(null);
        this.quantityText.setTag(null);
        this.noteText.setTag(null);
        this.detailText.setTag(null);
        this.extraText.setTag(null);
        this.container.setTag(null);
        this.footerText.setTag(null);
        // invalidateAll() comes last so the first pass sees every field already assigned.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Reading the bits and zeroing them in one locked step means a change arriving during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyBits;
            this.dirtyBits = 0L;
        }
        // The variables are copied into locals once, so every block in this pass works from the
        // same values even if a setter runs meanwhile.
        CharSequence title = this.title;
        boolean enabled = this.enabled;
        Date endDate = this.endDate;
        Date date = this.date;
        GroupInfoViewModel status = this.status;
        float noElevation = 0.0F;
        // 0x4400 is set by the enabled setter or by a full invalidation.
        long enabledDirty = dirty & 0x4400L;
        boolean clickable;
        float elevation;
        float alpha;
        if (enabledDirty != 0L) {
            if (enabledDirty != 0L) {
                dirty |= enabled ? 335544320L : 167772160L;
            }
            // Trace: enabled true gives a card that is not clickable, zero elevation and alpha
            // 0.3. enabled false gives a clickable card, elevation from the dimension resource and
            // alpha 1.0.
            elevation = !enabled ? this.card.getResources().getDimension(2131165283) : noElevation;
            clickable = !enabled;
            alpha = enabled ? 0.3F : 1.0F;
        } else {
            clickable = false;
            elevation = 0.0F;
            alpha = 0.0F;
        }
        // The end-date label is hidden only when the end date or a full invalidation is pending
        // and endDate is null.
        boolean hideEndDate = (dirty & 0x4800L) != 0L && endDate == null;
        // 0x5800 covers date, end date or a full invalidation; hasDate and noDate feed both the
        // date text and the container visibility.
        long dateDirty = dirty & 0x5800L;
        boolean hasDate;
        boolean noDate;
        if (dateDirty != 0L) {
            hasDate = date != null;
            noDate = date == null;
            if (dateDirty != 0L) {
                // Of the branch bits set here and just below, 131072 (no date) and 2147483648
                // (date present) are the two the hideDate test reads, and exactly one of them is
                // set whenever this block runs.
                dirty |= hasDate ? 262144L : 131072L;
            }
            if ((dirty & 0x5800L) != 0L) {
                dirty |= noDate ? 4294967296L : 2147483648L;
            }
        } else {
            hasDate = false;
            noDate = false;
        }
        Integer pigObservationCount;
        Integer femaleCount;
        boolean noFemales;
        Integer maleCount;
        Integer earliestBornOn;
        boolean noMales;
        Integer latestBornOn;
        Integer totalCount;
        String footerHint;
        String idHint;
        boolean noObservations;
        Integer lowestWeight;
        Integer highestWeight;
        Integer sowCount;
        // 0x61ff covers a new status, a full invalidation or a change in any of the nine LiveData
        // slots. A null status leaves every value null, and each updateLiveDataRegistration call
        // with null drops the observer in that slot.
        if ((dirty & 0x61ffL) != 0L) {
            if ((dirty & 0x6001L) != 0L) {
                androidx.lifecycle.LiveData sowCountData;
                if (status != null) {
                    sowCountData = status.sowCount;
                } else {
                    sowCountData = null;
                }
                // Registering slot 0 replaces whatever LiveData that slot observed before, so a
                // new status moves the observer to its own sowCount; later changes arrive through
                // onFieldChange case 0.
                updateLiveDataRegistration(0, sowCountData);
                sowCount = sowCountData != null ? (Integer) sowCountData.getValue() : null;
            } else {
                sowCount = null;
            }
            if ((dirty & 0x6006L) != 0L) {
                androidx.lifecycle.LiveData earliestData;
                androidx.lifecycle.LiveData latestData;
                if (status != null) {
                    earliestData = status.earliestBornOn;
                    latestData = status.latestBornOn;
                } else {
                    earliestData = null;
                    latestData = null;
                }
                updateLiveDataRegistration(1, earliestData);
                updateLiveDataRegistration(2, latestData);
                earliestBornOn = earliestData != null ? (Integer) earliestData.getValue() : null;
                latestBornOn = latestData != null ? (Integer) latestData.getValue() : null;
            } else {
                earliestBornOn = null;
                latestBornOn = null;
            }
            long observationsDirty = dirty & 0x6008L;
            if (observationsDirty != 0L) {
                androidx.lifecycle.LiveData observationData;
                if (status != null) {
                    observationData = status.pigObservationCount;
                } else {
                    observationData = null;
                }
                updateLiveDataRegistration(3, observationData);
                pigObservationCount = observationData != null ? (Integer) observationData.getValue() : null;
                // noObservations is true only for a null count, not for zero; zero is handled
                // later by showDetail.
                noObservations = pigObservationCount == null;
                if (observationsDirty != 0L) {
                    dirty |= noObservations ? 1073741824L : 536870912L;
                }
            } else {
                pigObservationCount = null;
                noObservations = false;
            }
            long femaleDirty = dirty & 0x6010L;
            if (femaleDirty != 0L) {
                androidx.lifecycle.LiveData femaleData;
                if (status != null) {
                    femaleData = status.femaleCount;
                } else {
                    femaleData = null;
                }
                updateLiveDataRegistration(4, femaleData);
                femaleCount = femaleData != null ? (Integer) femaleData.getValue() : null;
                // safeUnbox turns a null count into 0, so a missing female count is treated like
                // zero.
                noFemales = ViewDataBinding.safeUnbox(femaleCount) == 0;
                if (femaleDirty != 0L) {
                    dirty |= noFemales ? 1048576L : 524288L;
                }
            } else {
                femaleCount = null;
                noFemales = false;
            }
            long totalDirty = dirty & 0x6020L;
            if (totalDirty != 0L) {
                androidx.lifecycle.LiveData totalData;
                if (status != null) {
                    totalData = status.totalCount;
                } else {
                    totalData = null;
                }
                updateLiveDataRegistration(5, totalData);
                totalCount = totalData != null ? (Integer) totalData.getValue() : null;
                boolean noTotal = ViewDataBinding.safeUnbox(totalCount) == 0;
                if (totalDirty != 0L) {
                    dirty |= noTotal ? 16842752L : 8421376L;
                }
                Resources footerResources = this.footerText.getResources();
                int hintRes;
                // Both hints resolve to the same string: 2131887129 when the total is zero or
                // null, 2131887130 otherwise. For example, a total of 4 gives 2131887130 to both
                // footerText and idText.
                if (noTotal) {
                    footerHint = footerResources.getString(2131887129);
                    hintRes = 2131887130;
                } else {
                    hintRes = 2131887130;
                    footerHint = footerResources.getString(2131887130);
                }
                Resources idResources;
                if (noTotal) {
                    idResources = this.idText.getResources();
                    hintRes = 2131887129;
                } else {
                    idResources = this.idText.getResources();
                }
                idHint = idResources.getString(hintRes);
            } else {
                footerHint = null;
                idHint = null;
                totalCount = null;
            }
            long maleDirty = dirty & 0x6040L;
            if (maleDirty != 0L) {
                androidx.lifecycle.LiveData maleData;
                if (status != null) {
                    maleData = status.maleCount;
                } else {
                    maleData = null;
                }
                updateLiveDataRegistration(6, maleData);
                maleCount = maleData != null ? (Integer) maleData.getValue() : null;
                noMales = ViewDataBinding.safeUnbox(maleCount) == 0;
                if (maleDirty != 0L) {
                    dirty |= noMales ? 4194304L : 2097152L;
                }
            } else {
                maleCount = null;
                noMales = false;
            }
            if ((dirty & 0x6180L) != 0L) {
                androidx.lifecycle.LiveData lowestData;
                androidx.lifecycle.LiveData highestData;
                if (status != null) {
                    lowestData = status.lowestWeight;
                    highestData = status.highestWeight;
                } else {
                    highestData = null;
                    lowestData = null;
                }
                updateLiveDataRegistration(7, lowestData);
                updateLiveDataRegistration(8, highestData);
                lowestWeight = lowestData != null ? (Integer) lowestData.getValue() : null;
                highestWeight = highestData != null ? (Integer) highestData.getValue() : null;
            } else {
                highestWeight = null;
                lowestWeight = null;
            }
        } else {
            // Nothing these values feed is pending, so they are defaults only; the blocks that
            // would read them are guarded by the same masks and are skipped.
            earliestBornOn = null;
            lowestWeight = null;
            idHint = null;
            footerHint = null;
            totalCount = null;
            noObservations = false;
            sowCount = null;
            highestWeight = null;
            latestBornOn = null;
            noMales = false;
            pigObservationCount = null;
            femaleCount = null;
            noFemales = false;
            maleCount = null;
        }
        long femaleTextDirty = dirty & 0x6010L;
        Integer femaleText;
        if (femaleTextDirty != 0L) {
            // A zero or null count passes null to setNumberText; for example, 0 females gives null
            // while 5 gives 5.
            femaleText = noFemales ? null : femaleCount;
        } else {
            femaleText = null;
        }
        long maleTextDirty = dirty & 0x6040L;
        Integer maleText;
        if (maleTextDirty != 0L) {
            maleText = noMales ? null : maleCount;
        } else {
            maleText = null;
        }
        // When the date or end date is pending, one of the two branch bits is always present, so
        // this reduces to endDate != null.
        boolean hideDate = (dirty & 0x80020000L) != 0L && endDate != null;
        long detailDirty = dirty & 0x6008L;
        String quantityString;
        boolean showDetail;
        if (detailDirty != 0L) {
            // A null count becomes 0 through noObservations instead of unboxing null. For example,
            // 3 observations gives the quantity string for 3 and shows detailText, while 0 hides
            // it.
            int count = noObservations ? 0 : pigObservationCount;
            this.detailText.getResources().getQuantityString(2131755133, count, Integer.valueOf(count));
            quantityString = this.detailText.getResources().getQuantityString(2131755133, count, Integer.valueOf(count));
            showDetail = count > 0;
        } else {
            quantityString = null;
            showDetail = false;
        }
        long visibilityDirty = dirty & 0x5800L;
        boolean showContainer;
        if (visibilityDirty != 0L) {
            // Trace: a date with no end date shows the date text and the container. A date with an
            // end date hides the date text but keeps the container. With no date the date text is
            // hidden, and the container shows only if an end date exists.
            showContainer = hasDate ? true : hideDate;
            if (noDate) {
                hideDate = true;
            }
        } else {
            showContainer = false;
            hideDate = false;
        }
        // The hints and noteText follow the status's total count.
        if ((dirty & 0x6020L) != 0L) {
            this.idText.setHint(idHint);
            TextViewBindings.setNumberText(this.noteText, totalCount);
            this.footerText.setHint(footerHint);
        }
        // Only invalidateAll sets 0x4000, so these icon and text styles, which depend on no
        // variable, are applied only on passes it started, such as the first one after
        // construction.
        if ((dirty & 0x4000L) != 0L) {
            TextView idText = this.idText;
            ClientUtils.applyTextStyle(idText, 2131165385, idText, Icons.idIcon, null);
            TextView timeText = this.timeText;
            FontAwesomeIcon timeIcon = Icons.timeIcon;
            Float timeIconSize = ViewUtils.getDimension(timeText, 2131165385);
            ViewUtils.applyIcon(this.timeText, 2131099887, timeText, timeIcon, timeIconSize);
            TextView statusText = this.statusText;
            FontAwesomeIcon statusIcon = Icons.statusIcon;
            Float statusIconSize = ViewUtils.getDimension(statusText, 2131165385);
            ViewUtils.applyIcon(this.statusText, 2131100611, statusText, statusIcon, statusIconSize);
            TextView timeLabel = this.timeLabel;
            ClientUtils.applyTextStyle(timeLabel, 2131165385, timeLabel, Icons.timeLabelIcon, null);
            TextView noteText = this.noteText;
            ClientUtils.applyTextStyle(noteText, 2131165385, noteText, Colors.noteIcon, null);
            TextView detailText = this.detailText;
            ClientUtils.applyTextStyle(detailText, 2131165385, detailText, Icons.detailIcon, null);
            TextView extraText = this.extraText;
            FontAwesomeIcon extraIcon = Icons.extraIcon;
            Float extraIconSize = ViewUtils.getDimension(extraText, 2131165385);
            ViewUtils.applyIcon(this.extraText, 2131100939, extraText, extraIcon, extraIconSize);
            TextView footerText = this.footerText;
            ClientUtils.applyTextStyle(footerText, 2131165385, footerText, Icons.footerIcon, null);
        }
        if ((dirty & 0x6006L) != 0L) {
            // The latest born-on value is passed before the earliest one.
            TextViewBindings3.setQuantityText(this.idText, latestBornOn, earliestBornOn);
        }
        if (visibilityDirty != 0L) {
            VisibilityBindingAdapter.setGone(this.dateText, hideDate);
            VisibilityBindingAdapter.setVisible(this.container, showContainer);
        }
        if ((dirty & 0x5000L) != 0L) {
            DateBindingAdapter.formatDateTime(this.dateText, date, true);
        }
        if (femaleTextDirty != 0L) {
            TextViewBindings.setNumberText(this.timeText, femaleText);
        }
        if (maleTextDirty != 0L) {
            TextViewBindings.setNumberText(this.statusText, maleText);
        }
        if ((dirty & 0x4400L) != 0L) {
            this.card.setClickable(clickable);
            this.card.setFocusable(clickable);
            this.card.setCardElevation(elevation);
            // View.setAlpha exists only from API 11, so below that the alpha step is skipped.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.container2.setAlpha(alpha);
            }
        }
        if ((dirty & 0x4800L) != 0L) {
            VisibilityBindingAdapter.setGone(this.timeLabel, hideEndDate);
            DateBindingAdapter.formatDateTime(this.timeLabel, endDate, true);
        }
        if ((dirty & 0x4200L) != 0L) {
            TextViewUtils.setText(this.quantityText, title);
        }
        if (detailDirty != 0L) {
            VisibilityBindingAdapter.setVisible(this.detailText, showDetail);
            TextViewUtils.setText(this.detailText, quantityString);
        }
        if ((dirty & 0x6001L) != 0L) {
            TextViewBindings3.setCountWithLabel(this.extraText, sowCount, false);
        }
        if ((dirty & 0x6180L) != 0L) {
            // Either slot 7 or slot 8 changing reruns this with both the lowest and the highest
            // weight.
            WeightChartBinder.setWeightRange(this.footerText, lowestWeight, highestWeight);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // i is the slot given to updateLiveDataRegistration and i2 is the changed field id. Only
        // i2 == 0, a change of the whole value, marks the slot's bit 1 << i. Returning true lets
        // ViewDataBinding schedule a rebind. Slots 0 to 8 are sowCount, earliestBornOn,
        // latestBornOn, pigObservationCount, femaleCount, totalCount, maleCount, lowestWeight and
        // highestWeight.
        switch (i) {
            case 0: {
                // the cast checks the type of the observed object
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeStart(i2);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeEnd(i2);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeLabel(i2);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeCount(i2);
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeDuration(i2);
            }
            case 5: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeStatus(i2);
            }
            case 6: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeTotal(i2);
            }
            case 7: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeMode(i2);
            }
            case 8: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                // Slot 8 (highestWeight) does inline what the named handlers do for slots 0 to 7,
                // setting bit 256.
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyBits |= 256;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setDate(Date date) {
        // Each setter stores the value, marks its own bit under the lock, notifies listeners of
        // its BR id and requests a rebind; the views change on the next executeBindings, not here.
        this.date = date;
        synchronized (this) {
            this.dirtyBits |= 4096;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        // 0x200 reruns only the quantityText block.
        this.title = charSequence;
        synchronized (this) {
            this.dirtyBits |= 512;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void setStatus(GroupInfoViewModel groupInfoViewModel) {
        // 0x2000 falls in the 0x61ff mask, so a new status re-reads all nine LiveData values and
        // moves every observer to the new object.
        this.status = groupInfoViewModel;
        synchronized (this) {
            this.dirtyBits |= 8192;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyBits != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        // This assigns rather than ORs: 0x4000 alone is enough because every mask includes it,
        // which makes any older bits redundant.
        synchronized (this) {
            this.dirtyBits = 16384L;
        }
        requestRebind();
    }

    /**
     * Slot 4 (femaleCount): bit 16 reruns the female count read and timeText.
     */
    public final boolean onChangeDuration(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyBits |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 (lowestWeight): bit 128 reruns the weight range on footerText.
     */
    public final boolean onChangeMode(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyBits |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 (maleCount): bit 64 reruns the male count read and statusText.
     */
    public final boolean onChangeTotal(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyBits |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 (pigObservationCount): bit 8 reruns the detail text and its visibility.
     */
    public final boolean onChangeCount(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyBits |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 (sowCount): bit 1 reruns extraText.
     */
    public final boolean onChangeStart(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyBits |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (earliestBornOn): bit 2 reruns the idText quantity.
     */
    public final boolean onChangeEnd(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyBits |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 (totalCount): bit 32 reruns the hints and noteText.
     */
    public final boolean onChangeStatus(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyBits |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 (latestBornOn): bit 4 reruns the idText quantity.
     */
    public final boolean onChangeLabel(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyBits |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Assigning this field directly sets no dirty bit; setEnabled is the path that marks 0x400.
     */
    public boolean enabled;

    /**
     * 0x400 reruns the card's clickable, focusable, elevation and alpha block.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyBits |= 0x400L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public Date endDate;

    /**
     * 0x800 reruns the end-date label, and through the 0x5800 mask it also reruns the date text
     * and container visibility.
     */
    public final void setEndDate(Date endDate) {
        this.endDate = endDate;
        synchronized (this) {
            this.dirtyBits |= 2048;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setDate((Date) variable);
        } else if (22 == variableId) {
            setTitle((CharSequence) variable);
        } else if (209 == variableId) {
            setStatus((GroupInfoViewModel) variable);
        } else if (39 == variableId) {
            setEnabled((Boolean) variable);
        } else if (201 == variableId) {
            setEndDate((Date) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
