/*
 * Binds a weight card made of two texts from a LabelViewModel (weightSpec) and an included
 * pig_count_bar counter driven by a GroupInfoViewModel (weightModel). executeBindings reads three
 * LiveData values and registers each under a local field id: 0 for the total count, 1 for the
 * second label, 2 for the first label. Their changes come back through onFieldChange as dirty
 * bits, and only the parts whose bits are set are rewritten. The counter bar's visibility follows
 * whether the total count is zero, and the bar also receives the whole group model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.model.state.GroupInfoViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PigCountCardBinding extends CardWeightBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(5);

    static {
        // The ConstraintLayout in slot 1 includes pig_count_bar, whose binding fills slot 4 of the
        // five slots.
        INCLUDED_LAYOUTS.setIncludes(1, new String[]{"pig_count_bar"}, new int[]{4}, new int[]{2131493446});
    }

    /**
     * Bits: 0x1 total count changed, 0x2 second label changed, 0x4 first label changed, 0x8
     * weightModel set, 0x10 weightSpec set, 0x20 full refresh.
     */
    public long dirtyFlags = -1L;

    public final CounterBinding pigCountBar;

    public PigCountCardBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, INCLUDED_LAYOUTS, null));
    }

    private PigCountCardBinding(final View root, final Object[] bindings) {
        // Slots 0, 2 and 3 are the card and the two texts the base class keeps.
        super(null, root, (TextView) bindings[2], (TextView) bindings[3], (MaterialCardView) bindings[0]);
        card.setTag(null);
        labelView.setTag(null);
        valueView.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.pigCountBar = (CounterBinding) bindings[4];
        if (this.pigCountBar != null) {
            setContainedBinding(this.pigCountBar);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final GroupInfoViewModel weightModel = this.mWeightModel;
        final LabelViewModel weightSpec = this.mWeightSpec;
        boolean noPigs = false;
        CharSequence labelText = null;
        // 0x29 combines full refresh, a new weightModel and a total count change; any of these
        // re-reads the count.
        final long totalCountFlags = dirtyFlags & 0x29L;
        if (totalCountFlags != 0L) {
            androidx.lifecycle.LiveData totalCount;
            if (weightModel != null) {
                totalCount = weightModel.totalCount;
            } else {
                totalCount = null;
            }
            // Registering the current LiveData, or null, moves observation to the new model's
            // count and drops the old one.
            updateLiveDataRegistration(0, totalCount);
            // safeUnbox turns a null value into 0. A missing model, a missing value and a count of
            // 0 therefore all give noPigs = true, while a count of 3 gives false.
            if (ViewDataBinding.safeUnbox(totalCount != null ? (Integer) totalCount.getValue() : null) == 0) {
                noPigs = true;
            }
        }
        CharSequence valueText;
        // 0x36 covers any change touching either label (0x2, 0x4, 0x10 or 0x20). 0x32 and 0x34
        // then pick out the second and the first label alone.
        if ((dirtyFlags & 0x36L) != 0L) {
            CharSequence secondLabelText;
            if ((dirtyFlags & 0x32L) != 0L) {
                androidx.lifecycle.LiveData secondLabel;
                if (weightSpec != null) {
                    secondLabel = weightSpec.secondLabel;
                } else {
                    secondLabel = null;
                }
                updateLiveDataRegistration(1, secondLabel);
                if (secondLabel != null) {
                    secondLabelText = (CharSequence) secondLabel.getValue();
                } else {
                    secondLabelText = null;
                }
            } else {
                secondLabelText = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                androidx.lifecycle.LiveData firstLabel;
                if (weightSpec != null) {
                    firstLabel = weightSpec.firstLabel;
                } else {
                    firstLabel = null;
                }
                updateLiveDataRegistration(2, firstLabel);
                if (firstLabel != null) {
                    labelText = (CharSequence) firstLabel.getValue();
                }
            }
            // The texts cross over: the first label goes to valueView and the second label goes to
            // labelView.
            valueText = labelText;
            labelText = secondLabelText;
        } else {
            valueText = null;
        }
        // Example, when only the second label changed (flags 0x2): 0x2 & 0x32 sets labelView, 0x2
        // & 0x34 = 0 leaves valueView as it was, and 0x2 & 0x29 = 0 skips the count.
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(super.labelView, labelText);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(super.valueView, valueText);
        }
        if (totalCountFlags != 0L) {
            // Passes noPigs straight through as the visible flag for the bar's root view.
            VisibilityBindingAdapter.setVisible(this.pigCountBar.getRoot(), noPigs);
        }
        // 0x28: the bar gets the model only on a new weightModel or a full refresh, not when just
        // the count changes.
        if ((dirtyFlags & 0x28L) != 0L) {
            this.pigCountBar.setStats(weightModel);
        }
        // Runs the bar's own pending bindings inside this pass.
        executeBindingsOn(this.pigCountBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.pigCountBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites with 0x20, which every mask above contains, so the next pass rebinds
            // everything.
            this.dirtyFlags = 32L;
        }
        this.pigCountBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Dispatches by the local field id given at registration. A first-label change is handled
        // inline and the other two by helpers. Any other id, or a fieldId other than 0, returns
        // false and sets no bit.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    androidx.lifecycle.MutableLiveData firstLabel = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x4;
                            return true;
                        }
                    }
                }
                return false;
            }
            androidx.lifecycle.MutableLiveData secondLabel = (androidx.lifecycle.MutableLiveData) object;
            return this.onWeightSpecSecondLabel(fieldId);
        }
        androidx.lifecycle.MutableLiveData totalCount = (androidx.lifecycle.MutableLiveData) object;
        return this.onWeightModelTotalCount(fieldId);
    }

    public final boolean onWeightModelTotalCount(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }

    public final boolean onWeightSpecSecondLabel(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.pigCountBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setWeightModel(final GroupInfoViewModel weightModel) {
        this.mWeightModel = weightModel;
        synchronized (this) {
            // Only marks the model as new; its LiveData are re-registered in the next
            // executeBindings.
            this.dirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(141);
        requestRebind();
    }

    @Override
    public final void setWeightSpec(final LabelViewModel weightSpec) {
        this.mWeightSpec = weightSpec;
        synchronized (this) {
            // The label LiveData of the new spec are registered on the next pass.
            this.dirtyFlags |= 0x10;
        }
        this.notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for the two ids the setters notify with and false for any other. A variable
        // of the wrong type throws ClassCastException.
        if (141 == variableId) {
            setWeightModel((GroupInfoViewModel) variable);
        } else if (209 == variableId) {
            setWeightSpec((LabelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
