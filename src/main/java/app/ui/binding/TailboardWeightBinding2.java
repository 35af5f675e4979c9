/*
 * Binds the tailboard weight screen: a header text coloured by the view model's per-pig value, a
 * status text from the fragment for the current weight, a pig count text, a unit label with
 * matching input type, a weight input, and two icons. It observes four LiveData, registered as
 * local fields 0 to 3: pigCount from the TransportViewModel, and the unit, weight value and raw
 * weight from the WeightUnitViewModel2. Their changes set bits 0x1, 0x2, 0x4 and 0x8.
 * setSummaryModel (0x20), setTailboardState (0x40) and full invalidation (0x80) add more bits, and
 * 0x10 takes part in the masks for values read from viewModel. executeBindings adds local bits
 * 0x100 and 0x200 for a pig count that is present or absent, and 0x400 and 0x800 for a weight that
 * is present or absent, and then updates only the views whose masks hit.
 */
package app.ui.binding;

import app.icons2.Icons;
import app.databinding.adapters.ViewUtils;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.NumberTextAdapter;
import app.bindings.WeightChartBinder;
import app.pigs.TransportViewModel;
import app.pigs.WeightUnitViewModel2;
import app.ui.holder.StatusProvider;
import app.ui.holder.ValueStatus;

import eu.renrinex.android.fragment.TransportTailboardWeightFragment;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class TailboardWeightBinding2 extends TailboardWeightBinding {
    public WeightUnitViewModel2 summaryModel;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Nine views without expressions, found by id, take binding indices 8 to 16. Indices 11,
        // 12, 14 and 15 are the cards and their titles passed to the superclass.
        viewIdMap.put(2131297247, 8);
        viewIdMap.put(2131298744, 9);
        viewIdMap.put(2131296453, 10);
        viewIdMap.put(2131297668, 11);
        viewIdMap.put(2131297670, 12);
        viewIdMap.put(2131297669, 13);
        viewIdMap.put(2131296702, 14);
        viewIdMap.put(2131296705, 15);
        viewIdMap.put(2131296704, 16);
    }

    /**
     * Created once per binding and passed to the weight input's setTextWatcher on full
     * invalidation.
     */
    public final A.a_2 mCallback10 = new A.a_2(26, this);

    /**
     * Starts with every bit set. The constructor's final invalidateAll() narrows it to 0x80.
     */
    public long dirtyFlags = -1L;

    public TailboardWeightBinding2(View root) {
        // The table has 17 slots: indices 0 to 7 are views with binding tags, and 8 to 16 come
        // from viewIdMap.
        this(root, ViewDataBinding.mapBindings(null, root, 17, null, viewIdMap));
    }

    // the layout's views are mapped once and then handed to the superclass
    public final ImageView weightIcon;
    public final TextView weightValue;
    public final ImageView tareIcon;
    public final TextView tareValue;
    public final TextView unitLabel;
    /** The cards' label views (slots 12 and 15), whose text colour the weight and tare icons take. */
    public final TextView weightLabel;
    public final TextView tareLabel;

    private TailboardWeightBinding2(View root, Object[] bindings) {
        // The superclass gets the header (4), both cards and titles, the icons and value texts,
        // the input (1) and the unit label (2). Several of the same instances are also stored
        // below under typed names.
        super(null, root, (TextView) bindings[4], (MaterialCardView) bindings[14], (TextView) bindings[15], (ImageView) bindings[7], (TextView) bindings[5], (MaterialCardView) bindings[11], (TextView) bindings[12], (ImageView) bindings[6], (TextView) bindings[3], (EditText) bindings[1], (TextView) bindings[2]);
        this.weightIcon = (ImageView) bindings[7];
        this.weightValue = (TextView) bindings[5];
        this.tareIcon = (ImageView) bindings[6];
        this.tareValue = (TextView) bindings[3];
        this.unitLabel = (TextView) bindings[2];
        // Aliases of the superclass's title views. Their text colours tint the icons in
        // executeBindings.
        this.weightLabel = this.secondCardTitle;
        this.tareLabel = this.firstCardTitle;
        this.headerText.setTag(null);
        this.weightIcon.setTag(null);
        this.weightValue.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.tareIcon.setTag(null);
        this.tareValue.setTag(null);
        this.weightInput.setTag(null);
        this.unitLabel.setTag(null);
        this.setRootTag(root);
        // The final invalidateAll sets the full-rebind bit, so the first rebind attaches the
        // watcher and the icons.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each variable is read once into a local. A setter that runs during this pass sets a new
        // bit and requests another rebind.
        TransportViewModel weightViewModel = this.viewModel;
        WeightUnitViewModel2 summaryModel = this.summaryModel;
        TransportTailboardWeightFragment fragment = this.fragment;
        int weightNull = 1;
        int hideStatus = 0;
        Integer pigCount;
        int pigCountNull;
        long pigCountBits;
        // 0x91 (pig count changed, 0x10, full invalidation) lies inside 0xB5, so pigCount is read
        // exactly when 0x91 hits. Otherwise pigCount is null and pigCountNull is 0.
        if ((0xB5L & dirtyFlags) != 0L && (pigCountBits = dirtyFlags & 0x91L) != 0L) {
            androidx.lifecycle.LiveData pigCountData;
            if (weightViewModel != null) {
                pigCountData = weightViewModel.pigCount;
            } else {
                pigCountData = null;
            }
            // Moves the LiveData observation to the current view model's pigCount, or removes it
            // when there is no view model.
            updateLiveDataRegistration(0, pigCountData);
            if (pigCountData != null) {
                pigCount = (Integer) pigCountData.getValue();
            } else {
                pigCount = null;
            }
            if (pigCount == null) {
                pigCountNull = 1;
            } else {
                pigCountNull = 0;
            }
            // Sets a local bit only: 0x200 when the count is absent and 0x100 when it is present.
            // These bits never reach the field.
            if (pigCountBits != 0L) {
                if (pigCountNull != 0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            pigCount = null;
            pigCountNull = 0;
        }
        CharSequence unitText;
        Integer weight;
        Integer headerColor;
        CharSequence rawWeightText;
        int inputType;
        if ((dirtyFlags & 0xFEL) != 0L) {
            // 0xA2 is unit changed, summary model set or full invalidation, the only inputs of the
            // unit text and input type.
            if ((dirtyFlags & 0xA2L) != 0L) {
                androidx.lifecycle.LiveData unitData;
                if (summaryModel != null) {
                    unitData = summaryModel.unitLiveData;
                } else {
                    unitData = null;
                }
                // Observation follows the current summary model's unit LiveData and is dropped
                // when the model is null.
                updateLiveDataRegistration(1, unitData);
                Integer unit;
                if (unitData != null) {
                    unit = (Integer) unitData.getValue();
                } else {
                    unit = null;
                }
                // The input type is derived from the same unit value and applied together with the
                // unit label.
                inputType = WeightUnitViewModel2.inputTypeFor(unit);
                Context context = getRoot().getContext();
                // Units 1, 2 and 3 each select their own string resource. Null or any other value
                // gives null, which clears the unit label.
                if (unit != null) {
                    if (unit.intValue() == 1) {
                        unitText = context.getText(2131887120);
                    } else if (unit.intValue() == 2) {
                        unitText = context.getText(2131887189);
                    } else if (unit.intValue() == 3) {
                        unitText = context.getText(2131887925);
                    } else {
                        unitText = null;
                    }
                } else {
                    unitText = null;
                }
            } else {
                unitText = null;
                inputType = 0;
            }
            // 0xF4 covers weight changes plus the three setter bits and full invalidation. The
            // weight is read whenever the header colour or the status may need it.
            if ((0xF4L & dirtyFlags) != 0L) {
                androidx.lifecycle.LiveData weightData;
                if (summaryModel != null) {
                    weightData = summaryModel.weightValueLiveData;
                } else {
                    weightData = null;
                }
                updateLiveDataRegistration(2, weightData);
                if (weightData != null) {
                    weight = (Integer) weightData.getValue();
                } else {
                    weight = null;
                }
                long weightBits = dirtyFlags & 0xE4L;
                // 0xE4 leaves out 0x10, because the status depends on the weight and the fragment,
                // not on viewModel.
                if (weightBits != 0L) {
                    // weightNull starts at 1, so only a non-null weight clears it. For example,
                    // weight 5 sets local bit 0x400, and a null weight sets 0x800 and hides the
                    // status.
                    if (weight != null) {
                        weightNull = 0;
                    }
                    if (weightBits != 0L) {
                        if (weightNull != 0) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                    hideStatus = weightNull;
                }
                // Needs 0xB4 and a view model, otherwise null. Trace for dirtyFlags 0x4 alone: pig
                // count is skipped (0x91 misses), the unit is skipped (0xA2 misses), the weight is
                // read, the colour becomes perPigValue(weight), and the raw weight is skipped
                // (0xA8 misses).
                headerColor = (dirtyFlags & 0xB4L) != 0L && weightViewModel != null ? weightViewModel.perPigValue(weight) : null;
            } else {
                headerColor = null;
                weight = null;
            }
            if ((dirtyFlags & 0xA8L) != 0L) {
                androidx.lifecycle.LiveData rawWeightData;
                if (summaryModel != null) {
                    rawWeightData = summaryModel.rawWeightLiveData;
                } else {
                    rawWeightData = null;
                }
                // Observation follows the summary model's raw weight LiveData. The formatted text
                // is written into the input further down.
                updateLiveDataRegistration(3, rawWeightData);
                Float rawWeight;
                if (rawWeightData != null) {
                    rawWeight = (Float) rawWeightData.getValue();
                } else {
                    rawWeight = null;
                }
                NumberTextAdapter.formatNumber(this.weightInput, rawWeight);
                rawWeightText = NumberTextAdapter.formatNumber(this.weightInput, rawWeight);
            } else {
                rawWeightText = null;
            }
        } else {
            headerColor = null;
            rawWeightText = null;
            weight = null;
            unitText = null;
            inputType = 0;
        }
        CharSequence statusText;
        // 0x400 is set earlier in this same pass only when the weight is non-null, so the unboxed
        // weight is the real value passed to statusFor.
        if ((dirtyFlags & 0x400L) != 0L) {
            int statusIndex = ViewDataBinding.safeUnbox(weight);
            ValueStatus status;
            if (fragment != null) {
                status = fragment.statusFor(statusIndex);
            } else {
                status = null;
            }
            // With no fragment or no status, statusText stays null and the status view is cleared.
            if (status != null) {
                statusText = status.getMessage(getRoot().getContext());
            } else {
                statusText = null;
            }
        } else {
            statusText = null;
        }
        // 0x100 means a non-null count, shown as its decimal string, for example 12 gives "12".
        String pigCountText = (dirtyFlags & 0x100L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(pigCount)) : null;
        long pigCountMask = dirtyFlags & 0x91L;
        // A missing count clears the text. With no pig count bits, the view is not touched at all.
        if (pigCountMask == 0L || pigCountNull != 0) {
            pigCountText = null;
        }
        long statusMask = dirtyFlags & 0xE4L;
        // A null weight (hideStatus 1) clears the status text instead of showing a message.
        if (statusMask == 0L || hideStatus != 0) {
            statusText = null;
        }
        if ((dirtyFlags & 0xB4L) != 0L) {
            WeightChartBinder.setWeightTextColor(this.headerText, headerColor, null);
        }
        // Full invalidation alone attaches the icons and the text watcher, so each is set up once
        // per invalidation and not on every value change.
        if ((0x80L & dirtyFlags) != 0L) {
            ImageView weightIcon = this.weightIcon;
            // Each icon is sized from message_icon_size and tinted with the text colours of its
            // card's label.
            CompoundDrawableHelper.setImageIcon(weightIcon, Icons.CHECK, 
                    ViewUtils.getDimension(weightIcon, R.dimen.message_icon_size), 
                    this.weightLabel.getTextColors());
            ImageView tareIcon = this.tareIcon;
            CompoundDrawableHelper.setImageIcon(tareIcon, Icons.TARE, 
                    ViewUtils.getDimension(tareIcon, R.dimen.message_icon_size), 
                    this.tareLabel.getTextColors());
            TextViewBindingAdapter.setTextWatcher(this.weightInput, null, null, null, this.mCallback10);
        }
        // The status message goes to weightValue and the pig count to tareValue, each only when
        // its own mask hit.
        if (statusMask != 0L) {
            TextViewBindingAdapter.setText(this.weightValue, statusText);
        }
        if (pigCountMask != 0L) {
            TextViewBindingAdapter.setText(this.tareValue, pigCountText);
        }
        if ((dirtyFlags & 0xA2L) != 0L) {
            // The input type is set only when the build SDK level is at least 3. The unit label is
            // updated in the same branch.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.weightInput.setInputType(inputType);
            }
            TextViewBindingAdapter.setText(this.unitLabel, unitText);
        }
        if ((dirtyFlags & 0xA8L) != 0L) {
            TextViewBindingAdapter.setText(this.weightInput, rawWeightText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces every pending bit, including the initial -1, with the single full-rebind
            // bit.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 3 are pigCount, unit, weight value and raw weight, in the order
        // executeBindings registers them.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData pigCountData = (androidx.lifecycle.MutableLiveData) object;
                return onWeightViewModelPigCount(fieldId);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData unitData = (androidx.lifecycle.MutableLiveData) object;
                return onSummaryModelUnit(fieldId);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData weightData = (androidx.lifecycle.MutableLiveData) object;
                return onSummaryModelWeightValue(fieldId);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData rawWeightData = (androidx.lifecycle.MutableLiveData) object;
                return onSummaryModelRawWeight(fieldId);
            }
        }
        return false;
    }

    public final boolean onWeightViewModelPigCount(int fieldId) {
        // Field id 0 means the LiveData value changed. It sets the bit that the pig count masks
        // 0x91 and 0xB5 test.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSummaryModelUnit(int fieldId) {
        // Bit 0x2 is tested only by 0xA2, so a unit change refreshes just the unit label and input
        // type.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSummaryModelWeightValue(int fieldId) {
        // Bit 0x4 feeds the header colour (0xB4) and the status (0xE4).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSummaryModelRawWeight(int fieldId) {
        // Bit 0x8 is tested only by 0xA8, so only the weight input text is rewritten.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setTailboardState(StatusProvider tailboardState) {
        // Precondition: the provider must be a TransportTailboardWeightFragment, or the cast
        // throws ClassCastException.
        this.fragment = (TransportTailboardWeightFragment)tailboardState;
        synchronized (this) {
            // 0x40 is part of 0xE4 and 0xF4, so a new fragment recomputes the status message.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(208);
        requestRebind();
    }

    @Override
    public final void setSummaryModel(WeightUnitViewModel2 summaryModel) {
        this.summaryModel = summaryModel;
        synchronized (this) {
            // 0x20 is in every summary-model mask (0xA2, 0xA8, 0xF4), so all three of its LiveData
            // are re-registered and read again.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(218);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 208 is the variable id for the tailboard state and 218 for the summary model. Any other
        // id is reported as not set.
        if (208 == variableId) {
            setTailboardState((StatusProvider) variable);
        } else if (218 == variableId) {
            setSummaryModel((WeightUnitViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
