/*
 * Binds a CounterViewModel2 to a stepper with two number fields, quantityInput and limitInput, and
 * six buttons. model.minCount is observed under registrations 0 and 1 and model.maxCount under
 * registrations 2 and 3, each with its own dirty bit, so the text writes and the button-enable
 * writes can rerun independently. Bit 0x10 is the model variable and bit 0x20 a full refresh.
 * executeBindings works out whether each number is above zero and below model.maxValue(), then
 * enables each button from one of these results or from a pairing of them. The text watchers
 * attach only on a full-refresh pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.NumberTextAdapter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.CounterViewModel2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Layout slots are 0 for the root and 1 to 8 for the buttons and inputs assigned in the
 * constructor. The derived bits 0x40 and 0x80 record quantity above zero as false or true, and
 * 0x100 and 0x200 record quantity below max as false or true.
 */
public final class StepperBinding extends PartialTeatQuantityInputBinding {

    public final MaterialButton clearButton;
    public final MaterialButton decrementButton;
    public final MaterialButton decrementLargeButton;
    public final EditText limitInput;
    public final MaterialButton incrementButton;
    public final MaterialButton incrementLargeButton;
    public final EditText quantityInput;
    public final MaterialButton resetButton;
    public CounterViewModel2 model;
    /**
     * Both watchers are built once, with indexes 0 and 1, and reused on every full refresh.
     */
    public final TextUpdateTask quantityWatcher;
    public final TextUpdateTask limitWatcher;
    // Pending changes, one bit per observed field, variable or derived condition.
    public long dirtyFlags;

