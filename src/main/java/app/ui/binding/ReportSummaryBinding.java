/*
 * Fills a report summary screen from nine LiveData values of a SampleViewModel and from a Pen
 * header model. Observer callbacks and setters only OR bits into mDirtyFlags under the lock and
 * request a rebind. executeBindings takes and clears those bits, then re-reads and re-registers
 * each LiveData whose own bit, the view-model bit or the full-rebind bit is set, recording null
 * and non-null outcomes as extra local bits above 0x800. Later steps combine those bits into text
 * and visibility values, and each group of views is written only when its mask matched.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import java.util.Objects;

import app.databinding.text.TextViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Colors;
import app.icons2.Icons;
import app.model.Pen;
import app.databinding.adapters.ViewUtils;
import app.model.state.SampleViewModel;
import androidx.databinding.ViewDataBinding;

public final class ReportSummaryBinding extends DetailCardsBinding {

    /**
     * The keys are passed to mapBindings in the constructor and map into slots 19 to 27 of the
     * 28-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Bits 0x1-0x100 track the observed LiveData fields, 0x200 a new view model,
    // 0x400 a new header model and 0x800 a full rebind.
    public long mDirtyFlags = -1L;

    /**
     * Bound to slot 14; executeBindings sets its visibility from latestBornOn.
     */
    public final TextView durationText;

    static {
        sViewsWithIds.put(2131298681, 19);
        sViewsWithIds.put(2131297772, 20);
        sViewsWithIds.put(2131298649, 21);
        sViewsWithIds.put(2131296986, 22);
        sViewsWithIds.put(2131297676, 23);
        sViewsWithIds.put(2131297674, 24);
        sViewsWithIds.put(2131297154, 25);
        sViewsWithIds.put(2131297161, 26);
        sViewsWithIds.put(2131297160, 27);
    }

    public ReportSummaryBinding(View root) {
        // No binding component is used, and mapBindings is given no included layouts to build.
        this(root, ViewDataBinding.mapBindings(null, root, 28, null, sViewsWithIds));
    }

    public final TextView secondLabel;

    private ReportSummaryBinding(View root, Object[] bindings) {
        super(null, root
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (MaterialCardView) bindings[25]
            , (TextView) bindings[26]
            , (ImageView) bindings[18]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (MaterialCardView) bindings[15]
            , (ImageView) bindings[16]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[17]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Slot 17 goes to the superclass constructor and is also kept in this class's own
        // secondLabel field, which executeBindings reads for the header name and for the second
        // icon's text colours.
        this.secondLabel = (TextView) bindings[17];
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.timeView.setTag(null);
        this.firstIcon.setTag(null);
        this.firstLabel.setTag(null);
        this.firstValue.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.durationText = (TextView) bindings[14];
        this.durationText.setTag(null);
        this.secondCard.setTag(null);
        this.secondIcon.setTag(null);
        this.secondTitle.setTag(null);
        this.secondSubtitle.setTag(null);
        this.secondDate.setTag(null);
        this.secondTime.setTag(null);
        this.secondNote.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.thirdValue.setTag(null);
        setRootTag(root);
        // The field initializer set every bit, but this call replaces that with only 0x800, which
        // acts as a full rebind because every source mask executeBindings tests (such as 0xa01 or
        // 0xc00) includes 0x800.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id n sets bit 1 << n, and the ids match the slots that executeBindings registers: 0
        // latestBornOn, 1 femaleCount, 2 sowCount, 3 sickCount, 4 sampleCount, 5 maleCount, 6
        // lastSyncDate, 7 earliestBornOn, 8 pigCount.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount(fieldId);
            case 1 :
                return onChangeViewModelTotal(fieldId);
            case 2 :
                return onChangeViewModelRemaining(fieldId);
            case 3 :
                return onChangeViewModelAverage(fieldId);
            case 4 :
                return onChangeViewModelDate(fieldId);
            case 5 :
                return onChangeViewModelLimit(fieldId);
            case 6 :
                return onChangeViewModelStatus(fieldId);
            case 7 :
                return onChangeViewModelMax(fieldId);
            case 8 :
                // Slot 8 is handled inline with the same rule as the helper methods: only fieldId
                // 0 sets its bit (0x100) and returns true.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100L;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
    /**
     * Slot 0 is registered for latestBornOn, so bit 0x1 leads to durationText's visibility being
     * refreshed; any fieldId other than 0 marks nothing and returns false.
     */
    public final boolean onChangeViewModelCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 makes executeBindings re-read femaleCount and rewrite firstLabel and firstValue.
     */
    public final boolean onChangeViewModelTotal(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 leads to sowCount being re-read and to dateView and timeView being updated.
     */
    public final boolean onChangeViewModelRemaining(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 re-reads sickCount, which feeds secondSubtitle's text, the secondTitle equality
     * check and the secondDate visibility.
     */
    public final boolean onChangeViewModelAverage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 re-reads sampleCount for secondTitle's text and visibility, and also sickCount for
     * the comparison.
     */
    public final boolean onChangeViewModelDate(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 re-reads maleCount for titleView and subtitleView.
     */
    public final boolean onChangeViewModelLimit(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 re-reads lastSyncDate for secondTime and secondNote.
     */
    public final boolean onChangeViewModelStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 re-reads earliestBornOn for secondDate, and sickCount as well, since the date's
     * visibility depends on it.
     */
    public final boolean onChangeViewModelMax(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so every step of this pass works with the same
        // view model and header even if a setter runs meanwhile.
        SampleViewModel viewModel = this.viewModel;
        Pen headerModel = this.headerModel;
        // Locals start null or false, and only blocks whose masks match overwrite them; the view
        // writes below are guarded by the same masks.
        Boolean latestBornOnValue = null;
        Integer femaleCountValue = null;
        boolean femaleCountNull = false;
        Integer sowCountValue = null;
        boolean sowCountNull = false;
        Integer sickCountValue = null;
        boolean sickCountBelowThree = false;
        boolean sickCountNull = false;
        Integer sampleCountValue = null;
        boolean sampleCountNull = false;
        boolean sampleCountEqualsSickCount = false;
        Integer maleCountValue = null;
        boolean maleCountNull = false;
        Date lastSyncDateValue = null;
        androidx.lifecycle.LiveData viewModelEarliestBornOn = null;
        Integer earliestBornOnValue = null;
        boolean earliestBornOnNull = false;
        Integer pigCountValue = null;
        boolean pigCountNull = false;

        // 0xbff is every bit up to 0x800 except the header bit 0x400, so a header-only change
        // skips all LiveData reads.
        if ((dirtyFlags & 0xbffL) != 0) {
            if ((dirtyFlags & 0xa01L) != 0) {
                androidx.lifecycle.LiveData viewModelLatestBornOn = null;
                if (viewModel != null) {
                    viewModelLatestBornOn = viewModel.latestBornOn;
                }
                // Re-registers slot 0 against the LiveData just read, so after a new view model is
                // set its LiveData replaces the old one as the observed source.
                updateLiveDataRegistration(0, viewModelLatestBornOn);
                if (viewModelLatestBornOn != null) {
                    latestBornOnValue = (Boolean) viewModelLatestBornOn.getValue();
                }
            }
            if ((dirtyFlags & 0xa02L) != 0) {
                androidx.lifecycle.LiveData viewModelFemaleCount = null;
                if (viewModel != null) {
                    viewModelFemaleCount = viewModel.femaleCount;
                }
                updateLiveDataRegistration(1, viewModelFemaleCount);
                if (viewModelFemaleCount != null) {
                    femaleCountValue = (Integer) viewModelFemaleCount.getValue();
                }
                // The outcome is kept as bit 0x2000 for null or 0x1000 for present. Each nullable
                // count gets such a pair: sow 0x8000000/0x4000000, sick 0x8000/0x4000, sample
                // 0x80000/0x40000, male 0x800000/0x400000, earliestBornOn 0x200000/0x100000, pig
                // 0x20000/0x10000.
                femaleCountNull = femaleCountValue == null;
                if (femaleCountNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xa04L) != 0) {
                androidx.lifecycle.LiveData viewModelSowCount = null;
                if (viewModel != null) {
                    viewModelSowCount = viewModel.sowCount;
                }
                updateLiveDataRegistration(2, viewModelSowCount);
                if (viewModelSowCount != null) {
                    sowCountValue = (Integer) viewModelSowCount.getValue();
                }
                sowCountNull = sowCountValue == null;
                if (sowCountNull) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            // sickCount is read not only on its own bit but also when sampleCount (0x10) or
            // earliestBornOn (0x80) changes, because the sample comparison and the secondDate
            // visibility both need its current value.
            if ((dirtyFlags & 0xa98L) != 0) {
                androidx.lifecycle.LiveData viewModelSickCount = null;
                if (viewModel != null) {
                    viewModelSickCount = viewModel.sickCount;
                }
                updateLiveDataRegistration(3, viewModelSickCount);
                if (viewModelSickCount != null) {
                    sickCountValue = (Integer) viewModelSickCount.getValue();
                }
                if ((dirtyFlags & 0xa88L) != 0) {
                    // safeUnbox turns a null count into 0, so a missing sick count counts as below
                    // three; bit 0x2000000 records below three and 0x1000000 three or more.
                    sickCountBelowThree = ViewDataBinding.safeUnbox(sickCountValue) < 3;
                    if (sickCountBelowThree) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0xa08L) != 0) {
                    sickCountNull = sickCountValue == null;
                    if (sickCountNull) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
            // sampleCount is also re-read when sickCount changes (0x8 is part of 0xa18), so the
            // equality check compares two values read in this same pass.
            if ((dirtyFlags & 0xa18L) != 0) {
                androidx.lifecycle.LiveData viewModelSampleCount = null;
                if (viewModel != null) {
                    viewModelSampleCount = viewModel.sampleCount;
                }
                updateLiveDataRegistration(4, viewModelSampleCount);
                if (viewModelSampleCount != null) {
                    sampleCountValue = (Integer) viewModelSampleCount.getValue();
                }
                if ((dirtyFlags & 0xa10L) != 0) {
                    sampleCountNull = sampleCountValue == null;
                    if (sampleCountNull) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // Objects.equals treats two nulls as equal, so setGone for secondTitle receives
                // true when both counts are missing, and also for sample 4 and sick 4, but false
                // for 4 and 3.
                sampleCountEqualsSickCount = Objects.equals(sickCountValue, sampleCountValue);
            }
            if ((dirtyFlags & 0xa20L) != 0) {
                androidx.lifecycle.LiveData viewModelMaleCount = null;
                if (viewModel != null) {
                    viewModelMaleCount = viewModel.maleCount;
                }
                updateLiveDataRegistration(5, viewModelMaleCount);
                if (viewModelMaleCount != null) {
                    maleCountValue = (Integer) viewModelMaleCount.getValue();
                }
                maleCountNull = maleCountValue == null;
                if (maleCountNull) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0xa40L) != 0) {
                androidx.lifecycle.LiveData viewModelLastSyncDate = null;
                if (viewModel != null) {
                    viewModelLastSyncDate = viewModel.lastSyncDate;
                }
                updateLiveDataRegistration(6, viewModelLastSyncDate);
                if (viewModelLastSyncDate != null) {
                    lastSyncDateValue = (Date) viewModelLastSyncDate.getValue();
                }
            }
            if ((dirtyFlags & 0xa80L) != 0) {
                if (viewModel != null) {
                    viewModelEarliestBornOn = viewModel.earliestBornOn;
                }
                updateLiveDataRegistration(7, viewModelEarliestBornOn);
                if (viewModelEarliestBornOn != null) {
                    earliestBornOnValue = (Integer) viewModelEarliestBornOn.getValue();
                }
                earliestBornOnNull = earliestBornOnValue == null;
                if (earliestBornOnNull) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // Only the pig-count bit, the view-model bit or a full rebind reach this block, so
            // header and other count changes leave slot 8 untouched.
            if ((dirtyFlags & 0xb00L) != 0) {
                androidx.lifecycle.LiveData viewModelPigCount = null;
                if (viewModel != null) {
                    viewModelPigCount = viewModel.pigCount;
                }
                updateLiveDataRegistration(8, viewModelPigCount);
                if (viewModelPigCount != null) {
                    pigCountValue = (Integer) viewModelPigCount.getValue();
                }
                pigCountNull = pigCountValue == null;
                if (pigCountNull) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }

        boolean headerModelNull = false;
        String headerModelName = null;
        // 0xc00 is the header bit plus a full rebind; a null header gives headerModelNull true and
        // a null name.
        if ((dirtyFlags & 0xc00L) != 0) {
            headerModelNull = headerModel == null;
            headerModelName = headerModel != null ? headerModel.getName() : null;
        }

        String remainingTotalText = null;
        if ((dirtyFlags & 0x40000L) != 0) {
            // Bit 0x40000 is set only after sampleCountValue was read as non-null, so intValue()
            // here does not meet null; the count selects the plural form and is also the format
            // argument.
            remainingTotalText = this.secondTitle.getResources().getQuantityString(2131755163, sampleCountValue.intValue(), sampleCountValue);
        }

        boolean pigCountEmpty = false;
        if ((dirtyFlags & 0x10000L) != 0) {
            // For a present pig count, empty means below one: 0 gives true and 3 gives false; the
            // male and female checks below work the same way.
            pigCountEmpty = ViewDataBinding.safeUnbox(pigCountValue) < 1;
        }

        String sickCountText = null;
        if ((dirtyFlags & 0x4000L) != 0) {
            // Guarded by bit 0x4000, so only a non-null sickCountValue reaches intValue().
            sickCountText = this.secondSubtitle.getResources().getQuantityString(2131755164, sickCountValue.intValue(), sickCountValue);
        }

        boolean maleCountEmpty = false;
        if ((dirtyFlags & 0x400000L) != 0) {
            maleCountEmpty = ViewDataBinding.safeUnbox(maleCountValue) < 1;
        }

        boolean femaleCountEmpty = false;
        if ((dirtyFlags & 0x1000L) != 0) {
            femaleCountEmpty = ViewDataBinding.safeUnbox(femaleCountValue) < 1;
        }

        // True only when the sow count was read as non-null and is below one; the null case is
        // folded in further down.
        boolean sowCountEmpty = (dirtyFlags & 0x4000000L) != 0 && ViewDataBinding.safeUnbox(sowCountValue) < 1;

        // The second date also depends on earliestBornOn when the sick count is not below three.
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (viewModel != null) {
                viewModelEarliestBornOn = viewModel.earliestBornOn;
            }
            updateLiveDataRegistration(7, viewModelEarliestBornOn);
            if (viewModelEarliestBornOn != null) {
                earliestBornOnValue = (Integer) viewModelEarliestBornOn.getValue();
            }
            earliestBornOnNull = earliestBornOnValue == null;
            // earliestBornOn's null and non-null bits are set here only when its own mask also
            // matched; the secondDate text depends on those bits, while the visibility uses
            // earliestBornOnNull directly.
            if ((dirtyFlags & 0xa80L) != 0) {
                if (earliestBornOnNull) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }

        // A null female count forces empty to true, so null and 0 both give true and 2 gives
        // false; without a mask match the value falls back to false and the views are not written.
        long femaleCountFlags = dirtyFlags & 0xa02L;
        if (femaleCountFlags != 0) {
            if (femaleCountNull) {
                femaleCountEmpty = true;
            }
        } else {
            femaleCountEmpty = false;
        }

        long sickCountFlags = dirtyFlags & 0xa08L;
        // Keeps sickCountText only when the sick mask matched and the count is non-null.
        if (sickCountFlags == 0 || sickCountNull) {
            sickCountText = null;
        }

        long pigCountFlags = dirtyFlags & 0xb00L;
        if (pigCountFlags != 0) {
            if (pigCountNull) {
                pigCountEmpty = true;
            }
        } else {
            pigCountEmpty = false;
        }

        long sampleCountFlags = dirtyFlags & 0xa10L;
        String secondTitleText = null;
        if (sampleCountFlags != 0) {
            // The secondTitle text is the plural string for a present sample count and null for a
            // missing one.
            secondTitleText = sampleCountNull ? null : remainingTotalText;
        }

        long maleCountFlags = dirtyFlags & 0xa20L;
        if (maleCountFlags != 0) {
            if (maleCountNull) {
                maleCountEmpty = true;
            }
        } else {
            maleCountEmpty = false;
        }

        long secondDateFlags = dirtyFlags & 0xa88L;
        // Traced: sick 2 gives true whatever earliestBornOn holds; sick 5 with earliestBornOn null
        // gives true, and sick 5 with earliestBornOn 7 gives false.
        boolean secondDateGone = secondDateFlags != 0 ? (sickCountBelowThree ? true : earliestBornOnNull) : false;

        long sowCountFlags = dirtyFlags & 0xa04L;
        if (sowCountFlags != 0) {
            if (sowCountNull) {
                sowCountEmpty = true;
            }
        } else {
            sowCountEmpty = false;
        }

        String earliestBornOnText = null;
        if ((dirtyFlags & 0x100000L) != 0) {
            // The value selects the plural form and fills the format argument; bit 0x100000 is set
            // only after a non-null read of earliestBornOn.
            int quantity = earliestBornOnValue != null ? earliestBornOnValue.intValue() : 0;
            earliestBornOnText = this.secondDate.getResources().getQuantityString(2131755165, quantity, earliestBornOnValue);
        }
        long earliestBornOnFlags = dirtyFlags & 0xa80L;
        // The text is dropped for a null value or when earliestBornOn's mask did not match.
        if (earliestBornOnFlags == 0 || earliestBornOnNull) {
            earliestBornOnText = null;
        }

        if (maleCountFlags != 0) {
            // setNumberText receives the boxed count, which may be null, and both views share the
            // same gone flag.
            TextViewBindings.setNumberText(this.titleView, maleCountValue);
            VisibilityBindingAdapter.setGone(this.titleView, maleCountEmpty);
            VisibilityBindingAdapter.setGone(this.subtitleView, maleCountEmpty);
        }
        if (sowCountFlags != 0) {
            TextViewBindings.setNumberText(this.dateView, sowCountValue);
            VisibilityBindingAdapter.setGone(this.dateView, sowCountEmpty);
            VisibilityBindingAdapter.setGone(this.timeView, sowCountEmpty);
        }
        // These icons depend on no observed value, so they are set only on a full rebind (0x800),
        // not on partial updates.
        if ((dirtyFlags & 0x800L) != 0) {
            CompoundDrawableHelper.setIcon(this.firstIcon, Icons.REPORT_FIRST_CARD, ViewUtils.dimensionOf(this.firstIcon, 2131165377), this.firstNote.getTextColors());
            CompoundDrawableHelper.setIcon(this.secondIcon, Colors.REPORT_SECOND_CARD, ViewUtils.dimensionOf(this.secondIcon, 2131165377), this.secondLabel.getTextColors());
            ViewUtils.setTextIcon(this.secondTitle, 2131100865, this.secondTitle, Icons.REMAINING_TOTAL, null);
            ViewUtils.setTextIcon(this.secondSubtitle, 2131100996, this.secondSubtitle, Icons.SICK_COUNT, null);
        }
        if (femaleCountFlags != 0) {
            TextViewBindings.setNumberText(this.firstLabel, femaleCountValue);
            VisibilityBindingAdapter.setGone(this.firstLabel, femaleCountEmpty);
            VisibilityBindingAdapter.setGone(this.firstValue, femaleCountEmpty);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            // latestBornOn is passed boxed and possibly null, so setGoneBoxed decides how a
            // missing value is treated.
            VisibilityBindingAdapter.setGoneBoxed(this.durationText, latestBornOnValue);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // Passes true for a missing header; the name is null in that case.
            VisibilityBindingAdapter.setGone(this.secondCard, headerModelNull);
            TextViewUtils.setText(this.secondLabel, headerModelName);
        }
        if (sampleCountFlags != 0) {
            TextViewUtils.setText(this.secondTitle, secondTitleText);
        }
        if ((dirtyFlags & 0xa18L) != 0) {
            VisibilityBindingAdapter.setGone(this.secondTitle, sampleCountEqualsSickCount);
        }
        if (sickCountFlags != 0) {
            TextViewUtils.setText(this.secondSubtitle, sickCountText);
        }
        if (earliestBornOnFlags != 0) {
            TextViewUtils.setText(this.secondDate, earliestBornOnText);
        }
        if (secondDateFlags != 0) {
            VisibilityBindingAdapter.setGone(this.secondDate, secondDateGone);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            // Both views format the same lastSyncDate, so they are rewritten together whenever
            // slot 6, the view model or a full rebind is dirty.
            DateBindingAdapter.formatDurationSince(this.secondTime, lastSyncDateValue, null);
            DateBindingAdapter.formatDateTime(this.secondNote, lastSyncDateValue, false);
        }
        if (pigCountFlags != 0) {
            // Same pattern as the other counts, driven by slot 8's pigCount.
            TextViewBindings.setNumberText(this.thirdLabel, pigCountValue);
            VisibilityBindingAdapter.setGone(this.thirdLabel, pigCountEmpty);
            VisibilityBindingAdapter.setGone(this.thirdValue, pigCountEmpty);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Bit 0x400 on its own matches only the 0xc00 checks, so a new header rewrites secondCard and
     * secondLabel without re-reading any LiveData; property id 115 is then announced to observers.
     */
    public final void setPen(Pen pen) {
        this.headerModel = pen;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
}
