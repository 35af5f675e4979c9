/*
 * Binds a counter row, made of a label, a numeric input and minus and plus buttons, all driven by
 * one CounterPair. The pair's condition and its ObservableInt count each get their own observed
 * slot. Bits in dirtyFlags record what changed: 1 for the condition, 2 for the count, 4 for a new
 * pair and 8 for a full rebind. executeBindings takes and clears those bits under the lock, then
 * redraws only the views whose masks they hit. Typing flows the other way: onEditableChanged
 * parses the text into the count, and while the count is registered that change comes back as bit
 * 2.
 */
package app.ui.binding;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.farm.util.StringUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.CounterPair;
import app.pigs.MinCountCondition;
import app.ui.callback.EditableCallback;
import app.ui2.ActivityHost;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

public final class AmountInputBinding extends ViewDataBinding implements EditableCallback {
    public static final int NONE = 0;
    public long dirtyFlags;
    /**
     * Holds the pair last given to setAmountState. It may be null, in which case the bindings read
     * no condition and a count of 0.
     */
    public CounterPair amountState;
    public final EditText countInput;
    public final TextView countLabel;
    public final AppCompatImageButton minusButton;
    public final AppCompatImageButton plusButton;
    /**
     * Built with this binding and handed to bindTextWatcher only on a full rebind (bit 8).
     */
    public final ActivityHost textListener;

    public AmountInputBinding(View root) {
        // Slots: 0 is the root layout, 1 the label, 2 the minus button, 3 the input and 4 the plus
        // button.
        // Two observed slots are declared, matching registration ids 0 and 1.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, null));
    }

    private AmountInputBinding(View root, Object[] bindings) {
        super(null, root, 2);
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) bindings[2];
        AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) bindings[4];
        TextView textView = (TextView) bindings[1];
        EditText editText = (EditText) bindings[3];
        this.minusButton = appCompatImageButton;
        this.plusButton = appCompatImageButton2;
        this.countLabel = textView;
        this.countInput = editText;
        this.dirtyFlags = -1;
        // Clears the tags that mapBindings read to locate each view.
        this.minusButton.setTag(null);
        this.plusButton.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.countLabel.setTag(null);
        this.countInput.setTag(null);
        setRootTag(root);
        this.textListener = new ActivityHost(this, 1);
        // invalidateAll replaces the -1 with 8, so the first pass goes through both masks 13 and
        // 14 and redraws everything.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagSnapshot;
        synchronized (this) {
            // Snapshot and clear under the lock, so any change marked during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlagSnapshot = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CounterPair counterPair = this.amountState;
        boolean minusEnabled = false;
        FontAwesomeIcon iconTextView;
        int countStateCount;
        boolean countEnabled;
        // 15 covers bits 1, 2, 4 and 8; with none of them set, every view is left as it is.
        if ((dirtyFlagSnapshot & 15) != 0) {
            boolean belowTarget;
            // Mask 13 (bits 1, 4 or 8) means the condition or the pair changed, so the condition
            // is read again and registered again.
            if ((dirtyFlagSnapshot & 13) != 0) {
                MinCountCondition minCountCondition;
                if (counterPair != null) {
                    minCountCondition = counterPair.condition;
                } else {
                    minCountCondition = null;
                }
                // Registering null drops the observer on the old condition, so a replaced pair's
                // condition no longer marks bit 1.
                updateRegistration(0, minCountCondition);
                if (minCountCondition != null) {
                    belowTarget = minCountCondition.isBelowTarget();
                } else {
                    belowTarget = false;
                }
                if ((dirtyFlagSnapshot & 13) != 0) {
                    long j;
                    if (belowTarget) {
                        j = 32;
                    } else {
                        j = 16;
                    }
                    dirtyFlagSnapshot |= j;
                }
                // Below target, the label gets the warning icon; otherwise null is passed as the
                // icon.
                if (belowTarget) {
                    iconTextView = Icons.WARNING;
                } else {
                    iconTextView = null;
                }
            } else {
                iconTextView = null;
                belowTarget = false;
            }
            // Mask 14 (bits 2, 4 or 8) means the count or the pair changed.
            if ((dirtyFlagSnapshot & 14) != 0) {
                ObservableInt countState;
                if (counterPair != null) {
                    countState = counterPair.second;
                } else {
                    countState = null;
                }
                updateRegistration(1, countState);
                if (countState != null) {
                    countStateCount = countState.get();
                } else {
                    countStateCount = 0;
                }
                // Plus stays enabled only below 99: a count of 98 enables it, and 99 or more
                // disables it. With no count the count reads as 0, so plus is enabled.
                countEnabled = false;
                if (countStateCount < 99) {
                    countEnabled = true;
                }
            } else {
                countEnabled = false;
                countStateCount = 0;
            }
            // Minus is enabled exactly when the condition reports below target; with no pair or no
            // condition it is disabled.
            minusEnabled = belowTarget;
        } else {
            iconTextView = null;
            countEnabled = false;
            countStateCount = 0;
        }
        // Only condition-side bits touch minus and the label icon, so bit 2 alone leaves them
        // unchanged.
        if ((13 & dirtyFlagSnapshot) != 0) {
            this.minusButton.setEnabled(minusEnabled);
            CompoundDrawableHelper.applyEndIcon(this.countLabel, iconTextView, this.countLabel.getResources().getDimension(2131165385), null);
        }
        // Bit 8 comes only from invalidateAll, so icon tinting from the input's text colours and
        // watcher setup run once per full rebind.
        if ((8 & dirtyFlagSnapshot) != 0) {
            CompoundDrawableHelper.setImageIcon(this.minusButton, Icons.MINUS, ViewUtils.resolveDimension(this.minusButton, 2131165385), this.countInput.getTextColors());
            CompoundDrawableHelper.setImageIcon(this.plusButton, Icons.PLUS, ViewUtils.resolveDimension(this.plusButton, 2131165385), this.countInput.getTextColors());
            TextViewUtils.bindTextWatcher(this.countInput, this.textListener, null);
        }
        if ((14 & dirtyFlagSnapshot) != 0) {
            this.plusButton.setEnabled(countEnabled);
            // Example: a count of 7 writes 7 to the input and enables plus. A count set by
            // onEditableChanged returns here once its change marks bit 2.
            TextViewBindings.setNumberText(this.countInput, countStateCount);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit still waits for executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Because 8 is in both masks 13 and 14, no pending change is
            // skipped.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the condition and slot 1 the count. Field id 0 on slot 1 marks bit 2; any
        // other id returns false, so no rebind is requested.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        return true;
                    }
                }
            }
            return false;
        }
        return onChangeAmount(fieldId);
    }

    /**
     * Handles slot 0, the condition: only field id 0 marks bit 1 and returns true.
     */
    public final boolean onChangeAmount(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void onEditableChanged(Editable editable) {
        CounterPair counterPair = this.amountState;
        // Does nothing when there is no pair or the text is null.
        if (counterPair != null && editable != null) {
            editable.toString();
            String newValue = editable.toString();
            // Blank text, as after clearing the field, keeps the previous count. Example: "12"
            // sets the count to 12, while "1a" throws and is ignored.
            if (!StringUtils.isBlank(newValue)) {
                try {
                    counterPair.second.set(Integer.parseInt(newValue));
                } catch (NumberFormatException ignore) {
                    // Input that is not a number leaves the count unchanged.
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /** A new pair refreshes both the condition and the count (bit 4). */
    public final void setAmountState(CounterPair amountState) {
        // The field is set before the bit, so the next executeBindings reads the new pair.
        this.amountState = amountState;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        requestRebind();
    }
}
