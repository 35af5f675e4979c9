/*
 * Binds a weaning summary row state to a card of text views. It shows the sow's name with a tag or
 * pig icon, parity, pen and a plural count of remaining suckling piglets. From the sow card cycle
 * it shows the average weaning weight, duration, weaned count, unweaned dropout ratio and a
 * weighed-of-weaned note. Four observed LiveData members set bits 1, 2, 4 and 8, setManager sets
 * 16 and invalidateAll sets 32. executeBindings snapshots those bits, re-reads and re-registers
 * only the touched groups, ORs in derived bits for null, empty and threshold checks, and then
 * writes each view group under its own mask. The remaining-piglet count decides which of two view
 * sets is shown.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import adapter.WeaningSummaryRowState;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.model.Pen;
import app.model.Pig;
import app.model.SowCardCycle;
import eu.renrinex.android.binding.DateBindingAdapter;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class WeaningSummaryBinding2 extends BaseDetailBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final TextView durationText;
    public final TextView averageText;
    public final TextView dropoutText;
    public final TextView unweanedRatioText;

    static {
        // Views found by id fill slots 14 and 15.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131297243, 14);
        sViewsWithIds.put(2131298593, 15);
    }

    public WeaningSummaryBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 16, null, sViewsWithIds));
    }

    private WeaningSummaryBinding2(View view, Object[] objArr) {
        // Slots 10, 11, 13, 2, 1, 4, 8, 6 and 12 become the base constructor's nine text views, in
        // that order. Slots 3, 5, 7 and 9 are kept here as the four extra texts, and slot 0 is the
        // card.
        super(null, view, (TextView) objArr[10], (TextView) objArr[11], (TextView) objArr[13], (TextView) objArr[2], (TextView) objArr[1], (TextView) objArr[4], (TextView) objArr[8], (TextView) objArr[6], (TextView) objArr[12]);
        this.dirtyFlags = -1L;
        super.firstText.setTag(null);
        super.secondText.setTag(null);
        ((MaterialCardView) objArr[0]).setTag(null);
        this.durationText = (TextView) objArr[3];
        this.durationText.setTag(null);
        this.averageText = (TextView) objArr[5];
        this.averageText.setTag(null);
        this.dropoutText = (TextView) objArr[7];
        this.dropoutText.setTag(null);
        this.unweanedRatioText = (TextView) objArr[9];
        this.unweanedRatioText.setTag(null);
        super.thirdText.setTag(null);
        super.fourthText.setTag(null);
        super.fifthText.setTag(null);
        super.sixthText.setTag(null);
        super.seventhText.setTag(null);
        super.eighthText.setTag(null);
        super.ninthText.setTag(null);
        setRootTag(view);
        // invalidateAll replaces the -1 set above with 32, which every group mask contains, so the
        // first pass binds everything.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WeaningSummaryRowState item = this.item;
        Pig pig;
        Integer parity;
        boolean hasEarTag;
        boolean showWarning = false;
        boolean isCountNull;
        boolean isPenNull;
        String penName;
        androidx.lifecycle.LiveData cycleLiveData;
        SowCardCycle cycle;
        Integer weaningWeightCount;
        Integer weanedCount;
        Integer weaningDuration;
        Integer unweanedDropoutCount;
        boolean isWeanedCountNull;
        boolean isAverageWeightNull;
        Integer averageWeaningWeight;
        String displayName;
        Integer count;
        Integer totalCount;
        boolean isWeightCountNull;
        boolean isAverageNull;
        // Each group mask pairs one source bit with 16 and 32: 0x31 for the pig, 0x32 for
        // remaining piglets, 0x34 for the pen and 0x38 for the cycle.
        if ((0x3fL & dirtyFlags) != 0L) {
            long pigFlags = dirtyFlags & 0x31L;
            if (pigFlags != 0L) {
                androidx.lifecycle.LiveData pigLiveData;
                if (item != null) {
                    pigLiveData = item.pig;
                } else {
                    pigLiveData = null;
                }
                // Re-registering slot 0 follows the current item's pig LiveData, so a change to it
                // sets bit 1 through onFieldChange.
                updateLiveDataRegistration(0, pigLiveData);
                if (pigLiveData != null) {
                    pig = (Pig) pigLiveData.getValue();
                } else {
                    pig = null;
                }
                String earTag;
                if (pig != null) {
                    parity = pig.getParity();
                    earTag = pig.getEarTag();
                    displayName = pig.getDisplayName();
                } else {
                    parity = null;
                    earTag = null;
                    displayName = null;
                }
                hasEarTag = earTag != null;
                // Bit 0x800 marks a pig with an ear tag and 0x400 one without; 0x400 later causes
                // the RFID tag to be checked.
                if (pigFlags != 0L) {
                    if (hasEarTag) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                pig = null;
                parity = null;
                hasEarTag = false;
                displayName = null;
            }
            long countFlags = dirtyFlags & 0x32L;
            if (countFlags != 0L) {
                androidx.lifecycle.LiveData countLiveData;
                if (item != null) {
                    countLiveData = item.remainingSucklingPiglets;
                } else {
                    countLiveData = null;
                }
                updateLiveDataRegistration(1, countLiveData);
                if (countLiveData != null) {
                    count = (Integer) countLiveData.getValue();
                } else {
                    count = null;
                }
                isCountNull = count == null;
                if (countFlags != 0L) {
                    // Bit 0x200000 (null) or 0x100000 (non-null) records the remaining-count
                    // check.
                    dirtyFlags |= isCountNull ? 2097152L : 1048576L;
                }
            } else {
                count = null;
                isCountNull = false;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                androidx.lifecycle.LiveData penLiveData;
                if (item != null) {
                    penLiveData = item.pen;
                } else {
                    penLiveData = null;
                }
                updateLiveDataRegistration(2, penLiveData);
                Pen pen;
                if (penLiveData != null) {
                    pen = (Pen) penLiveData.getValue();
                } else {
                    pen = null;
                }
                // A missing pen LiveData or pen value gives both a null name and isPenNull true.
                isPenNull = pen == null;
                penName = pen != null ? pen.getName() : null;
            } else {
                penName = null;
                isPenNull = false;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                if (item != null) {
                    cycleLiveData = item.sowCardCycle;
                } else {
                    cycleLiveData = null;
                }
                updateLiveDataRegistration(3, cycleLiveData);
                if (cycleLiveData != null) {
                    cycle = (SowCardCycle) cycleLiveData.getValue();
                } else {
                    cycle = null;
                }
                Integer averageWeight;
                // Attributes are looked up by string key and cast to Integer, so a stored value of
                // another type fails the cast; a null cycle leaves all seven values null.
                if (cycle != null) {
                    weaningWeightCount = (Integer) cycle.getAttribute("weaningWeightCount");
                    weanedCount = cycle.getWeanedCount();
                    averageWeight = (Integer) cycle.getAttribute("averageWeaningWeight");
                    averageWeaningWeight = (Integer) cycle.getAttribute("averageWeaningWeight");
                    weaningDuration = (Integer) cycle.getAttribute("weaningDuration");
                    unweanedDropoutCount = (Integer) cycle.getAttribute("unweanedDropoutCount");
                    totalCount = cycle.getWeanedCount();
                } else {
                    averageWeaningWeight = null;
                    weaningDuration = null;
                    averageWeight = null;
                    weaningWeightCount = null;
                    weanedCount = null;
                    unweanedDropoutCount = null;
                    totalCount = null;
                }
                // Each null check feeds a derived bit: the weight count sets 0x200 or 0x100, the
                // weaned count sets 0x20000 or 0x10000, and together they later decide 0x80 or
                // 0x40.
                isWeightCountNull = weaningWeightCount == null;
                isWeanedCountNull = weanedCount == null;
                isAverageNull = averageWeight == null;
                isAverageWeightNull = averageWeaningWeight == null;
                if ((dirtyFlags & 0x80038L) != 0L) {
                    if (isWeightCountNull) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x80000L) != 0L) {
                    if (isWeanedCountNull) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x38L) != 0L) {
                    dirtyFlags |= isWeanedCountNull ? 131072L : 65536L;
                }
            } else {
                weaningDuration = null;
                totalCount = null;
                isWeightCountNull = false;
                isAverageNull = false;
                cycleLiveData = null;
                cycle = null;
                weaningWeightCount = null;
                weanedCount = null;
                unweanedDropoutCount = null;
                isWeanedCountNull = false;
                isAverageWeightNull = false;
                averageWeaningWeight = null;
            }
        } else {
            displayName = null;
            averageWeaningWeight = null;
            weaningDuration = null;
            totalCount = null;
            isWeightCountNull = false;
            isAverageNull = false;
            penName = null;
            pig = null;
            parity = null;
            cycleLiveData = null;
            cycle = null;
            weaningWeightCount = null;
            weanedCount = null;
            unweanedDropoutCount = null;
            hasEarTag = false;
            count = null;
            isCountNull = false;
            isPenNull = false;
            isWeanedCountNull = false;
            isAverageWeightNull = false;
        }
        // hasTag starts as whether a pig without an ear tag has an RFID tag, and it is raised to
        // true below when an ear tag exists. For example, no ear tag with an RFID tag present
        // gives true and the tag icon, while neither tag gives the pig icon.
        boolean hasTag = (dirtyFlags & 0x400L) != 0L && (pig != null ? pig.getRfidTag() : null) != null;
        long cycleFlags = dirtyFlags & 0x38L;
        boolean isCountMissing;
        if (cycleFlags != 0L) {
            // Bit 0x80 means the weight count or the weaned count is missing, which suppresses the
            // weighed text; 0x40 means both exist and lets the text be formatted.
            isCountMissing = isWeanedCountNull || isWeightCountNull;
            if (cycleFlags != 0L) {
                if (isCountMissing) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            isCountMissing = false;
        }
        // Values needed by later branches that were skipped above
        if ((dirtyFlags & 0x4100L) != 0L) {
            if (item != null) {
                cycleLiveData = item.sowCardCycle;
            }
            updateLiveDataRegistration(3, cycleLiveData);
            if (cycleLiveData != null) {
                cycle = (SowCardCycle) cycleLiveData.getValue();
            }
            // Each value is re-read only under its own bit: 0x100 for the weight count and 0x4000
            // for the weaned count.
            if ((dirtyFlags & 0x100L) != 0L && cycle != null) {
                weaningWeightCount = (Integer) cycle.getAttribute("weaningWeightCount");
            }
            if ((dirtyFlags & 0x4000L) != 0L && cycle != null) {
                weanedCount = cycle.getWeanedCount();
            }
        }
        boolean isEmpty;
        String quantityString;
        if ((dirtyFlags & 0x32L) != 0L) {
            // For example, a count of 2 gives countValue 2, isEmpty false and the plural string
            // for 2; a null or zero count gives 0 and isEmpty true.
            int countValue = isCountNull ? 0 : count;
            isEmpty = countValue == 0;
            super.thirdText.getResources().getQuantityString(2131755250, countValue, Integer.valueOf(countValue));
            quantityString = super.thirdText.getResources().getQuantityString(2131755250, countValue, Integer.valueOf(countValue));
        } else {
            quantityString = null;
            isEmpty = false;
        }
        long weighedFlags = dirtyFlags & 0x38L;
        int weighedCount;
        boolean hasWeighed;
        if (weighedFlags != 0L) {
            // For example, 5 weighed pigs give hasWeighed true and bit 0x80000, while 0 or null
            // gives bit 0x40000 and no warning.
            weighedCount = isWeightCountNull ? 0 : weaningWeightCount;
            hasWeighed = weighedCount > 0;
            if (weighedFlags != 0L) {
                if (hasWeighed) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            weighedCount = 0;
            hasWeighed = false;
        }
        long pigFlags = dirtyFlags & 0x31L;
        FontAwesomeIcon pigIcon;
        if (pigFlags != 0L) {
            if (hasEarTag) {
                hasTag = true;
            }
            if (pigFlags != 0L) {
                // Bits 8192 and 4096 record the tag decision; the icon is TAG for any ear or RFID
                // tag and PIG otherwise.
                dirtyFlags |= hasTag ? 8192L : 4096L;
            }
            pigIcon = hasTag ? Icons.TAG : Icons.PIG;
        } else {
            pigIcon = null;
        }
        boolean isPartiallyWeighed;
        String weighedText;
        // The resource string is formatted with the weighed count first and the weaned count
        // second, for example 5 and 8.
        if ((dirtyFlags & 0x40L) != 0L) {
            Resources resources = super.ninthText.getResources();
            Object[] args = new Object[2];
            args[0] = weaningWeightCount;
            isPartiallyWeighed = true;
            args[1] = weanedCount;
            weighedText = resources.getString(2131887699, args);
        } else {
            isPartiallyWeighed = true;
            weighedText = null;
        }
        // isPartiallyWeighed stays true only if some pigs were weighed and fewer than the weaned
        // count. For example, 5 of 8 keeps it true, 8 of 8 or 9 of 8 clears it, and a null weaned
        // count is compared as 0.
        if ((dirtyFlags & 0x80000L) == 0L || weighedCount >= (isWeanedCountNull ? 0 : weanedCount.intValue())) {
            isPartiallyWeighed = false;
        }
        long bindFlags = dirtyFlags & 0x38L;
        if (bindFlags != 0L) {
            // A missing count clears the text, and showWarning follows isPartiallyWeighed only
            // when something was weighed; when the cycle group is not dirty, the text stays null.
            if (isCountMissing) {
                weighedText = null;
            }
            if (hasWeighed) {
                showWarning = isPartiallyWeighed;
            }
        } else {
            weighedText = null;
        }
        if (bindFlags != 0L) {
            // The first and second texts each receive a null check of the same
            // averageWeaningWeight attribute.
            VisibilityBindingAdapter.setGone(super.firstText, isAverageNull);
            VisibilityBindingAdapter.setGone(super.secondText, isAverageWeightNull);
            WeightChartBinder.setWeightTextColor(super.secondText, averageWeaningWeight, null);
            DateBindingAdapter.formatDays(this.averageText, weaningDuration);
            TextViewBindings.setNumber(this.dropoutText, weanedCount);
            // The ratio binder gets unweanedDropoutCount over totalCount, which is the weaned
            // count read a second time.
            TextViewBindings.setCountAndPercentage(this.unweanedRatioText, unweanedDropoutCount, totalCount, 0.25);
            TextViewUtils.setText(super.ninthText, weighedText);
            // setVisible receives showWarning, which is true only for a partial weighing such as 5
            // of 8.
            VisibilityBindingAdapter.setVisible(super.ninthText, showWarning);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // The durationText field receives the pig's parity number, while weaningDuration goes
            // to averageText.
            TextViewBindings.setNumber(this.durationText, parity);
            TextViewUtils.setText(super.fifthText, displayName);
            TextView textView = super.fifthText;
            Float f = ViewUtils.getDimension(textView, 2131165385);
            ViewUtils.setCompoundIcon(super.fifthText, 2131099732, textView, pigIcon, f);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // isEmpty drives two groups at once. averageText, dropoutText, unweanedRatioText and
            // the sixth to eighth texts receive it through setVisible, while the third text
            // receives it through setGone together with the plural count.
            VisibilityBindingAdapter.setVisible(this.averageText, isEmpty);
            VisibilityBindingAdapter.setVisible(this.dropoutText, isEmpty);
            VisibilityBindingAdapter.setVisible(this.unweanedRatioText, isEmpty);
            TextViewUtils.setText(super.thirdText, quantityString);
            VisibilityBindingAdapter.setGone(super.thirdText, isEmpty);
            VisibilityBindingAdapter.setVisible(super.sixthText, isEmpty);
            VisibilityBindingAdapter.setVisible(super.seventhText, isEmpty);
            VisibilityBindingAdapter.setVisible(super.eighthText, isEmpty);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewUtils.setText(super.fourthText, penName);
            VisibilityBindingAdapter.setGone(super.fourthText, isPenNull);
        }
        // Bit 32 comes only from invalidateAll, so the location icon is attached once per full
        // refresh.
        if ((dirtyFlags & 0x20L) != 0L) {
            TextView textView = super.fourthText;
            ViewUtils.setCompoundIcon(textView, R.color.weaning_summary_compound_icon_2, textView, Icons.LOCATION, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits are checked, because it has no included binding.
            if (this.dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 32 alone reaches every group mask.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int objectId) {
        // The slots match the registrations in executeBindings: 0 is the pig, 1 the remaining
        // piglets, 2 the pen and 3 the cycle. Each handler sets the bit its group mask tests, and
        // any property id other than 0 returns false.
        switch (localFieldId) {
            case 0:
                return onChangeWeaningCount(objectId);
            case 1:
                return onChangeWeaningWeight(objectId);
            case 2:
                return onChangeWeaningDuration(objectId);
            case 3:
                if (objectId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    /**
     * Handler for slot 1 (remaining piglets); bit 2 reaches mask 0x32.
     */
    public final boolean onChangeWeaningWeight(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Handler for slot 0 (pig); bit 1 reaches mask 0x31.
     */
    public final boolean onChangeWeaningCount(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Handler for slot 2 (pen); bit 4 reaches mask 0x34.
     */
    public final boolean onChangeWeaningDuration(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Holds the same object as item; executeBindings reads only item.
     */
    public WeaningSummaryRowState manager;

    public final void setManager(WeaningSummaryRowState manager) {
        this.manager = manager;
        // executeBindings reads item, and bit 16 lies in all four group masks, so a new row state
        // re-registers all four LiveData members.
        this.item = manager;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
