/*
 * Concrete TextStatsBinding that fills seven labels with group statistics read from LiveData
 * fields of a GroupInfoViewModel. executeBindings registers each LiveData in an observer slot,
 * reads its value and writes it to its label through binding helpers. When a LiveData later emits,
 * onFieldChange maps its slot to one dirty bit, so the next pass re-reads and rewrites only the
 * affected label. Bits 0x1 to 0x100 belong to slots 0 to 8; setViewModel sets 0x200 and
 * invalidateAll sets 0x400, and either of those re-reads every value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.TextViewBindings3;
import app.bindings.WeightChartBinder;
import app.databinding.adapters.ViewUtils;
import app.icons.CustomIcons;
import app.icons2.Icons;
import app.model.state.GroupInfoViewModel;
import app.ui4.ClientUtils;
import androidx.databinding.DataBindingComponent;

public final class SensorDetailBinding extends TextStatsBinding  {

    /**
     * Maps one view id to slot 8 of the 9-slot bindings array; that view is found by id, not by
     * tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Has no initializer, so it starts at 0; only the View constructor path goes on to call
     * invalidateAll.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131298741, 8);
    }

    /** Binds the inflated layout: the seven labels are tagged views 1 to 7. */
    public SensorDetailBinding(View root) {
        // mapBindings fills 9 slots: slot 0 and the seven tagged labels in slots 1 to 7, plus the
        // id-mapped view in slot 8.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private SensorDetailBinding(View root, Object[] bindings) {
        this(null, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // Clears the binding tags that mapBindings read on slots 1 to 7; slot 8 was found by id
        // and has no such tag.
        for (int i = 1; i <= 7; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A binding built through this constructor has no dirty bits, so nothing is bound until
     * setViewModel or invalidateAll runs.
     */
    public SensorDetailBinding(DataBindingComponent bindingComponent, View root, TextView firstLabel, TextView secondLabel,
            TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel) {
        super(bindingComponent, root, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel,
                seventhLabel);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 1024 is bit 0x400. It passes every read mask under 0x7ff and also triggers the
                // icon and style block.
                mDirtyFlags = 1024L;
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
    public final void setViewModel(GroupInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every read mask, so a new view model re-reads and re-registers all
            // nine LiveData; unlike invalidateAll, it skips the icon block.
            mDirtyFlags |= 0x200L;
        }
        // 209 is the same id that setVariable accepts.
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls in executeBindings: 0
        // pigObservationCount, 1 femaleCount, 2 totalCount, 3 maleCount, 4 lowestWeight, 5
        // sowCount, 6 earliestBornOn, 7 highestWeight, 8 latestBornOn. Each helper below sets bit
        // 1 shifted left by its slot. An unknown slot, or a fieldId other than 0, returns false
        // and requests no rebind.
        switch (localFieldId) {
            case 0 : {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeTotalLiveData(fieldId);
            }
            case 1 : {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangePendingLiveData(fieldId);
            }
            case 2 : {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeDoneLiveData(fieldId);
            }
            case 3 : {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeFailedLiveData(fieldId);
            }
            case 4 : {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeRetryLiveData(fieldId);
            }
            case 5 : {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeSkippedLiveData(fieldId);
            }
            case 6 : {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeCanceledLiveData(fieldId);
            }
            case 7 : {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeQueuedLiveData(fieldId);
            }
            case 8 : {
                MutableLiveData liveData = (MutableLiveData) object;
                // Slot 8 is handled inline and sets 0x100, the bit that latestBornOn shares with
                // earliestBornOn in the 0x740 mask.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x100L;
                        return true;
                    }
                }
                break;
            }
            default:
                break;
        }
        return false;
    }
    /**
     * For slot 0 this sets 0x1, which only the 0x601 mask reads, so just fifthLabel is rewritten.
     */
    public final boolean onChangeTotalLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangePendingLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeDoneLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeFailedLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeRetryLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSkippedLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeCanceledLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80, which shares the 0x690 mask with slot 4, so a change to either weight
     * re-reads both.
     */
    public final boolean onChangeQueuedLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so a LiveData that emits mid-pass sets new bits and
            // causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupInfoViewModel viewModel = this.viewModel;
        // A value left null here is never written: each label's write mask below equals the mask
        // of the block that reads its value, so both masks must change together.
        Integer TotalLiveDataGet = null;
        Integer viewModelPigObservationCountD = null;
        Integer viewModelFemaleCountD = null;
        Integer viewModelMaleCountD = null;
        Integer viewModelLowestWeightD = null;
        Integer viewModelHighestWeightD = null;
        Integer viewModelSowCountD = null;
        Integer viewModelEarliestBornOnD = null;
        Integer viewModelLatestBornOnD = null;

        // 0x7ff covers all eleven bits. Example: when maleCount emits, onFieldChange(3, ..., 0)
        // sets 0x8. In the next pass only the 0x608 block runs, so slot 3 is re-registered, its
        // value is read and only fourthLabel is updated.
        if ((dirtyFlags & 0x7ffL) != 0) {

                if ((dirtyFlags & 0x601L) != 0) {
                        // read viewModel.pigObservationCount.d()
                        LiveData viewModelPigObservationCount = null;
                        if (viewModel != null) {
                            viewModelPigObservationCount = viewModel.pigObservationCount;
                        }
                        // Registration moves slot 0 to the current LiveData and drops the observer
                        // on any previous one. With a null view model it registers null, removing
                        // the observer, and the label then receives null.
                        updateLiveDataRegistration(0, viewModelPigObservationCount);

                        if (viewModelPigObservationCount != null) {
                            // The cast expects Integer values; a LiveData holding another type
                            // throws ClassCastException here.
                            viewModelPigObservationCountD = (Integer) viewModelPigObservationCount.getValue();
                        }
                }
                if ((dirtyFlags & 0x602L) != 0) {
                        // read viewModel.femaleCount.d()
                        LiveData viewModelFemaleCount = null;
                        if (viewModel != null) {
                            viewModelFemaleCount = viewModel.femaleCount;
                        }
                        updateLiveDataRegistration(1, viewModelFemaleCount);

                        if (viewModelFemaleCount != null) {
                            viewModelFemaleCountD = (Integer) viewModelFemaleCount.getValue();
                        }
                }
                if ((dirtyFlags & 0x604L) != 0) {
                        // read viewModel.totalCount
                        LiveData viewModelTotalCount = null;
                        if (viewModel != null) {
                            viewModelTotalCount = viewModel.totalCount;
                        }
                        updateLiveDataRegistration(2, viewModelTotalCount);

                        if (viewModelTotalCount != null) {
                            // read viewModel.totalCount.d()
                            TotalLiveDataGet = (Integer) viewModelTotalCount.getValue();
                        }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                        // read viewModel.maleCount.d()
                        LiveData viewModelMaleCount = null;
                        if (viewModel != null) {
                            viewModelMaleCount = viewModel.maleCount;
                        }
                        updateLiveDataRegistration(3, viewModelMaleCount);

                        if (viewModelMaleCount != null) {
                            viewModelMaleCountD = (Integer) viewModelMaleCount.getValue();
                        }
                }
                // Both weights are read together because both feed secondLabel; a change in either
                // slot (bit 0x10 or 0x80) refreshes the pair.
                if ((dirtyFlags & 0x690L) != 0) {
                        // read viewModel.lowestWeight and viewModel.highestWeight
                        LiveData viewModelLowestWeight = null;
                        LiveData viewModelHighestWeight = null;
                        if (viewModel != null) {
                            viewModelLowestWeight = viewModel.lowestWeight;
                            viewModelHighestWeight = viewModel.highestWeight;
                        }
                        updateLiveDataRegistration(4, viewModelLowestWeight);
                        updateLiveDataRegistration(7, viewModelHighestWeight);

                        if (viewModelLowestWeight != null) {
                            // read viewModel.lowestWeight.d()
                            viewModelLowestWeightD = (Integer) viewModelLowestWeight.getValue();
                        }
                        if (viewModelHighestWeight != null) {
                            // read viewModel.highestWeight.d()
                            viewModelHighestWeightD = (Integer) viewModelHighestWeight.getValue();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {
                        // read viewModel.sowCount.d()
                        LiveData viewModelSowCount = null;
                        if (viewModel != null) {
                            viewModelSowCount = viewModel.sowCount;
                        }
                        updateLiveDataRegistration(5, viewModelSowCount);

                        if (viewModelSowCount != null) {
                            viewModelSowCountD = (Integer) viewModelSowCount.getValue();
                        }
                }
                // earliestBornOn (slot 6, bit 0x40) and latestBornOn (slot 8, bit 0x100) are
                // likewise read together, for firstLabel.
                if ((dirtyFlags & 0x740L) != 0) {
                        // read viewModel.earliestBornOn and viewModel.latestBornOn
                        LiveData viewModelEarliestBornOn = null;
                        LiveData viewModelLatestBornOn = null;
                        if (viewModel != null) {
                            viewModelEarliestBornOn = viewModel.earliestBornOn;
                            viewModelLatestBornOn = viewModel.latestBornOn;
                        }
                        updateLiveDataRegistration(6, viewModelEarliestBornOn);
                        updateLiveDataRegistration(8, viewModelLatestBornOn);

                        if (viewModelEarliestBornOn != null) {
                            // read viewModel.earliestBornOn.d()
                            viewModelEarliestBornOnD = (Integer) viewModelEarliestBornOn.getValue();
                        }
                        if (viewModelLatestBornOn != null) {
                            // read viewModel.latestBornOn.d()
                            viewModelLatestBornOnD = (Integer) viewModelLatestBornOn.getValue();
                        }
                }
        }
        // Runs only after invalidateAll: it sets the icons and text styles of all seven labels
        // from fixed resources, and later value changes leave them untouched.
        if ((dirtyFlags & 0x400L) != 0) {
            ClientUtils.applyTextStyle(this.firstLabel, 2131165385, this.firstLabel, Icons.BORN_ON, null);
            ClientUtils.applyTextStyle(this.secondLabel, 2131165385, this.secondLabel, Icons.WEIGHT, null);
            ViewUtils.applyIcon(this.thirdLabel, 2131099887, this.thirdLabel, Icons.FEMALE, null);
            ViewUtils.applyIcon(this.fourthLabel, 2131100611, this.fourthLabel, Icons.MALE, null);
            ViewUtils.applyIcon(this.fifthLabel, 2131099928, this.fifthLabel, Icons.OBSERVATION, ViewUtils.textDimension(this.fifthLabel, 2131165385));
            ViewUtils.applyIcon(this.sixthLabel, 2131100939, this.sixthLabel, Icons.SOW, ViewUtils.textDimension(this.sixthLabel, 2131165385));
            CompoundDrawableHelper.applyStartIcon(this.seventhLabel, CustomIcons.TOTAL, null, null);
        }
        if ((dirtyFlags & 0x740L) != 0) {
            // The latest date is passed before the earliest one.
            TextViewBindings3.setQuantityText(this.firstLabel, viewModelLatestBornOnD, viewModelEarliestBornOnD);
        }
        if ((dirtyFlags & 0x690L) != 0) {
            WeightChartBinder.setRangeText(this.secondLabel, viewModelLowestWeightD, viewModelHighestWeightD);
        }
        // thirdLabel and fourthLabel show femaleCount and maleCount through the same number
        // helper.
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindings.setNumberText(this.thirdLabel, viewModelFemaleCountD);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindings.setNumberText(this.fourthLabel, viewModelMaleCountD);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindings3.setCountText(this.fifthLabel, viewModelPigObservationCountD);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindings3.setCountWithLabel(this.sixthLabel, viewModelSowCountD, false);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // seventhLabel shows totalCount, registered in slot 2 with bit 0x4.
            TextViewBindings.setNumberText(this.seventhLabel, TotalLiveDataGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value that is not a GroupInfoViewModel throws ClassCastException; any other id returns
        // false and leaves the binding unchanged.
        if (209 == variableId) {
            setViewModel((GroupInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
