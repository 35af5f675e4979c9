/*
 * Fills a grid of TextViews with herd statistics read from nine LiveData values of a
 * GroupInfoViewModel: pig, female, male, total and sow counts, lowest and highest weight, and
 * earliest and latest born-on values. setSummary stores the model and marks bit 512. Each LiveData
 * is registered in its own slot during executeBindings, so a later change comes back through
 * onFieldChange, which sets that slot's bit. executeBindings takes and clears the flags, reads
 * only the LiveData whose bits are set and writes only the views they feed; bit 1024 from
 * invalidateAll forces every part.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import eu.renrinex.android.R;
import app.bindings.TextViewBindings;
import app.bindings.TextViewBindings3;
import app.bindings.WeightChartBinder;
import androidx.core.app.ActivityCompat;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.icons2.Icons;
import app.model.state.GroupInfoViewModel;
import app.ui4.ClientUtils;

public final class ConstraintFormBinding extends DetailRowBinding2 {
    /**
     * Bits 1 to 256 are LiveData slots 0 to 8 in this order: pig observation count, female, total,
     * male, lowest weight, sow count, earliest born-on, highest weight, latest born-on. Bit 512 is
     * the view model and 1024 a full rebind. So mask 1537, which is 1024 + 512 + 1, means the pig
     * count or something it depends on changed.
     */
    public long mDirtyFlags;

    public ConstraintFormBinding(View view) {
        // Nine views are gathered into an array, and guidelineIds places the untagged guideline at
        // index 8.
        this(view, mapBindings(null, view, 9, (ViewDataBinding.IncludedLayouts) null, guidelineIds));
    }

    /**
     * This is the view at index 4, which is also passed as the first view to the superclass.
     */
    public final TextView mboundView4;

    private ConstraintFormBinding(View view, Object[] objArr) {
        // The array order passed on is 4, 2, 3, 7, 6, 1, 5. Index 0 is the root ConstraintLayout
        // and index 8 the guideline; neither is kept in a field here.
        super(null, view, (TextView) objArr[4], (TextView) objArr[2], (TextView) objArr[3], (TextView) objArr[7], (TextView) objArr[6], (TextView) objArr[1], (TextView) objArr[5]);
        this.mboundView4 = (TextView) objArr[4];
        mDirtyFlags = -1;
        mboundView4.setTag(null);
        nameView.setTag(null);
        sexView.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        statusView.setTag(null);
        weightView.setTag(null);
        breedView.setTag(null);
        noteView.setTag(null);
        setRootTag(view);
        // Replaces the -1 with 1024 and queues the first full pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setSummary(GroupInfoViewModel summary) {
        // viewModel is the superclass field. Bit 512 is in every mask, so a new model makes every
        // LiveData be read and registered again against it.
        viewModel = summary;
        synchronized (this) {
            mDirtyFlags |= 512;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings. Returning
        // true tells the framework the change needs a rebind; false means the id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangePigObservationCount(fieldId);
            case 1:
                return onChangeFemaleCount(fieldId);
            case 2:
                return onChangeTotalCount(fieldId);
            case 3:
                return onChangeMaleCount(fieldId);
            case 4:
                return onChangeLowestWeight(fieldId);
            case 5:
                return onChangeSowCount(fieldId);
            case 6:
                return onChangeEarliestBornOn(fieldId);
            case 7:
                return onChangeHighestWeight(fieldId);
            case 8:
                // Slot 8, the latest born-on value, has no helper method and sets bit 256 inline.
                // Only field id 0, which a LiveData change reports, counts.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 256;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public final boolean onChangeFemaleCount(int fieldId) {
        // Every onChange method below follows this pattern: only field id 0 raises the slot's bit,
        // as listed on mDirtyFlags.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeHighestWeight(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLowestWeight(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeMaleCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePigObservationCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSowCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEarliestBornOn(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTotalCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }


    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing under the lock lets a change arriving during this pass set its bit again
            // for the next one. Branch bits added below go only into this local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupInfoViewModel viewModel = this.viewModel;
        Integer pigCount;
        boolean noPigCount;
        ColorStateList hintTextColors;
        Integer femaleCount;
        Integer totalCount;
        Integer maleCount;
        Integer lowestWeight;
        Integer highestWeight;
        Integer sowCount;
        boolean noSowCount;
        ColorStateList sowCountColors;
        Integer earliestBornOn;
        Integer latestBornOn;
        // Bits above 1024 record which branch each binding expression took.
        if ((2047 & dirtyFlags) != 0) {
            // Runs when the pig count, the model or a full rebind is dirty. A null model registers
            // null in slot 0, which clears that slot's earlier observer and leaves the count null.
            if ((dirtyFlags & 1537) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.pigObservationCount;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    pigCount = (Integer) data.getValue();
                } else {
                    pigCount = null;
                }
                noPigCount = pigCount == null;
                // safeUnbox turns null into 0, so a missing count counts as no pigs. hasPigs is
                // then false, and statusView's hint colors are handed to applyTextStyle at the
                // end.
                int count = safeUnbox(pigCount);
                if ((dirtyFlags & 1537) != 0) {
                    dirtyFlags |= noPigCount ? 1048576 : 524288;
                }
                boolean hasPigs = count > 0;
                if ((dirtyFlags & 1537) != 0) {
                    dirtyFlags |= hasPigs ? 16384 : 8192;
                }
                hintTextColors = hasPigs ? null : statusView.getHintTextColors();
            } else {
                hintTextColors = null;
                pigCount = null;
                noPigCount = false;
            }
            if ((1538 & dirtyFlags) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.femaleCount;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    femaleCount = (Integer) data.getValue();
                } else {
                    femaleCount = null;
                }
            } else {
                femaleCount = null;
            }
            if ((1540 & dirtyFlags) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.totalCount;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    totalCount = (Integer) data.getValue();
                } else {
                    totalCount = null;
                }
            } else {
                totalCount = null;
            }
            if ((1544 & dirtyFlags) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.maleCount;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                if (data != null) {
                    maleCount = (Integer) data.getValue();
                } else {
                    maleCount = null;
                }
            } else {
                maleCount = null;
            }
            // The two weights share one block: bit 16 or 128 reads and registers both again, in
            // slots 4 and 7.
            if ((1680 & dirtyFlags) != 0) {
                LiveData lowestData;
                LiveData highestData;
                if (viewModel != null) {
                    lowestData = viewModel.lowestWeight;
                    highestData = viewModel.highestWeight;
                } else {
                    lowestData = null;
                    highestData = null;
                }
                updateLiveDataRegistration(4, lowestData);
                updateLiveDataRegistration(7, highestData);
                lowestWeight = lowestData != null ? (Integer) lowestData.getValue() : null;
                if (highestData != null) {
                    highestWeight = (Integer) highestData.getValue();
                } else {
                    highestWeight = null;
                }
            } else {
                lowestWeight = null;
                highestWeight = null;
            }
            if ((1568 & dirtyFlags) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.sowCount;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    sowCount = (Integer) data.getValue();
                } else {
                    sowCount = null;
                }
                noSowCount = sowCount == null;
                int count = safeUnbox(sowCount);
                if ((dirtyFlags & 1568) != 0) {
                    dirtyFlags |= noSowCount ? 4096 : 2048;
                }
                boolean hasSows = count > 0;
                if ((dirtyFlags & 1568) != 0) {
                    dirtyFlags |= hasSows ? 262144 : 131072;
                }
                // A positive sow count selects the gender_style_n2 color list from weightView's
                // context; zero or null gives null.
                sowCountColors = hasSows ? ActivityCompat.getColorStateList(weightView.getContext(), R.color.gender_style_n2) : null;
            } else {
                sowCount = null;
                sowCountColors = null;
                noSowCount = false;
            }
            // Earliest and latest born-on are likewise read together, in slots 6 and 8, for the
            // range written to mboundView4.
            if ((1856 & dirtyFlags) != 0) {
                LiveData earliestData;
                LiveData latestData;
                if (viewModel != null) {
                    earliestData = viewModel.earliestBornOn;
                    latestData = viewModel.latestBornOn;
                } else {
                    latestData = null;
                    earliestData = null;
                }
                updateLiveDataRegistration(6, earliestData);
                updateLiveDataRegistration(8, latestData);
                earliestBornOn = earliestData != null ? (Integer) earliestData.getValue() : null;
                if (latestData != null) {
                    latestBornOn = (Integer) latestData.getValue();
                } else {
                    latestBornOn = null;
                }
            } else {
                earliestBornOn = null;
                latestBornOn = null;
            }
        } else {
            earliestBornOn = null;
            sowCountColors = null;
            noSowCount = false;
            hintTextColors = null;
            latestBornOn = null;
            pigCount = null;
            noPigCount = false;
            femaleCount = null;
            totalCount = null;
            maleCount = null;
            lowestWeight = null;
            highestWeight = null;
            sowCount = null;
        }
        int sowCountValue;
        // The count is unboxed for setCountWithLabel; a null sow count gives 0.
        if ((dirtyFlags & 1568) != 0 && !noSowCount) {
            sowCountValue = sowCount;
        } else {
            sowCountValue = 0;
        }
        boolean zeroPigs;
        if ((dirtyFlags & 1537) != 0) {
            // A null count is taken as 0 here, so zeroPigs is true for both null and 0, and bit
            // 32768 marks a nonzero count.
            zeroPigs = (noPigCount ? 0 : pigCount.intValue()) == 0;
            if ((dirtyFlags & 1537) != 0) {
                dirtyFlags |= zeroPigs ? 65536 : 32768;
            }
        } else {
            zeroPigs = false;
        }
        String quantityString;
        if ((dirtyFlags & 32768) != 0) {
            // Example: a count of 3 passes 3 as both the plural quantity and the format argument
            // of herd_pigs. Bit 32768 needs a non-null, nonzero count, so intValue is never called
            // on null here.
            quantityString = statusView.getResources().getQuantityString(R.plurals.herd_pigs, pigCount.intValue(), pigCount);
        } else {
            quantityString = null;
        }
        boolean pigCountChanged = (dirtyFlags & 1537) != 0;
        // With zero or null pigs, statusView's text is set to null, so the hint, set on a full
        // rebind with the zero-count plural, shows instead.
        if (!pigCountChanged || zeroPigs) {
            quantityString = null;
        }
        // The icons and the hint depend on no LiveData, so they are applied only when bit 1024 is
        // set.
        if ((dirtyFlags & 1024) != 0) {
            ClientUtils.applyTextStyle(mboundView4, R.dimen.icon_base, mboundView4, Icons.dateIcon, (ColorStateList) null);
            ViewUtils.applyIcon(nameView, 2131099887, nameView, Icons.nameIcon, ViewUtils.readDimension(nameView, R.dimen.font_sm));
            ViewUtils.applyIcon(sexView, 2131100611, sexView, Icons.sexIcon, ViewUtils.readDimension(sexView, R.dimen.font_sm));
            statusView.setHint(statusView.getResources().getQuantityString(R.plurals.herd_pigs, 0, 0));
            ViewUtils.applyColoredIcon(breedView, 2131100865, breedView, Colors.statusViewIcon, ViewUtils.readDimension(breedView, 2131165379));
            ClientUtils.applyTextStyle(noteView, R.dimen.icon_base, noteView, Icons.noteIcon, (ColorStateList) null);
        }
        if ((dirtyFlags & 1856) != 0) {
            // The latest value is passed first and the earliest second.
            TextViewBindings3.setQuantityText(mboundView4, latestBornOn, earliestBornOn);
        }
        if ((dirtyFlags & 1538) != 0) {
            TextViewBindings.setNumberText(nameView, femaleCount);
        }
        if ((dirtyFlags & 1544) != 0) {
            TextViewBindings.setNumberText(sexView, maleCount);
        }
        if (pigCountChanged) {
            TextViewUtils.setTextIfChanged(statusView, quantityString);
            ClientUtils.applyTextStyle(statusView, R.dimen.icon_base, statusView, Icons.weightIcon, hintTextColors);
        }
        if ((dirtyFlags & 1568) != 0) {
            ClientUtils.applyTextStyle(weightView, R.dimen.icon_base, weightView, Icons.breedIcon, sowCountColors);
            // The unboxed sow count goes in together with true; with a null count the value passed
            // is 0.
            TextViewBindings3.setCountWithLabel(weightView, sowCountValue, true);
        }
        if ((dirtyFlags & 1540) != 0) {
            TextViewBindings.setNumberText(breedView, totalCount);
        }
        if ((dirtyFlags & 1680) != 0) {
            // Both weights are passed even when only one changed, because they are read in the
            // same block.
            WeightChartBinder.setRangeText(noteView, lowestWeight, highestWeight);
        }
    }

    /**
     * Maps a view id to a binding index, so mapBindings stores that view even though it carries no
     * binding tag.
     */
    public static final SparseIntArray guidelineIds;

    static {
        guidelineIds = new SparseIntArray();
        guidelineIds.put(R.id.guideline2, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (209 == variableId) {
            // 209 is the id setSummary notifies; any other id is refused with false.
            setSummary((GroupInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
