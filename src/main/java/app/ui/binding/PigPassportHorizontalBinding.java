/*
 * Binds three view models to a horizontal pig passport layout: a pig detail model, a weaning model
 * and a label model. Setters and LiveData change callbacks set bits in mDirtyFlags and then
 * request a rebind. executeBindings takes and clears those bits under the lock and refreshes only
 * the views whose masks intersect them. Each LiveData it reads is registered under a fixed local
 * id, so onFieldChange can map a change back to its bit. An included manual-weight binding shares
 * the pig detail model and the lifecycle owner, and it is rebound at the end of each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Colors;
import app.model.Pig;
import app.pigs.LabelViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.WeaningViewModel;
import app.databinding.text.TextViewUtils;
import app.ui4.ClientUtils;

import java.util.List;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PigPassportHorizontalBinding extends WeightBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;

    /**
     * One bit per input: 1 isSyncing, 2 pig, 8 isSaving, 16 firstLabel, 32 pigCount, 64
     * secondLabel, 128 selectionSummary; 256, 512 and 1024 are the three variables and 4096 is a
     * full invalidation. Bits 8192 and 16384 are only ever added to the local copy in
     * executeBindings.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long j;
        Boolean valueOf;
        CharSequence value;
        boolean z;
        boolean z2;
        int weanedPigIds;
        boolean z3;
        // Reading and clearing in one locked step means a change that arrives mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PigDetailViewModel pigDetailViewModel = this.partialWeight;
        WeaningViewModel weaningViewModel = this.weightInput;
        LabelViewModel labelViewModel = this.weightSummary;
        boolean z4 = false;

        // 4354 is 4096 + 256 + 2: a full invalidation, a new pig detail model or a change to its
        // pig LiveData. z4 ends true only when a pig value is present, and that later makes the
        // manual-weight view visible.
        if ((j & 4354) != 0) {
            LiveData<Pig> pigLiveData = pigDetailViewModel != null ? pigDetailViewModel.pig : null;
            updateLiveDataRegistration(1, pigLiveData);
            Pig value3 = pigLiveData != null ? pigLiveData.getValue() : null;
            z4 = value3 != null;
        }
        boolean z5 = z4;

        boolean booleanValue = false;

        // 4777 is 4096 + 512 + 128 + 32 + 8 + 1, every bit the weaning model feeds. If none of
        // them is set, all weaning-derived locals fall back to null or false.
        if ((j & 4777) != 0) {
            if ((j & 4641) != 0) {
                LiveData<Boolean> isSyncing2 = weaningViewModel != null ? weaningViewModel.isSyncing : null;
                updateLiveDataRegistration(0, isSyncing2);
                Boolean value4 = isSyncing2 != null ? isSyncing2.getValue() : null;
                boolean safeUnbox = ViewDataBinding.safeUnbox(value4);
                // Only the branch that is actually shown gets evaluated below
                if ((j & 4641) != 0) {
                    // 4641 is 4096 + 512 + 32 + 1. The syncing flag picks the hint source: true
                    // adds 16384 so the weaned id list is read, false adds 8192 so pigCount is
                    // read and observed. For example, a null model unboxes to false, adds 8192,
                    // and the hint then shows the pig count, or 0 when that is null.
                    j = safeUnbox ? j | 16384 : j | 8192;
                }
                booleanValue = safeUnbox;
            }

            if ((j & 4616) != 0) {
                LiveData<Boolean> isSaving = weaningViewModel != null ? weaningViewModel.isSaving : null;
                updateLiveDataRegistration(3, isSaving);
                // Kept boxed; it is passed unchanged to setVisible for the hint label.
                valueOf = isSaving != null ? isSaving.getValue() : null;
            } else {
                valueOf = null;
            }

            if ((j & 4736) != 0) {
                LiveData<String> selectionSummary = weaningViewModel != null ? weaningViewModel.selectionSummary : null;
                updateLiveDataRegistration(7, selectionSummary);
                String value5 = selectionSummary != null ? selectionSummary.getValue() : null;
                value = value5;
                // z is true when the summary is null, and it is passed to setGone for the total
                // label.
                z = value5 == null;
            } else {
                value = null;
                z = false;
            }
        } else {
            valueOf = null;
            value = null;
            z = false;
            booleanValue = false;
        }

        CharSequence charSequence = null;
        boolean z12 = false;
        CharSequence charSequence2 = null;
        boolean z13 = false;

        // 5200 is 4096 + 1024 + 64 + 16: the label model or either of its labels changed. Each
        // label's null test becomes its own view's setGone flag, as with the summary.
        if ((j & 5200) != 0) {
            if ((j & 5136) != 0) {
                LiveData<String> firstLabel = labelViewModel != null ? labelViewModel.firstLabel : null;
                updateLiveDataRegistration(4, firstLabel);
                CharSequence value6 = firstLabel != null ? firstLabel.getValue() : null;
                charSequence = value6;
                z3 = value6 == null;
            } else {
                z3 = false;
            }

            if ((j & 5184) != 0) {
                LiveData<String> secondLabel = labelViewModel != null ? labelViewModel.secondLabel : null;
                updateLiveDataRegistration(6, secondLabel);
                CharSequence value7 = secondLabel != null ? secondLabel.getValue() : null;
                charSequence2 = value7;
                z2 = value7 == null;
            } else {
                z2 = false;
            }
            z12 = z2;
            z13 = z3;
        }

        // Only the not-syncing branch registers pigCount under id 5; while syncing, the count is
        // not read at all.
        if ((j & 8192) != 0) {
            LiveData<Integer> pigCount = weaningViewModel != null ? weaningViewModel.pigCount : null;
            updateLiveDataRegistration(5, pigCount);
            Integer value8 = pigCount != null ? pigCount.getValue() : null;
            weanedPigIds = ViewDataBinding.safeUnbox(value8);
        } else {
            weanedPigIds = 0;
        }

        int size;
        if ((j & 16384) != 0) {
            List<String> weanedPigIds2 = weaningViewModel != null ? weaningViewModel.weanedPigIds : null;
            // A null model or a null list gives a size of 0.
            size = weanedPigIds2 != null ? weanedPigIds2.size() : 0;
        } else {
            size = 0;
        }

        // The final hint number is the list size when syncing and the pig count otherwise. Outside
        // 4641 it is reset to 0, which has no effect because the hint text is written only under
        // that same mask.
        if ((j & 4641) != 0) {
            if (booleanValue) {
                weanedPigIds = size;
            }
        } else {
            weanedPigIds = 0;
        }

        if ((j & 5184) != 0) {
            TextViewUtils.setTextIfChanged(this.noteLabel, charSequence2);
            VisibilityBindingAdapter.setGone(this.noteLabel, z12);
        }

        if ((j & 5136) != 0) {
            TextViewUtils.setTextIfChanged(this.valueLabel, charSequence);
            VisibilityBindingAdapter.setGone(this.valueLabel, z13);
        }

        if ((j & 4736) != 0) {
            TextViewUtils.setTextIfChanged(this.totalLabel, value);
            VisibilityBindingAdapter.setGone(this.totalLabel, z);
        }

        // Text styles are applied only when bit 4096 is set, which is after invalidateAll, and not
        // on ordinary data changes.
        if ((j & 4096) != 0) {
            TextView textView = this.totalLabel;
            ClientUtils.applyTextStyle(textView, 2131165385, textView, Colors.totalLabelColor, null);
            TextView textView2 = this.hintLabel;
            ClientUtils.applyTextStyle(textView2, 2131165371, textView2, Colors.hintLabelColor, null);
        }

        if ((j & 4354) != 0) {
            VisibilityBindingAdapter.setVisible(this.manualWeightBinding.getRoot(), z5);
        }

        if ((j & 4352) != 0) {
            // The included binding gets the same pig detail model whenever that model is replaced
            // or everything is invalidated.
            this.manualWeightBinding.setItem(pigDetailViewModel);
        }

        if ((j & 4616) != 0) {
            VisibilityBindingAdapter.setVisible(this.hintLabel, valueOf);
        }

        if ((j & 4641) != 0) {
            TextViewBindings.setNumberText(this.hintLabel, weanedPigIds);
        }

        // Runs the included binding's pending work last, after its item has been set in this pass.
        executeBindingsOn(this.manualWeightBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work when this binding has dirty bits or when the included binding
            // reports some.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.manualWeightBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than or-ing 4096 replaces any partial bits. Since 4096 is in every
            // mask, every section runs on the next pass.
            this.mDirtyFlags = 4096;
        }
        this.manualWeightBinding.invalidateAll();
        requestRebind();
    }

    // Marks the dirty bit of the observable registered under localFieldId
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, a whole-value change, counts; other field ids return false. Local ids 0
        // to 7 match the updateLiveDataRegistration calls, and each id sets bit 1 shifted left by
        // that id, so id 7 sets 128.
        switch (localFieldId) {
            case 0:
                return onChangeField(fieldId);
            case 1:
                return onChangeField1(fieldId);
            case 2:
                return onChangeField2(fieldId);
            case 3:
                return onChangeField3(fieldId);
            case 4:
                return onChangeField4(fieldId);
            case 5:
                return onChangeField5(fieldId);
            case 6:
                return onChangeField6(fieldId);
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 128;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Bit 64 marks the second label. The sibling handlers below differ only in which bit they set.
     */
    public final boolean onChangeField6(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe its LiveData under the same
        // lifecycle as this one.
        this.manualWeightBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setWeightInput(WeaningViewModel weaningViewModel) {
        // The view updates are deferred to the next executeBindings through bit 512. 212 is the
        // same variable id that setVariable routes here.
        this.weightInput = weaningViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(212);
        requestRebind();
    }

    @Override
    public final void setWeightSummary(LabelViewModel labelViewModel) {
        // Bit 1024 reruns the label sections; 88 matches the id that setVariable routes here.
        this.weightSummary = labelViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }

    @Override
    public final void setPartialWeight(PigDetailViewModel pigDetailViewModel) {
        // Bit 256 reruns the pig visibility section and the included item; 139 matches
        // setVariable.
        this.partialWeight = pigDetailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(139);
        requestRebind();
    }

    /** setPartialWeight under the name the including layout sets it by. */
    public final void setItem(PigDetailViewModel pigDetailViewModel) {
        setPartialWeight(pigDetailViewModel);
    }

    static {
        // There are ten view slots. Slot 1 hosts the pig_passport_horizontal layout in slot 6.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"pig_passport_horizontal"}, new int[]{6}, new int[]{2131493458});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Three views with ids but no binding expressions take slots 7 to 9.
        sparseIntArray.put(2131297252, 7);
        sViewsWithIds.put(2131298792, 8);
        sViewsWithIds.put(2131297188, 9);
    }

    public PigPassportHorizontalBinding(DataBindingComponent bindingComponent, View view, int i, TextView textView, TextView textView2, TextView textView3, TextView textView4, BaseImageBinding partialManualWeightBinding, TextView textView5) {
        // The views are passed to the base class, whose fields executeBindings reads.
        super(bindingComponent, view, i, textView, textView2, textView3, textView4, partialManualWeightBinding, textView5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the three variable ids this layout declares. The cast throws
        // ClassCastException if a non-null value of another type is passed.
        if (variableId == 88) {
            setWeightSummary((LabelViewModel) variable);
        } else if (variableId == 139) {
            setPartialWeight((PigDetailViewModel) variable);
        } else if (variableId == 212) {
            setWeightInput((WeaningViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