    public StepperBinding(View root) {
        // The 4 passed to super is the number of local observer slots, matching registrations 0 to
        // 3 in executeBindings.
        super(null, root, 4);
        // There is no id-only view map. The 9 slots are the root plus eight views.
        Object[] bindings = mapBindings(null, root, 9, null, null);
        this.clearButton = (MaterialButton) bindings[3];
        this.decrementButton = (MaterialButton) bindings[1];
        this.decrementLargeButton = (MaterialButton) bindings[2];
        this.limitInput = (EditText) bindings[5];
        this.incrementButton = (MaterialButton) bindings[7];
        this.incrementLargeButton = (MaterialButton) bindings[8];
        this.quantityInput = (EditText) bindings[4];
        this.resetButton = (MaterialButton) bindings[6];
        quantityWatcher = new TextUpdateTask(this, 0);
        limitWatcher = new TextUpdateTask(this, 1);
        // -1 marks every bit pending. invalidateAll() below narrows it to 0x20, the full-refresh bit, before
        // the first pass.
        dirtyFlags = -1L;
        clearButton.setTag(null);
        decrementButton.setTag(null);
        decrementLargeButton.setTag(null);
        limitInput.setTag(null);
        incrementButton.setTag(null);
        incrementLargeButton.setTag(null);
        quantityInput.setTag(null);
        resetButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Only 0x20 remains after this call. It is in every group mask of executeBindings, so the
        // first pass rereads both LiveData values and writes every view.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
        // Any set bit counts as pending until executeBindings zeroes the field.
        if (dirtyFlags != 0) {
            return true;
        }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 and 1 both watch model.minCount, and cases 2 and 3 both watch model.maxCount,
        // through separate registrations that each have their own bit. Only fieldId 0 sets a bit.
        switch(localFieldId) {
        case 0 : {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
            return onChangeQuantityText(fieldId);
        }
        case 1 : {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
            return onChangeMinCount(fieldId);
        }
        case 2 : {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
            return onChangeMaxCount(fieldId);
        }
        case 3 : {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
            // Registration 3, model.maxCount, sets 0x8, which reruns the limit-based enable
            // states.
            if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                        return true;
                }
            }
            return false;
        }
        }
        return false;
    }

    /**
     * Registration 0, model.minCount, sets bit 0x1, which reruns the quantity text.
     */
    public final boolean onChangeQuantityText(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                        return true;
                }
        }
        return false;
    }

    /**
     * Registration 2, model.maxCount, sets bit 0x4, which reruns the limit text.
     */
    public final boolean onChangeMaxCount(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                        return true;
                }
        }
        return false;
    }

    /**
     * Registration 1, model.minCount, sets bit 0x2, which reruns the enable states.
     */
    public final boolean onChangeMinCount(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                        return true;
                }
        }
        return false;
    }

    /**
     * This marks 0x10, which is in every group mask, so a new model rereads both LiveData values
     * and maxValue() on the next pass.
     */
    public final void setModel(CounterViewModel2 Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a change arriving during the writes
        // below lands in the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CounterViewModel2 model = this.model;
        CharSequence quantityText;
        int maxValue;
        boolean quantityBelowMax;
        CharSequence limitText;
        androidx.lifecycle.LiveData maxCount;
        Integer maxCountValue;
        boolean limitBelowMax;
        boolean limitAboveZero;
        boolean quantityAboveZero;

        if ((dirtyFlags & 0x3fL) != 0L) {
            // Mask 0x31 drives the quantity text from minCount. A null model or a null value
            // reaches NumberTextAdapter as null.
            if ((dirtyFlags & 0x31L) != 0L) {
                androidx.lifecycle.LiveData minCount;
                if (model != null) {
                    // read model.minCount
                    minCount = model.minCount;
                } else {
                    minCount = null;
                }
                updateLiveDataRegistration(0, minCount);
                Integer minCountValue;
                if (minCount != null) {
                    minCountValue = (Integer) minCount.getValue();
                } else {
                    minCountValue = null;
                }
                NumberTextAdapter.toText(this.quantityInput, minCountValue);
                quantityText = NumberTextAdapter.toText(this.quantityInput, minCountValue);
            } else {
                quantityText = null;
            }
            // The enable group 0x3a covers full refresh, model, minCount's second registration and
            // maxCount's second registration. maxValue() is read only here. Masks 0x38 and 0x32
            // lie inside 0x3a, so every later use of maxValue in this pass sees this value; when
            // the group is skipped, maxValue is 0.
            long enableFlags = dirtyFlags & 0x3aL;
            if (enableFlags != 0L) {
                androidx.lifecycle.LiveData minCount;
                if (model != null) {
                    // read model.maxValue()
                    maxValue = model.maxValue();
                    minCount = model.minCount;
                } else {
                    minCount = null;
                    maxValue = 0;
                }
                updateLiveDataRegistration(1, minCount);
                // safeUnbox turns a null count into 0. A missing model or value therefore gives
                // quantity 0, which is not above zero and, with maxValue 0, not below max.
                int quantity = safeUnbox(minCount != null ? (Integer) minCount.getValue() : null);
                quantityAboveZero = quantity > 0;
                quantityBelowMax = quantity < maxValue;
                // Each comparison result is recorded as a bit in the local copy: 0x80 or 0x40, and
                // 0x200 or 0x100. The 0x280 block below uses these bits to compute the limit
                // comparisons only for a comparison that came out true.
                if (enableFlags != 0L) {
                    if (quantityAboveZero) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3aL) != 0L) {
                    if (quantityBelowMax) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                quantityBelowMax = false;
                maxValue = 0;
                quantityAboveZero = false;
            }
            // Mask 0x34 drives the limit text from maxCount through registration 2.
            if ((dirtyFlags & 0x34L) != 0L) {
                androidx.lifecycle.LiveData limitCount;
                if (model != null) {
                    // read model.maxCount
                    limitCount = model.maxCount;
                } else {
                    limitCount = null;
                }
                updateLiveDataRegistration(2, limitCount);
                Integer limitValue;
                if (limitCount != null) {
                    limitValue = (Integer) limitCount.getValue();
                } else {
                    limitValue = null;
                }
                NumberTextAdapter.toText(this.limitInput, limitValue);
                limitText = NumberTextAdapter.toText(this.limitInput, limitValue);
            } else {
                limitText = null;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                if (model != null) {
                    maxCount = model.maxCount;
                } else {
                    maxCount = null;
                }
                updateLiveDataRegistration(3, maxCount);
                if (maxCount != null) {
                    maxCountValue = (Integer) maxCount.getValue();
                } else {
                    maxCountValue = null;
                }
                // The limit is compared with the same maxValue as the quantity.
                int limit = safeUnbox(maxCountValue);
                limitBelowMax = limit < maxValue;
                limitAboveZero = limit > 0;
            } else {
                maxCount = null;
                maxCountValue = null;
                limitAboveZero = false;
                limitBelowMax = false;
            }
        } else {
            limitText = null;
            quantityText = null;
            maxCount = null;
            maxCountValue = null;
            quantityBelowMax = false;
            maxValue = 0;
            limitAboveZero = false;
            limitBelowMax = false;
            quantityAboveZero = false;
        }
        // This block runs only when quantity is above zero or below max, the cases where
        // resetEnabled or decrementEnabled use a limit comparison as second operand. It reads
        // maxCount again on registration 3, so these flags are correct even when the 0x38 block
        // was skipped, as when only minCount changed.
        if ((dirtyFlags & 0x280L) != 0L) {
            if (model != null) {
                maxCount = model.maxCount;
            }
            updateLiveDataRegistration(3, maxCount);
            int limit = safeUnbox(maxCount != null ? (Integer) maxCount.getValue() : maxCountValue);
            if ((dirtyFlags & 0x200L) != 0L) {
                limitBelowMax = limit < maxValue;
            }
            if ((dirtyFlags & 0x80L) != 0L) {
                limitAboveZero = limit > 0;
            }
        }
        long enableFlags = dirtyFlags & 0x3aL;
        boolean resetEnabled;
        boolean decrementEnabled;
        if (enableFlags != 0L) {
            // Example: minCount 3, maxValue() 10 and maxCount 0 give quantityAboveZero and
            // quantityBelowMax true, limitAboveZero false and limitBelowMax true. As a result
            // resetButton is disabled and decrementButton is enabled.
            resetEnabled = quantityAboveZero ? limitAboveZero : false;
            decrementEnabled = quantityBelowMax ? limitBelowMax : false;
        } else {
            resetEnabled = false;
            decrementEnabled = false;
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.quantityInput, quantityText);
        }
        // On a full refresh only, quantityWatcher and limitWatcher are attached as the two-way
        // text listeners of the inputs and the button icons are set. resetButton, incrementButton
        // and incrementLargeButton get Icons.minus, and the other three buttons get Icons.plus.
        if ((dirtyFlags & 0x20L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.quantityInput, null, null, null, this.quantityWatcher);
            FontAwesomeIcon minusIcon = Icons.minus;
            CompoundDrawableHelper.setIcon(this.resetButton, minusIcon, null, null);
            CompoundDrawableHelper.setIcon(this.incrementButton, minusIcon, null, null);
            CompoundDrawableHelper.setIcon(this.incrementLargeButton, minusIcon, null, null);
            FontAwesomeIcon plusIcon = Icons.plus;
            CompoundDrawableHelper.setDefaultIcon(this.decrementButton, plusIcon);
            CompoundDrawableHelper.setDefaultIcon(this.decrementLargeButton, plusIcon);
            CompoundDrawableHelper.setDefaultIcon(this.clearButton, plusIcon);
            TextViewBindingAdapter.setTextWatcher(this.limitInput, null, null, null, this.limitWatcher);
        }
        if (enableFlags != 0L) {
            this.resetButton.setEnabled(resetEnabled);
            this.decrementButton.setEnabled(decrementEnabled);
        }
        // Mask 0x32 lies inside 0x3a, so quantityAboveZero and quantityBelowMax were computed in
        // this pass.
        if ((dirtyFlags & 0x32L) != 0L) {
            this.incrementButton.setEnabled(quantityAboveZero);
            this.decrementLargeButton.setEnabled(quantityBelowMax);
        }
        // These enables depend on the limit alone: incrementLargeButton needs a limit above zero,
        // and clearButton needs a limit below maxValue().
        if ((dirtyFlags & 0x38L) != 0L) {
            this.incrementLargeButton.setEnabled(limitAboveZero);
            this.clearButton.setEnabled(limitBelowMax);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.limitInput, limitText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 209 maps to the model. Other ids return false.
        if (209 == variableId) {
            setModel((CounterViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
