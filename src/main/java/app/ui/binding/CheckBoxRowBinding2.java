/*
 * Binds a row with two check boxes to a WeightUnitViewModel: each box's checked state follows a
 * LiveData of the item, and an ObservableBoolean decides what the root layout is given in setGone.
 * Observer callbacks and setItemState record what changed as bits in mDirtyFlags and request a
 * rebind; executeBindings then takes the bits and refreshes just the affected views. The two
 * ToggleCheckedListener instances are attached to the boxes on each full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.bindings.VisibilityBindingAdapter;
import app.pigs.WeightUnitViewModel;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public final class CheckBoxRowBinding2 extends CheckBoxRowBinding {
    /**
     * Maps three view ids to binding array slots 3 to 5; slots 1 and 2 are not listed and are
     * found by binding tag, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Both instances are installed as the boxes' checked-change listeners under bit 16; they
     * differ only in the index passed, 0 and 1.
     */
    public final ToggleCheckedListener firstCheckBoxNewCheckedFalseTrue = new ToggleCheckedListener(this, 0);
    public final ToggleCheckedListener secondCheckBoxNewCheckedTrueFalse = new ToggleCheckedListener(this, 1);
    /**
     * Bits: 1 hidden changed, 2 second box's value changed, 4 first box's value changed, 8 item
     * state replaced, 16 full rebind. It starts at -1, but the constructor's invalidateAll
     * replaces that with 16.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(2131296547, 3);
        sViewsWithIds.put(2131296555, 4);
        sViewsWithIds.put(2131298769, 5);
    }

    public CheckBoxRowBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private CheckBoxRowBinding2(View view, Object[] binding) {
        // Slot 4 is passed as the LinearLayout and slots 1 and 2 as the first and second check
        // boxes.
        super(null, view, (LinearLayout) binding[4], (MaterialCheckBox) binding[1], (MaterialCheckBox) binding[2]);
        final TextView headerText = (TextView) binding[3];
        final LinearLayout linearLayout = (LinearLayout) binding[4];
        final MaterialCheckBox materialCheckBox = (MaterialCheckBox) binding[1];
        final MaterialCheckBox secondMaterialCheckBox = (MaterialCheckBox) binding[2];
        final TextView footerText = (TextView) binding[5];
        this.firstCheckBox.setTag(null);
        this.secondCheckBox.setTag(null);
        this.rootLayout = (ConstraintLayout) binding[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Schedules the first bind, which is also the pass that installs the checked-change
        // listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the hidden flag, 1 the second box's LiveData and 2 the first box's; a
        // change counts only with field id 0, and any other slot or id returns false so no rebind
        // is requested.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    androidx.lifecycle.MutableLiveData firstCheckedLive = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
                return false;
            }
            androidx.lifecycle.MutableLiveData secondCheckedLive = (androidx.lifecycle.MutableLiveData) object;
            return onChangeItemStateSecondChecked(fieldId);
        }
        ObservableBoolean hiddenState = (ObservableBoolean) object;
        return onChangeItemStateHidden(fieldId);
    }

    private boolean onChangeItemStateSecondChecked(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemStateHidden(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying then zeroing under the lock means a change arriving mid-bind sets fresh bits
            // and schedules another pass rather than being lost.
            this.mDirtyFlags = 0L;
        }
        WeightUnitViewModel itemState = this.itemState;
        boolean firstChecked = false;
        boolean hidden;
        boolean secondChecked;
        // Each mask joins one value's own bit with 8 and 16: 25 is hidden, 26 the second box, 28
        // the first box. Example: setItemState sets 8, so all three values are re-read and
        // re-registered, but the listeners (bit 16 only) are not attached again.
        if ((dirtyFlags & 31L) != 0L) {
            Boolean noValue = null;
            if ((dirtyFlags & 25L) != 0L) {
                ObservableBoolean itemStateHidden;
                if (itemState != null) {
                    itemStateHidden = itemState.hidden;
                } else {
                    itemStateHidden = null;
                }
                // With a null item state, null is registered, which drops any observer left on the
                // previous item's flag; hidden then defaults to false.
                updateRegistration(0, itemStateHidden);
                if (itemStateHidden != null) {
                    hidden = itemStateHidden.get();
                } else {
                    hidden = false;
                }
            } else {
                hidden = false;
            }
            if ((dirtyFlags & 26L) != 0L) {
                androidx.lifecycle.LiveData itemStateSecond;
                if (itemState != null) {
                    itemStateSecond = itemState.secondChecked;
                } else {
                    itemStateSecond = null;
                }
                updateLiveDataRegistration(1, itemStateSecond);
                // safeUnbox maps a null or unset LiveData value to false, so the box is shown
                // unchecked.
                secondChecked = ViewDataBinding.safeUnbox(itemStateSecond != null ? (Boolean) itemStateSecond.getValue() : null);
            } else {
                secondChecked = false;
            }
            if ((dirtyFlags & 28L) != 0L) {
                androidx.lifecycle.LiveData itemStateFirst;
                if (itemState != null) {
                    itemStateFirst = itemState.firstChecked;
                } else {
                    itemStateFirst = null;
                }
                updateLiveDataRegistration(2, itemStateFirst);
                firstChecked = ViewDataBinding.safeUnbox(itemStateFirst != null ? (Boolean) itemStateFirst.getValue() : noValue);
            }
        } else {
            secondChecked = false;
            hidden = false;
        }
        if ((dirtyFlags & 28L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, firstChecked);
        }
        if ((dirtyFlags & 16L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.firstCheckBox, null, this.firstCheckBoxNewCheckedFalseTrue);
            CompoundButtonBindingAdapter.setListeners(this.secondCheckBox, null, this.secondCheckBoxNewCheckedTrueFalse);
        }
        if ((dirtyFlags & 26L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, secondChecked);
        }
        if ((dirtyFlags & 25L) != 0L) {
            // Only the root layout's visibility depends on hidden; the check boxes follow their
            // own LiveData values.
            VisibilityBindingAdapter.setGone(this.rootLayout, hidden);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the full-rebind bit before the first pass, counts as
            // pending.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void setItemState(WeightUnitViewModel itemState) {
        this.itemState = itemState;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        // Bit 8 refreshes every bound value; 209 is the same id that setVariable routes to this
        // setter.
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 209 is recognised; any other id returns false so the caller knows the variable
        // was not set.
        if (209 == variableId) {
            setItemState((WeightUnitViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
