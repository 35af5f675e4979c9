/*
 * Binds a scrollable form card to three models. A LabelBuilder's LiveData supply the label text, a
 * stage prefix, a number and a fallback label value. A LabelListViewModel supplies padSize and the
 * duplicate and validity checks behind the caption and warnings. A LabelViewModel is handed to the
 * included instruction layout. Setters and observed-field callbacks set bits in dirtyFlags and
 * request a rebind; executeBindings then takes and clears those bits, derives enabled, checked and
 * visible states, and applies only the view updates whose masks share a taken bit, finishing with
 * the included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.R;

import app.databinding.text.CheckedBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.bindings.IconBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.farm.util.StringUtils;
import app.bindings.NumberTextAdapter;
import ui.ViewBindingUtils;
import app.databinding.adapters.ViewUtils;
import app.pigs.LabelBuilder;
import app.pigs.LabelListViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

public final class GroupStageCardBinding extends InputFormBinding {

    /**
     * Describes the single included layout and the slot it fills; it is built in the static block
     * at the end of the class.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to slots in the array that mapBindings fills, for views found by id rather
     * than by binding tag.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Binding of the included instruction layout; it receives the LabelViewModel and is rebound,
     * invalidated and given the lifecycle owner together with this binding.
     */
    public final ViewModelBindingBase cardInstruction;
    /**
     * Callbacks created with ids 0, 1 and 2; the first full bind attaches them as the first
     * option's checked listener and as the text watchers of the two input fields.
     */
    public final BindingCallbackGenerated toggleListener;
    public final BindingCallbackGenerated countWatcher;
    public final BindingCallbackGenerated labelWatcher;
    /**
     * Pending-change bits, guarded by synchronizing on this: 1, 2, 4 and 8 are the builder's
     * baseText, prefixText, labelValue and numberLive; 16 is padSize; 32, 64 and 128 are the form,
     * list and builder models; 256 is the first option; 512 is a full rebind. Higher bits only
     * record branch choices inside executeBindings.
     */
    public long dirtyFlags;
    public final LinearLayoutCompat optionsLayout;
    public final TextView subtitleText;
    public final TextView summaryText;

    public GroupStageCardBinding(View aView) {
        // The root is mapped into 23 view slots using the include and id tables from the static
        // block.
        this(aView, ViewDataBinding.mapBindings(null, aView, 23, INCLUDES, viewIdMap));
    }

    private GroupStageCardBinding(View aView, Object[] objArr) {
        super(null, aView, (AppCompatRadioButton) objArr[12], (AppCompatRadioButton) objArr[22],
                (MaterialButton) objArr[19], (EditText) objArr[17], (AppCompatImageButton) objArr[16],
                (AppCompatImageButton) objArr[18], (AppCompatEditText) objArr[4], (AppCompatImageButton) objArr[3],
                (TextView) objArr[2], (AppCompatImageButton) objArr[5], (RadioGroup) objArr[21],
                (AppCompatRadioButton) objArr[7], (AppCompatRadioButton) objArr[9], (AppCompatRadioButton) objArr[11],
                (AppCompatRadioButton) objArr[8], (AppCompatRadioButton) objArr[10], (TextView) objArr[14]);
        this.toggleListener = new BindingCallbackGenerated(this, 0);
        this.countWatcher = new BindingCallbackGenerated(this, 1);
        this.labelWatcher = new BindingCallbackGenerated(this, 2);
        // Overwritten by invalidateAll at the end of the constructor, which leaves only bit 512, a
        // bit that every update mask includes.
        this.dirtyFlags = -1;
        // Clearing the tags removes the binding markers that mapBindings used to locate the views.
        this.mOptionOne.setTag(null);
        ((ScrollView) objArr[0]).setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        this.cardInstruction = (ViewModelBindingBase) objArr[20];
        // the included layout reports to this binding as its container
        if (this.cardInstruction != null) {
            setContainedBinding(this.cardInstruction);
        }
        this.summaryText = (TextView) objArr[13];
        this.summaryText.setTag(null);
        this.optionsLayout = (LinearLayoutCompat) objArr[15];
        this.optionsLayout.setTag(null);
        this.subtitleText = (TextView) objArr[6];
        this.subtitleText.setTag(null);
        this.mConfirmButton.setTag(null);
        this.mInputField.setTag(null);
        this.mIncrementButton.setTag(null);
        this.mDecrementButton.setTag(null);
        this.mAmountInput.setTag(null);
        this.mClearButton.setTag(null);
        this.mLabelView.setTag(null);
        this.mMenuButton.setTag(null);
        this.mOptionThree.setTag(null);
        this.mOptionFour.setTag(null);
        this.mOptionFive.setTag(null);
        this.mOptionSix.setTag(null);
        this.mOptionSeven.setTag(null);
        this.mStatusView.setTag(null);
        setRootTag(aView);
        invalidateAll();
    }

    /**
     * Takes and clears the dirty bits under the lock, so changes arriving during the pass schedule
     * another pass, then computes each derived value only when its mask matches. Example: a
     * numberLive change sets bit 8, which matches 719 and 648 but not 641, 592 or 711, so only the
     * number field and its two step buttons are updated.
     */
    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LabelViewModel labelViewModel = this.mFormViewModel;
        LabelListViewModel labelListViewModel = this.mCountModel;
        LabelBuilder labelBuilder = this.mSelectionModel;
        String labelText;
        long j3;
        // Mask 592 covers the list model, padSize and a full rebind; padSize is re-registered as
        // observed field 4 each time, so a replaced list model is followed.
        if ((j & 721) != 0 && (j3 = j & 592) != 0) {
            ObservableInt padSize;
            if (labelListViewModel != null) {
                padSize = labelListViewModel.padSize;
            } else {
                padSize = null;
            }
            updateRegistration(4, padSize);
            int padValue = padSize != null ? padSize.get() : 0;
            // Example: padSize holding 2 with a list model present picks the first of the two
            // string resources; any other value, a missing padSize (read as 0) or no list model
            // picks the second.
            boolean isConfirm = labelListViewModel != null && padValue == 2;
            if (j3 != 0) {
                j |= isConfirm ? 2048 : 1024;
            }
            if (isConfirm) {
                labelText = this.mLabelView.getResources().getString(2131886443);
            } else {
                labelText = this.mLabelView.getResources().getString(2131886442);
            }
        } else {
            labelText = null;
        }
        String baseText;
        boolean baseTextEmpty;
        int strippedLength;
        boolean hasStrippedText;
        boolean isDuplicate;
        boolean isValid;
        boolean hasBaseText;
        LiveData prefixLive;
        String stage;
        boolean isGestation;
        boolean isFarrowing;
        boolean isFinisher;
        boolean isNursery;
        boolean isBreeding;
        boolean notFarrowing;
        CharSequence numberText;
        boolean aboveMinimum;
        boolean belowMaximum;
        // Mask 719 covers every input of the text, stage and number groups below; when none of
        // those bits is set, all derived values take neutral defaults.
        if ((j & 719) != 0) {
            if ((j & 711) != 0) {
                LiveData baseTextLive;
                if (labelBuilder != null) {
                    baseTextLive = labelBuilder.baseText;
                } else {
                    baseTextLive = null;
                }
                // baseText is observed as field 0, so its changes return through
                // onChangeButtonState as bit 1.
                updateLiveDataRegistration(0, baseTextLive);
                if (baseTextLive != null) {
                    baseText = (String) baseTextLive.getValue();
                } else {
                    baseText = null;
                }
                long j4 = j & 641;
                if (j4 != 0) {
                    int fullLength;
                    String strippedText;
                    if (baseText != null) {
                        fullLength = baseText.length();
                        // drop leading 'a', 'A' and '0' characters
                        strippedText = baseText.replaceAll("^[aA0]+", "");
                    } else {
                        strippedText = null;
                        fullLength = 0;
                    }
                    // A null baseText counts as length 0, so it is treated as empty.
                    baseTextEmpty = fullLength == 0;
                    if (j4 != 0) {
                        // The chosen bit, 2097152 for empty and 1048576 otherwise, later decides
                        // whether the formatted-length check runs.
                        j = baseTextEmpty ? j | 2097152 : j | 1048576;
                    }
                    if (strippedText != null) {
                        strippedLength = strippedText.length();
                    } else {
                        strippedLength = 0;
                    }
                    // Example: "A00123" strips to "123", so this is true with length 3; "a0a0"
                    // strips to "", so it is false.
                    hasStrippedText = strippedLength > 0;
                    if ((j & 641) != 0) {
                        // Bit 131072 (stripped text present) lets the clear-button length check
                        // run; 65536 skips it.
                        j = hasStrippedText ? j | 131072 : j | 65536;
                    }
                } else {
                    strippedLength = 0;
                    baseTextEmpty = false;
                    hasStrippedText = false;
                }
                // The duplicate and validity checks run only with a list model; without one, both
                // stay false.
                if ((j & 705) != 0 && labelListViewModel != null) {
                    isDuplicate = LabelListViewModel.isDuplicateLabel(labelBuilder, baseText);
                    isValid = LabelListViewModel.isValidLabel(baseText);
                } else {
                    isDuplicate = false;
                    isValid = false;
                }
                // Unlike the block above, this runs whenever mask 711 matches, so it is also
                // refreshed when only the prefix or labelValue changed.
                hasBaseText = (baseText != null ? baseText.length() : 0) > 0;
                if ((j & 711) != 0) {
                    // Bit 262144 (no base text) makes labelValue the fallback source for hasText;
                    // 524288 skips reading it.
                    j = hasBaseText ? j | 524288 : j | 262144;
                }
            } else {
                strippedLength = 0;
                baseTextEmpty = false;
                baseText = null;
                hasStrippedText = false;
                isDuplicate = false;
                isValid = false;
                hasBaseText = false;
            }
            if ((j & 642) != 0) {
                if (labelBuilder != null) {
                    prefixLive = labelBuilder.prefixText;
                } else {
                    prefixLive = null;
                }
                // prefixText is observed as field 1; its value is the stage name tested below.
                updateLiveDataRegistration(1, prefixLive);
                if (prefixLive != null) {
                    stage = (String) prefixLive.getValue();
                } else {
                    stage = null;
                }
                // Calling equals on the literal makes a null stage give false for every stage, so
                // notFarrowing is then true.
                isGestation = "gestation".equals(stage);
                isFarrowing = "farrowing".equals(stage);
                isFinisher = "finisher".equals(stage);
                isNursery = "nursery".equals(stage);
                isBreeding = "breeding".equals(stage);
                notFarrowing = !isFarrowing;
            } else {
                prefixLive = null;
                stage = null;
                isBreeding = false;
                notFarrowing = false;
                isFinisher = false;
                isNursery = false;
                isGestation = false;
                isFarrowing = false;
            }
            if ((j & 648) != 0) {
                LiveData numberLive;
                if (labelBuilder != null) {
                    numberLive = labelBuilder.numberLive;
                } else {
                    numberLive = null;
                }
                // numberLive is observed as field 3, and its changes return as bit 8.
                updateLiveDataRegistration(3, numberLive);
                Integer number;
                if (numberLive != null) {
                    number = (Integer) numberLive.getValue();
                } else {
                    number = null;
                }
                // safeUnbox turns a null number into 0.
                int value = ViewDataBinding.safeUnbox(number);
                NumberTextAdapter.formatNumber(this.mInputField, number);
                numberText = NumberTextAdapter.formatNumber(this.mInputField, number);
                // Example: a value of 0 or 1 disables mIncrementButton; 9999 or more disables
                // mDecrementButton; 5 enables both.
                aboveMinimum = value > 1;
                belowMaximum = value < 9999;
            } else {
                belowMaximum = false;
                aboveMinimum = false;
                numberText = null;
            }
        } else {
            isNursery = false;
            isGestation = false;
            isBreeding = false;
            numberText = null;
            aboveMinimum = false;
            notFarrowing = false;
            strippedLength = 0;
            belowMaximum = false;
            baseTextEmpty = false;
            baseText = null;
            isFinisher = false;
            isFarrowing = false;
            hasStrippedText = false;
            isDuplicate = false;
            isValid = false;
            hasBaseText = false;
            stage = null;
            prefixLive = null;
        }
        boolean optionChecked;
        if ((j & 768) != 0) {
            // The first option's state is read from the view itself rather than from a model, so
            // it is re-read whenever bit 256 or 512 is set.
            optionChecked = this.mOptionOne.isChecked();
        } else {
            optionChecked = false;
        }
        // Short-circuits on bit 131072, so strippedLength is only compared when stripped text
        // exists.
        boolean shortStripped = (j & 131072) != 0 && strippedLength <= 10;
        boolean shortFormatted;
        if ((j & 1048576) != 0) {
            // Runs only for non-empty base text (bit 1048576); a null formatted result counts as
            // length 0.
            String formatted = StringUtils.format(1, baseText);
            shortFormatted = (formatted != null ? formatted.length() : 0) <= 10;
        } else {
            shortFormatted = false;
        }
        boolean hasText;
        // labelValue is read and registered as field 2 only when base text is empty.
        if ((j & 262144) != 0) {
            LiveData labelValueLive;
            if (labelBuilder != null) {
                labelValueLive = labelBuilder.labelValue;
            } else {
                labelValueLive = null;
            }
            updateLiveDataRegistration(2, labelValueLive);
            String labelValue;
            if (labelValueLive != null) {
                labelValue = (String) labelValueLive.getValue();
            } else {
                labelValue = null;
            }
            hasText = (labelValue != null ? labelValue.length() : 0) > 0;
        } else {
            hasText = false;
        }
        boolean clearEnabled;
        boolean menuEnabled;
        // Example: base text "A0012345678901" strips to 11 characters, so the clear button is
        // disabled; empty base text always enables the menu button.
        if ((j & 641) != 0) {
            clearEnabled = hasStrippedText ? shortStripped : false;
            menuEnabled = baseTextEmpty ? true : shortFormatted;
        } else {
            clearEnabled = false;
            menuEnabled = false;
        }
        // hasText ends up true when either base text or labelValue is non-empty; bit 8192 or 4096
        // records the result.
        long j5 = j & 711;
        if (j5 != 0) {
            if (hasBaseText) {
                hasText = true;
            }
            if (j5 != 0) {
                j = hasText ? j | 8192 : j | 4096;
            }
        } else {
            hasText = false;
        }
        boolean hasStage;
        // Re-reads prefixText and re-registers it as field 1; when no LiveData is available, the
        // stage string read earlier is tested instead.
        if ((j & 8192) != 0) {
            if (labelBuilder != null) {
                prefixLive = labelBuilder.prefixText;
            }
            hasStage = true;
            updateLiveDataRegistration(1, prefixLive);
            if ((prefixLive != null ? (String) prefixLive.getValue() : stage) == null) {
                hasStage = false;
            }
        } else {
            hasStage = false;
        }
        long j6 = j & 711;
        if (j6 != 0) {
            // No text forces hasStage to false, even when a stage is set.
            if (!hasText) {
                hasStage = false;
            }
            if (j6 != 0) {
                j = hasStage ? j | 32768 : j | 16384;
            }
        } else {
            hasStage = false;
        }
        boolean confirmEnabled;
        // The duplicate check is repeated because the earlier one ran only under mask 705; without
        // a list model, isDuplicate stays false.
        if ((j & 32768) != 0) {
            if (labelListViewModel != null) {
                isDuplicate = LabelListViewModel.isDuplicateLabel(labelBuilder, baseText);
            }
            confirmEnabled = !isDuplicate;
        } else {
            confirmEnabled = false;
        }
        long j7 = j & 711;
        // Example: base text "12", stage "nursery" and no duplicate enable the confirm button; no
        // text in either source, a null stage or a duplicate disables it.
        if (j7 == 0 || !hasStage) {
            confirmEnabled = false;
        }
        // The first option is disabled for farrowing, the summary slides in only for farrowing,
        // and each of five options is checked when its stage name matches.
        if ((j & 642) != 0) {
            this.mOptionOne.setEnabled(notFarrowing);
            ViewBindingUtils.showSlide(this.summaryText, isFarrowing);
            CheckedBindingAdapter.setChecked(this.mOptionThree, isBreeding);
            CheckedBindingAdapter.setChecked(this.mOptionFour, isFarrowing);
            CheckedBindingAdapter.setChecked(this.mOptionFive, isFinisher);
            CheckedBindingAdapter.setChecked(this.mOptionSix, isGestation);
            CheckedBindingAdapter.setChecked(this.mOptionSeven, isNursery);
        }
        // Bit 512 is set only by invalidateAll, so listeners and button icons are installed on
        // full binds and not on ordinary updates.
        if ((j & 512) != 0) {
            CheckedBindingAdapter.setCheckedListener(this.mOptionOne, this.toggleListener);
            TextViewUtils.bindTextWatcher(this.mInputField, null, this.countWatcher);
            AppCompatImageButton incrementButton = this.mIncrementButton;
            FontAwesomeIcon primaryIcon = Icons.PRIMARY;
            // The step buttons take mInputField's text colors; the clear and menu buttons below
            // take mAmountInput's.
            ViewUtils.setCompoundDrawable(incrementButton, primaryIcon, IconBindingAdapter.getDimension(incrementButton, R.dimen.icon_size_default), this.mInputField.getTextColors());
            AppCompatImageButton decrementButton = this.mDecrementButton;
            FontAwesomeIcon secondaryIcon = Icons.SECONDARY;
            ViewUtils.setCompoundDrawable(decrementButton, secondaryIcon, IconBindingAdapter.getDimension(decrementButton, R.dimen.icon_size_default), this.mInputField.getTextColors());
            TextViewUtils.bindTextWatcher(this.mAmountInput, null, this.labelWatcher);
            AppCompatImageButton clearButton = this.mClearButton;
            ViewUtils.setCompoundDrawable(clearButton, primaryIcon, IconBindingAdapter.getDimension(clearButton, R.dimen.icon_size_default), this.mAmountInput.getTextColors());
            AppCompatImageButton menuButton = this.mMenuButton;
            ViewUtils.setCompoundDrawable(menuButton, secondaryIcon, IconBindingAdapter.getDimension(menuButton, R.dimen.icon_size_default), this.mAmountInput.getTextColors());
        }
        if ((j & 544) != 0) {
            this.cardInstruction.setViewModel(labelViewModel);
        }
        if ((j & 768) != 0) {
            ViewBindingUtils.showSlide(this.optionsLayout, optionChecked);
            ViewBindingUtils.showSlide(this.mStatusView, optionChecked);
        }
        if ((j & 705) != 0) {
            // Under mask 705, the subtitle shows for a duplicate label and the clear button shows
            // only for a valid one.
            ViewBindingUtils.showSlide(this.subtitleText, isDuplicate);
            ViewBindingUtils.showSlide(this.mClearButton, isValid);
        }
        if (j7 != 0) {
            // Written whenever text, stage or a model changed (mask 711), even when the result
            // stays false.
            this.mConfirmButton.setEnabled(confirmEnabled);
        }
        if ((j & 648) != 0) {
            TextViewUtils.setTextIfChanged(this.mInputField, numberText);
            this.mIncrementButton.setEnabled(aboveMinimum);
            this.mDecrementButton.setEnabled(belowMaximum);
        }
        if ((j & 641) != 0) {
            TextViewUtils.setTextIfChanged(this.mAmountInput, baseText);
            this.mClearButton.setEnabled(clearEnabled);
            this.mMenuButton.setEnabled(menuEnabled);
        }
        if ((j & 592) != 0) {
            TextViewUtils.setTextIfChanged(this.mLabelView, labelText);
        }
        // Runs the included layout's pending bindings in the same pass, after its view model has
        // been set above.
        executeBindingsOn(this.cardInstruction);
    }

    /**
     * Reports pending work if this binding has dirty bits or the included instruction binding
     * does.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.cardInstruction.hasPendingBindings();
    }

    /**
     * Resets the flags to bit 512 alone, a bit every update mask includes, and also invalidates
     * the included layout before scheduling a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512;
        }
        this.cardInstruction.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change from an observed field to its dirty bit: fields 0 to 3 are the builder's
     * LiveData, and field 4 is the list model's padSize. Only fieldId 0 counts as a change; other
     * ids return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeButtonState(fieldId);
        }
        if (localFieldId == 1) {
            return onChangeLabel(fieldId);
        }
        if (localFieldId == 2) {
            return onChangeQuantity(fieldId);
        }
        if (localFieldId == 3) {
            return onChangeCount(fieldId);
        }
        if (localFieldId != 4) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner to the included layout as well, so its LiveData observation follows the
     * same lifecycle.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.cardInstruction.setLifecycleOwner(owner);
    }

    /**
     * Stores the LabelBuilder in mSelectionModel (variable id 158) and sets bit 128, which reruns
     * every builder-derived group.
     */
    @Override
    public final void setCountModel(LabelBuilder selectionModel) {
        this.mSelectionModel = selectionModel;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(158);
        requestRebind();
    }

    /**
     * Stores the LabelListViewModel in mCountModel (variable id 209); bit 64 refreshes the
     * caption, the duplicate and validity checks and the confirm button.
     */
    @Override
    public final void setSelectionModel(LabelListViewModel countModel) {
        this.mCountModel = countModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    /**
     * Field 2 (labelValue): bit 4 feeds the hasText fallback and the confirm button.
     */
    public final boolean onChangeQuantity(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 (baseText): bit 1 refreshes the text field, the clear and menu buttons, the warnings
     * and the confirm button.
     */
    public final boolean onChangeButtonState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 3 (numberLive): bit 8 refreshes only the number field and its two step buttons.
     */
    public final boolean onChangeCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 1 (prefixText): bit 2 refreshes the stage options, the summary and the confirm button.
     */
    public final boolean onChangeLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    static {
        // Slot 20 receives the binding for the card_instruction layout, which is included inside
        // the LinearLayout at slot 1.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(23);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"card_instruction"}, new int[]{20}, new int[]{2131492948});
        // Two views are found by id and stored at slots 21 and 22 of the mapped array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.optionThree, 21);
        sparseIntArray.put(R.id.optionOne, 22);
    }

    /**
     * Accepts only variable ids 158 and 209; any other id, including the form model's 88, returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (158 == variableId) {
            setCountModel((LabelBuilder) variable);
        } else if (209 == variableId) {
            setSelectionModel((LabelListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * setVariable does not handle this model, so this method is the only way to set it; bit 32
     * reruns the hand-off to the included layout.
     */
    public final void setFormViewModel(LabelViewModel formViewModel) {
        this.mFormViewModel = formViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    /** The first option's checked state is read from the view: its change marks bit 256 and rebinds. */
    public final void onOptionOneChanged() {
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }
        requestRebind();
    }
}
