/*
 * Binds a layout's labels, a loading row, a checkbox and an icon to two view models: a
 * LabelViewModel supplies two text labels, and a FeederViewModel supplies a filter text, a loading
 * flag and a checked state. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, rereads just
 * the LiveData whose bits are set, re-registers each one on its local field slot and pushes the
 * values to the views. Bit 0x80, set by invalidateAll, forces every branch and also installs the
 * checkbox listener and the icon.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.InverseBindingDispatcher;
import app.databinding.adapters.ViewUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CollectionDetailBinding extends SpinnerFormBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills; 11 slots are allocated in all,
     * and slots 0 to 6 are the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297252, 7);
        sViewsWithIds.put(R.id.spacer, 8);
        sViewsWithIds.put(R.id.percentageContainer, 9);
        sViewsWithIds.put(R.id.mapView, 10);
    }
    // views
    public final LinearLayout mboundView4;
    public final CheckBox mboundView5;
    public final ImageView weighActiveIcon;
    /**
     * Passed as the checkbox's change listener, which is installed only during a full rebind (bit
     * 0x80).
     */
    public final InverseBindingDispatcher mCallback = new InverseBindingDispatcher(5, this);

    /**
     * Maps the inflated view tree into an 11-slot array, then the private constructor casts each
     * slot to its view type.
     */
    public CollectionDetailBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }
    public final TextView lowerBoundText;
    public final TextView unitTypeText;

    /**
     * The superclass receives the three text views and the slot-9 view and holds unitText. The
     * setTag(null) calls clear layout tags once the views are mapped, and invalidateAll at the end
     * schedules the first full bind.
     */
    private CollectionDetailBinding(View root, Object[] bindings) {
        super(null,
            root,
            null,
            (TextView) bindings[2],
            (TextView) bindings[3],
            (TextView) bindings[1],
            (Spinner) bindings[9]);
        this.lowerBoundText = (TextView) bindings[2];
        this.unitTypeText = (TextView) bindings[1];
        this.lowerBoundText.setTag(null);
        this.unitText.setTag(null);
        this.unitTypeText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.weighActiveIcon = (ImageView) bindings[6];
        this.weighActiveIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns the full-rebind bit rather than ORing it, which drops any pending partial bits;
     * nothing is lost, because every branch mask in executeBindings includes 0x80.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit remains, including bits that setters set before
     * executeBindings has run.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 is in the 0xc1, 0xc4 and 0xc8 masks, so the next pass rereads and re-registers all
     * three FeederViewModel LiveData. Id 53 is the same id that setVariable routes here.
     */
    @Override
    public final void setTypeModel(FeederViewModel TypeModel) {
        this.mTypeModel = TypeModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    /**
     * Bit 0x20 belongs to both the 0xa2 and 0xb0 masks. For example, swapping the LabelViewModel
     * leaves dirtyFlags at 0x20, so both labels are reread, while the type-model branches, whose
     * masks lack 0x20, are skipped.
     */
    @Override
    public final void setDateModel(LabelViewModel DateModel) {
        this.mDateModel = DateModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 planFilter, 1 firstLabel, 2
     * isLoading, 3 hideLastFilled, 4 secondLabel. Only fieldId 0 sets the slot's bit and returns
     * true so that a rebind follows; any other id or slot returns false and nothing is rebound.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAmount(fieldId);
            case 1 :
                return onChangeStatus(fieldId);
            case 2 :
                return onChangeCount(fieldId);
            case 3 :
                return onChangeDetail(fieldId);
            case 4 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Slot 0 holds planFilter, so its bit 0x1 is only in the 0xc1 mask and refreshes unitTypeText
     * alone.
     */
    public final boolean onChangeAmount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is hideLastFilled; bit 0x8 reaches only the 0xc8 branch, which sets the checkbox.
     */
    public final boolean onChangeDetail(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is isLoading; bit 0x4 reaches only the 0xc4 branch, which toggles the loading row.
     */
    public final boolean onChangeCount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is firstLabel; bit 0x2 reaches only the 0xa2 branch for lowerBoundText.
     */
    public final boolean onChangeStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are taken and zeroed inside the lock, so a change arriving during this pass sets fresh
     * bits and causes another pass instead of being lost. Both models are copied to locals so that
     * a setter called mid-pass cannot swap them halfway.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LabelViewModel dateModel = mDateModel;
        FeederViewModel typeModel = mTypeModel;
        // Starts true, so a null or absent planFilter hides unitTypeText. When only other
        // type-model bits are set it is cleared, but in that case unitTypeText is not written at
        // all.
        boolean planFilterIsNull = true;
        boolean planFilterGone = false;
        CharSequence planFilterValue = null;
        CharSequence firstLabelValue = null;
        boolean firstLabelIsNull = false;
        CharSequence secondLabelValue = null;
        boolean secondLabelIsNull = false;
        Boolean isLoadingValue = null;
        boolean hideLastFilledValue = false;

        // 0xb2 is the union of the two label masks, so a pass driven only by type-model bits skips
        // every LabelViewModel read.
        if ((dirtyFlags & 0xb2L) != 0L) {
            if ((dirtyFlags & 0xa2L) != 0L) {
                androidx.lifecycle.LiveData firstLabel = null;
                if (dateModel != null) {
                    // read dateModel.firstLabel
                    firstLabel = dateModel.firstLabel;
                }
                // Re-registering on each pass moves the observer to whatever LiveData the current
                // model holds. A null model registers null, so the old model's changes stop
                // reaching this binding.
                updateLiveDataRegistration(1, firstLabel);
                if (firstLabel != null) {
                    firstLabelValue = (CharSequence) firstLabel.getValue();
                }
                // A null label text, whether it comes from a null model, a null LiveData or a null
                // value, hides lowerBoundText below.
                firstLabelIsNull = firstLabelValue == null;
            }
            if ((dirtyFlags & 0xb0L) != 0L) {
                androidx.lifecycle.LiveData secondLabel = null;
                if (dateModel != null) {
                    // read dateModel.secondLabel
                    secondLabel = dateModel.secondLabel;
                }
                updateLiveDataRegistration(4, secondLabel);
                if (secondLabel != null) {
                    secondLabelValue = (CharSequence) secondLabel.getValue();
                }
                secondLabelIsNull = secondLabelValue == null;
            }
        }
        if ((dirtyFlags & 0xcdL) != 0L) {
            if ((dirtyFlags & 0xc1L) != 0L) {
                androidx.lifecycle.LiveData planFilter = null;
                if (typeModel != null) {
                    // read typeModel.planFilter
                    planFilter = typeModel.planFilter;
                }
                updateLiveDataRegistration(0, planFilter);
                if (planFilter != null) {
                    planFilterValue = (CharSequence) planFilter.getValue();
                }
                if (planFilterValue != null) {
                    planFilterIsNull = false;
                }
            } else {
                planFilterIsNull = false;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                androidx.lifecycle.LiveData isLoading = null;
                if (typeModel != null) {
                    // read typeModel.isLoading
                    isLoading = typeModel.isLoading;
                }
                updateLiveDataRegistration(2, isLoading);
                if (isLoading != null) {
                    // Kept as a Boolean, so a null value reaches setVisibleFromBoolean unchanged.
                    isLoadingValue = (Boolean) isLoading.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                androidx.lifecycle.LiveData hideLastFilled = null;
                if (typeModel != null) {
                    // read typeModel.hideLastFilled
                    hideLastFilled = typeModel.hideLastFilled;
                }
                updateLiveDataRegistration(3, hideLastFilled);
                // safeUnbox turns a missing LiveData or a null value into false, which leaves the
                // checkbox unchecked.
                hideLastFilledValue = ViewDataBinding.safeUnbox(hideLastFilled != null ? (Boolean) hideLastFilled.getValue() : null);
            }
            planFilterGone = planFilterIsNull;
        }
        // Views are written only for branches whose bits are set, so text and visibility that this
        // pass did not recompute keep their last values rather than taking the null defaults
        // above.
        if ((dirtyFlags & 0xa2L) != 0L) {
            TextViewBindingAdapter.setText(this.lowerBoundText, firstLabelValue);
            VisibilityBindingAdapter.setGone(this.lowerBoundText, firstLabelIsNull);
        }
        if ((dirtyFlags & 0xb0L) != 0L) {
            TextViewBindingAdapter.setText(this.unitText, secondLabelValue);
            VisibilityBindingAdapter.setGone(this.unitText, secondLabelIsNull);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(this.unitTypeText, planFilterValue);
            VisibilityBindingAdapter.setGone(this.unitTypeText, planFilterGone);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            VisibilityBindingAdapter.setVisibleFromBoolean(this.mboundView4, isLoadingValue);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView5, hideLastFilledValue);
        }
        // Runs only on a full rebind. It installs the checkbox listener and draws the WEIGH_ACTIVE
        // icon at a size from ViewUtils.resolveFloat; neither step reads a model.
        if ((dirtyFlags & 0x80L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.mboundView5, null, mCallback);
            ImageView weighActiveIcon = this.weighActiveIcon;
            FontAwesomeIcon icon = Icons.WEIGH_ACTIVE;
            Float iconSize = ViewUtils.resolveFloat(weighActiveIcon, 2131165385);
            ViewUtils.applyImageIcon(this.weighActiveIcon, 2131100862, weighActiveIcon, icon, iconSize);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Routes a variable by id: 53 goes to setTypeModel and 88 to setDateModel, and any other id
     * returns false. A value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (53 == variableId) {
            setTypeModel((FeederViewModel) variable);
        } else if (88 == variableId) {
            setDateModel((LabelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
