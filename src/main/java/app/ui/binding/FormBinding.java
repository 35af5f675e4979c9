/*
 * Binds a registration form's views to two observable sources: a LabelBuilder view model for the
 * name, count, quantity, option and reminder fields, and a LabelListViewModel list state for the
 * group title, status text and option visibility. Setters and change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under a
 * lock, reads only the values whose bits are set, and writes only the affected views. Each
 * observable it reads is registered under a local field id from 0 to 8, so a later change comes
 * back through onFieldChange as the matching dirty bit, and the included header binding is
 * invalidated, given the lifecycle owner and executed alongside.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

import app.databinding.adapters.ViewUtils;
import app.databinding.text.CheckedBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.NumberTextAdapter;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.EntryListModel;
import app.pigs.LabelBuilder;
import app.pigs.LabelListViewModel;
import app.ui4.FormViewModel;
import app.ui4.PenReminderKind;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

/**
 * Dirty bits: 0x1 to 0x100 mark changes in the observables registered under local ids 0 to 8,
 * 0x200 a new list state, 0x400 a new view model and 0x800 a full invalidation. Bits from 0x1000
 * to 0x80000 live only inside one executeBindings pass and record whether derived values were
 * null, present or positive.
 */
public final class FormBinding extends RegistrationFormBinding {
    /**
     * Twenty binding slots; the view in slot 11 holds one included layout whose binding is placed
     * in slot 17.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(20);
    /**
     * Views located by resource id rather than by binding tag, mapped to slots 18 and 19; no
     * values are bound to them here.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Fixed listeners, created with indexes 0 to 3, attached once during a full invalidation to
     * the three text inputs and to option one.
     */
    public final ChangeListener mOldVmCheckChangedListener;
    public final ChangeListener mOldVmOptionTwoChangedListener;
    public final ChangeListener mOldVmOptionThreeChangedListener;
    public final ChangeListener mOldVmOptionFourChangedListener;
    /**
     * Pending-change bits, read and written only while synchronized on this; zero means nothing
     * needs rebinding.
     */
    public long mDirtyFlags;
    /**
     * Slot 3 text view that receives the plural reminder text.
     */
    public final TextView mboundView3;

    static {
        INCLUDES.setIncludes(11, new String[]{"partial_alpha_numeric_input_type"}, new int[]{17}, new int[]{R.layout.partial_alpha_numeric_input_type});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131297811, 18);
        VIEWS_WITH_IDS.put(2131297810, 19);
    }

    public FormBinding(View view) {
        // mapBindings walks the view tree once and returns the 20-slot array that the private
        // constructor casts by index.
        this(view, ViewDataBinding.mapBindings(null, view, 20, INCLUDES, VIEWS_WITH_IDS));
    }

    public final TextView nameLabel;
    public final TextView registrationOptionLabel;
    public final EditText nameView;
    public final MaterialButton confirmButton;
    public final EditText numberView;
    public final EditText quantityInput;
    public final AppCompatImageButton quantityMinusButton;
    public final AppCompatImageButton quantityPlusButton;
    public final AppCompatImageButton numberMinusButton;
    public final AppCompatImageButton numberPlusButton;
    public final RadioGroup registrationOptionGroup;
    public final AppCompatRadioButton registrationOptionOne;
    public final AppCompatRadioButton registrationOptionTwo;
    public final TextView statusLabel;

    private FormBinding(View view, Object[] objArr) {
        // Slot indexes must match the layout: the superclass gets the same views that the fields
        // below keep, with slot 17 as the included header binding and slots 18 and 19 as the
        // id-mapped views.
        super(null, view, (SwitchRowBinding) objArr[17], (TextView) objArr[1], (TextView) objArr[7], (EditText) objArr[12], (MaterialButton) objArr[16], (EditText) objArr[5], (EditText) objArr[14], (AppCompatImageButton) objArr[13], (AppCompatImageButton) objArr[15], (AppCompatImageButton) objArr[4], (AppCompatImageButton) objArr[6], (TextView) objArr[19], (TextView) objArr[18], (RadioGroup) objArr[8], (AppCompatRadioButton) objArr[10], (AppCompatRadioButton) objArr[9], (TextView) objArr[2]);
        this.nameLabel = (TextView) objArr[1];
        this.registrationOptionLabel = (TextView) objArr[7];
        this.nameView = (EditText) objArr[12];
        this.confirmButton = (MaterialButton) objArr[16];
        this.numberView = (EditText) objArr[5];
        this.quantityInput = (EditText) objArr[14];
        this.quantityMinusButton = (AppCompatImageButton) objArr[13];
        this.quantityPlusButton = (AppCompatImageButton) objArr[15];
        this.numberMinusButton = (AppCompatImageButton) objArr[4];
        this.numberPlusButton = (AppCompatImageButton) objArr[6];
        this.registrationOptionGroup = (RadioGroup) objArr[8];
        this.registrationOptionOne = (AppCompatRadioButton) objArr[10];
        this.registrationOptionTwo = (AppCompatRadioButton) objArr[9];
        this.statusLabel = (TextView) objArr[2];
        this.mOldVmCheckChangedListener = new ChangeListener(this, 0);
        this.mOldVmOptionTwoChangedListener = new ChangeListener(this, 1);
        this.mOldVmOptionThreeChangedListener = new ChangeListener(this, 2);
        this.mOldVmOptionFourChangedListener = new ChangeListener(this, 3);
        this.mDirtyFlags = -1L;
        // Registers the included header as a child binding so it is rebound along with this one.
        ViewDataBinding headerBinding = this.headerBinding;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        // Clears the tags that mapBindings used to locate each bound view.
        this.nameLabel.setTag(null);
        this.registrationOptionLabel.setTag(null);
        this.nameView.setTag(null);
        ((ScrollView) objArr[0]).setTag(null);
        ((LinearLayoutCompat) objArr[11]).setTag(null);
        TextView textView = (TextView) objArr[3];
        this.mboundView3 = textView;
        textView.setTag(null);
        this.confirmButton.setTag(null);
        this.numberView.setTag(null);
        this.quantityInput.setTag(null);
        this.quantityMinusButton.setTag(null);
        this.quantityPlusButton.setTag(null);
        this.numberMinusButton.setTag(null);
        this.numberPlusButton.setTag(null);
        this.registrationOptionGroup.setTag(null);
        this.registrationOptionOne.setTag(null);
        this.registrationOptionTwo.setTag(null);
        this.statusLabel.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(view);
        // Forces the first pass: bit 0x800 is part of every mask in executeBindings, so every view
        // is written and the one-time listener and icon setup runs.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            pending = this.mDirtyFlags != 0;
        }
        // Still pending if this binding has dirty bits or the header binding has its own pending
        // work.
        return pending || this.headerBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x800 alone already selects every update in
            // executeBindings.
            this.mDirtyFlags = 2048L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field id to its dirty bit: id n sets bit 1 << n, so id 5 (the quantity
        // LiveData) sets 32 and id 8 (the label options) sets 256. Only fieldId 0 counts as a
        // change, and returning true tells the framework to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onVmTitleChanged(fieldId);
            case 1:
                return onVmSubtitleChanged(fieldId);
            case 2:
                return onVmCountChanged(fieldId);
            case 3:
                return onVmHintChanged(fieldId);
            case 4:
                return onVmEnabledChanged(fieldId);
            case 5:
                return onVmErrorChanged(fieldId);
            case 6:
                return onVmValueChanged(fieldId);
            case 7:
                return onVmLabelChanged(fieldId);
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 256;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The header gets the same owner so its LiveData observers follow this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.ui.binding.RegistrationFormBinding
    public final void setViewModel(LabelBuilder labelBuilder) {
        // Bit 0x400 is in every view-model mask, so every view-model-driven view is recomputed;
        // variable 158 matches the id accepted in setVariable.
        this.viewModel = labelBuilder;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(158);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LabelListViewModel labelListViewModel = this.listState;
        LabelBuilder labelBuilder = this.viewModel;
        String nameLabelText;
        FormViewModel baseOptions;
        boolean previousLabelMissing;
        LabelBuilder previousLabel;
        // List-state values: the previous label (0xa02: its index, a new list state or a full
        // pass), the group title (0xb00) and the base options (0xe80).
        if ((0xf82L & dirtyFlags) != 0L) {
            long previousLabelFlags = dirtyFlags & 0xa02L;
            if (previousLabelFlags != 0L) {
                if (labelListViewModel != null) {
                    previousLabel = labelListViewModel.previousLabel();
                } else {
                    previousLabel = null;
                }
                // Records whether a previous label exists as 0x20000 or 0x10000; the latter causes
                // its index to be read below for option visibility.
                previousLabelMissing = previousLabel == null;
                if (previousLabelFlags != 0L) {
                    if (previousLabelMissing) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                previousLabel = null;
                previousLabelMissing = false;
            }
            if ((dirtyFlags & 0xb00L) != 0L) {
                EntryListModel lastGroup;
                FormViewModel labelOptions;
                if (labelListViewModel != null) {
                    lastGroup = labelListViewModel.lastGroup();
                    labelOptions = labelListViewModel.labelOptions;
                } else {
                    lastGroup = null;
                    labelOptions = null;
                }
                // Registered before reading, so a change in these options comes back as field 8
                // (bit 0x100) and the title is rebuilt.
                updateRegistration(8, labelOptions);
                // Spacing falls back to 0 without options, and with no last group the format
                // argument is null.
                CharSequence groupName = lastGroup != null ? lastGroup.getTruncatedName(labelOptions == null ? 0 : labelOptions.spacing.get()) : null;
                nameLabelText = this.nameLabel.getResources().getString(2131886468, groupName);
            } else {
                nameLabelText = null;
            }
            if ((dirtyFlags & 0xe80L) != 0L) {
                if (labelListViewModel != null) {
                    baseOptions = labelListViewModel.baseOptions;
                } else {
                    baseOptions = null;
                }
                // Registered as field 7 (bit 0x80) so a spacing change in these options rebuilds
                // the status text.
                updateRegistration(7, baseOptions);
            } else {
                baseOptions = null;
            }
        } else {
            nameLabelText = null;
            previousLabel = null;
            previousLabelMissing = false;
            baseOptions = null;
        }
        boolean canDecreaseCount;
        boolean canIncreaseCount;
        CharSequence maxCountText;
        CharSequence countText;
        boolean checked;
        boolean unchecked;
        boolean hasCount;
        boolean canDecreaseMaxCount;
        boolean textMissing;
        String text;
        androidx.lifecycle.LiveData hintLive;
        boolean canIncreaseMaxCount;
        String hint;
        String statusText;
        // View-model values; each block re-registers the observable it reads so later changes
        // return under the same field id.
        if ((0xeedL & dirtyFlags) != 0L) {
            long textFlags = dirtyFlags & 0xc01L;
            if (textFlags != 0L) {
                androidx.lifecycle.LiveData textLive;
                if (labelBuilder != null) {
                    textLive = labelBuilder.textLive;
                } else {
                    textLive = null;
                }
                // The text LiveData is field 0; a non-null value sets 0x4000 so the plural
                // reminder text is built below.
                updateLiveDataRegistration(0, textLive);
                if (textLive != null) {
                    text = (String) textLive.getValue();
                } else {
                    text = null;
                }
                textMissing = text == null;
                if (textFlags != 0L) {
                    if (textMissing) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                text = null;
                textMissing = false;
            }
            // The mask also holds the hint bit, because the confirm button depends on both the
            // count and the hint.
            long countFlags = dirtyFlags & 0xc0cL;
            if (countFlags != 0L) {
                androidx.lifecycle.LiveData indexLive;
                if (labelBuilder != null) {
                    indexLive = labelBuilder.indexLive;
                } else {
                    indexLive = null;
                }
                updateLiveDataRegistration(2, indexLive);
                Integer count;
                if (indexLive != null) {
                    count = (Integer) indexLive.getValue();
                } else {
                    count = null;
                }
                // safeUnbox turns a null count into 0, which disables minus, enables plus and
                // leaves hasCount false.
                int countValue = ViewDataBinding.safeUnbox(count);
                if ((dirtyFlags & 0xc04L) != 0L) {
                    // Example: count 1 disables minus and enables plus, 9999 does the reverse, and
                    // 5 enables both.
                    canDecreaseCount = countValue > 1;
                    canIncreaseCount = countValue < 9999;
                } else {
                    canDecreaseCount = false;
                    canIncreaseCount = false;
                }
                // A positive count sets 0x80000, which makes the hint be read below for the
                // confirm button.
                hasCount = countValue > 0;
                if (countFlags != 0L) {
                    if (hasCount) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xc04L) != 0L) {
                    NumberTextAdapter.formatNumber(this.numberView, count);
                    countText = NumberTextAdapter.formatNumber(this.numberView, count);
                } else {
                    countText = null;
                }
            } else {
                countText = null;
                hasCount = false;
                canDecreaseCount = false;
                canIncreaseCount = false;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                if (labelBuilder != null) {
                    hintLive = labelBuilder.hintLive;
                } else {
                    hintLive = null;
                }
                updateLiveDataRegistration(3, hintLive);
                if (hintLive != null) {
                    hint = (String) hintLive.getValue();
                } else {
                    hint = null;
                }
            } else {
                hintLive = null;
                hint = null;
            }
            if ((dirtyFlags & 0xc20L) != 0L) {
                androidx.lifecycle.LiveData maxCountLive;
                if (labelBuilder != null) {
                    maxCountLive = labelBuilder.maxCountLive;
                } else {
                    maxCountLive = null;
                }
                updateLiveDataRegistration(5, maxCountLive);
                Integer maxCount;
                if (maxCountLive != null) {
                    maxCount = (Integer) maxCountLive.getValue();
                } else {
                    maxCount = null;
                }
                // The quantity stepper uses the same bounds: minus needs a value above 1 and plus
                // a value below 9999, with null read as 0.
                int maxCountValue = ViewDataBinding.safeUnbox(maxCount);
                NumberTextAdapter.formatNumber(this.quantityInput, maxCount);
                maxCountText = NumberTextAdapter.formatNumber(this.quantityInput, maxCount);
                canDecreaseMaxCount = maxCountValue > 1;
                canIncreaseMaxCount = maxCountValue < 9999;
            } else {
                maxCountText = null;
                canIncreaseMaxCount = false;
                canDecreaseMaxCount = false;
            }
            if ((dirtyFlags & 0xc40L) != 0L) {
                ObservableBoolean enabledFlag;
                if (labelBuilder != null) {
                    enabledFlag = labelBuilder.enabledFlag;
                } else {
                    enabledFlag = null;
                }
                // The boolean is field 6; option one shows its value and option two the opposite,
                // so a null flag leaves option one unchecked and option two checked.
                updateRegistration(6, enabledFlag);
                if (enabledFlag != null) {
                    checked = enabledFlag.get();
                } else {
                    checked = false;
                }
                unchecked = !checked;
            } else {
                checked = false;
                unchecked = false;
            }
            if ((dirtyFlags & 0xe80L) != 0L) {
                // Pads the base text by the base options' spacing, or by 0 without them, then
                // formats it into a string resource.
                CharSequence baseText = labelBuilder != null ? labelBuilder.padBaseText(baseOptions == null ? 0 : baseOptions.spacing.get()) : null;
                statusText = this.statusLabel.getResources().getString(2131888119, baseText);
            } else {
                statusText = null;
            }
        } else {
            countText = null;
            maxCountText = null;
            checked = false;
            statusText = null;
            canIncreaseMaxCount = false;
            canDecreaseCount = false;
            canIncreaseCount = false;
            unchecked = false;
            hintLive = null;
            text = null;
            textMissing = false;
            canDecreaseMaxCount = false;
            hasCount = false;
            hint = null;
        }
        String pluralText;
        // Set only when the text was non-null, so getPluralName receives an actual value.
        if ((dirtyFlags & 0x4000L) != 0L) {
            pluralText = PenReminderKind.getPluralName(getRoot().getContext(), text);
        } else {
            pluralText = null;
        }
        boolean hasHint;
        // The hint is fetched again because the count bits can be set while the hint block above
        // did not run; a null or empty hint counts as none.
        if ((dirtyFlags & 0x80000L) != 0L) {
            if (labelBuilder != null) {
                hintLive = labelBuilder.hintLive;
            }
            updateLiveDataRegistration(3, hintLive);
            if (hintLive != null) {
                hint = (String) hintLive.getValue();
            }
            hasHint = (hint != null ? hint.length() : 0) > 0;
        } else {
            hasHint = false;
        }
        // With a previous label present, its index LiveData is registered as field 1 on every such
        // pass, so the registration follows whichever label is now previous.
        long previousIndexFlags = dirtyFlags & 0x10000L;
        Integer previousIndex;
        boolean previousIndexMissing;
        if (previousIndexFlags != 0L) {
            if (labelListViewModel != null) {
                previousLabel = labelListViewModel.previousLabel();
            }
            androidx.lifecycle.LiveData previousIndexLive;
            if (previousLabel != null) {
                previousIndexLive = previousLabel.indexLive;
            } else {
                previousIndexLive = null;
            }
            updateLiveDataRegistration(1, previousIndexLive);
            if (previousIndexLive != null) {
                previousIndex = (Integer) previousIndexLive.getValue();
            } else {
                previousIndex = null;
            }
            previousIndexMissing = previousIndex == null;
            if (previousIndexFlags != 0L) {
                dirtyFlags |= previousIndexMissing ? 8192L : 4096L;
            }
        } else {
            previousIndex = null;
            previousIndexMissing = false;
        }
        boolean textChanged = (dirtyFlags & 0xc01L) != 0L;
        // The reminder shows the plural name when the text exists and is cleared when it is null.
        String reminderText = textChanged ? textMissing ? null : pluralText : null;
        long countChangeFlags = dirtyFlags & 0xc0cL;
        // Confirm is enabled only for a positive count with a non-empty hint, e.g. count 2 and
        // hint "A"; count 0 disables it whatever the hint.
        boolean confirmEnabled = countChangeFlags != 0L ? hasCount ? hasHint : false : false;
        // Options show when there is no previous label or its index is null or 0; a previous label
        // at index 3 hides both the label and the radio group. Without the 0xa02 bits they are
        // left as they are.
        boolean optionsVisible = (dirtyFlags & 0x10000L) != 0L && (previousIndexMissing ? 0 : previousIndex.intValue()) == 0;
        long previousLabelChangeFlags = dirtyFlags & 0xa02L;
        if (previousLabelChangeFlags != 0L) {
            if (previousLabelMissing) {
                optionsVisible = true;
            }
        } else {
            optionsVisible = false;
        }
        if ((dirtyFlags & 0xb00L) != 0L) {
            TextViewUtils.setText(this.nameLabel, nameLabelText);
        }
        if (previousLabelChangeFlags != 0L) {
            VisibilityBindingAdapter.setVisible(this.registrationOptionLabel, optionsVisible);
            VisibilityBindingAdapter.setVisible(this.registrationOptionGroup, optionsVisible);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            TextViewUtils.setText(this.nameView, hint);
        }
        // One-time setup on a full pass: watchers on the three inputs, stepper icons sized from
        // one dimension resource and tinted with their paired input's text colors, and the checked
        // listener on option one.
        if ((dirtyFlags & 0x800L) != 0L) {
            TextViewUtils.setTextWatcher(this.nameView, null, this.mOldVmCheckChangedListener);
            TextViewUtils.setTextWatcher(this.numberView, null, this.mOldVmOptionTwoChangedListener);
            TextViewUtils.setTextWatcher(this.quantityInput, null, this.mOldVmOptionThreeChangedListener);
            AppCompatImageButton quantityMinusButton = this.quantityMinusButton;
            FontAwesomeIcon removeIcon = Icons.REMOVE;
            CompoundDrawableHelper.setImageIcon(quantityMinusButton, removeIcon, ViewUtils.getDimensionSize(quantityMinusButton, 2131165385), this.quantityInput.getTextColors());
            AppCompatImageButton quantityPlusButton = this.quantityPlusButton;
            FontAwesomeIcon addIcon = Icons.ADD;
            CompoundDrawableHelper.setImageIcon(quantityPlusButton, addIcon, ViewUtils.getDimensionSize(quantityPlusButton, 2131165385), this.quantityInput.getTextColors());
            AppCompatImageButton numberMinusButton = this.numberMinusButton;
            CompoundDrawableHelper.setImageIcon(numberMinusButton, removeIcon, ViewUtils.getDimensionSize(numberMinusButton, 2131165385), this.numberView.getTextColors());
            AppCompatImageButton numberPlusButton = this.numberPlusButton;
            CompoundDrawableHelper.setImageIcon(numberPlusButton, addIcon, ViewUtils.getDimensionSize(numberPlusButton, 2131165385), this.numberView.getTextColors());
            CheckedBindingAdapter.setListener(this.registrationOptionOne, this.mOldVmOptionFourChangedListener);
        }
        if (textChanged) {
            TextViewUtils.setText(this.mboundView3, reminderText);
        }
        if (countChangeFlags != 0L) {
            this.confirmButton.setEnabled(confirmEnabled);
        }
        // Number text and its stepper buttons change together so the enabled states always match
        // the shown count.
        if ((dirtyFlags & 0xc04L) != 0L) {
            TextViewUtils.setText(this.numberView, countText);
            this.numberMinusButton.setEnabled(canDecreaseCount);
            this.numberPlusButton.setEnabled(canIncreaseCount);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            TextViewUtils.setText(this.quantityInput, maxCountText);
            this.quantityMinusButton.setEnabled(canDecreaseMaxCount);
            this.quantityPlusButton.setEnabled(canIncreaseMaxCount);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            // The two options are set as opposites from one boolean.
            CheckedBindingAdapter.setChecked(this.registrationOptionOne, checked);
            CheckedBindingAdapter.setChecked(this.registrationOptionTwo, unchecked);
        }
        if ((dirtyFlags & 0xe80L) != 0L) {
            TextViewUtils.setText(this.statusLabel, statusText);
        }
        // Runs the header's pending bindings after this binding's own views are written.
        executeBindingsOn(this.headerBinding);
    }

    /**
     * Field 0, the text LiveData, maps to bit 0x1; any other fieldId is ignored.
     */
    public final boolean onVmTitleChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Field 1, the previous label's index LiveData, maps to bit 0x2.
     */
    public final boolean onVmSubtitleChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Field 2, the count LiveData, maps to bit 0x4.
     */
    public final boolean onVmCountChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Field 3, the hint LiveData, maps to bit 0x8.
     */
    public final boolean onVmHintChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Field 4 maps to bit 0x10.
     */
    public final boolean onVmEnabledChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Field 5, the quantity LiveData, maps to bit 0x20.
     */
    public final boolean onVmErrorChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Field 6, the enabled ObservableBoolean, maps to bit 0x40.
     */
    public final boolean onVmValueChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Field 7, the base options, maps to bit 0x80.
     */
    public final boolean onVmLabelChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (158 == variableId) {
            setViewModel((LabelBuilder) variable);
        } else if (209 == variableId) {
            setBarnLayout((LabelListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setBarnLayout(LabelListViewModel barnLayout) {
        // Bit 0x200 selects every list-state update: previous-label visibility, the group title
        // and the status text.
        this.listState = barnLayout;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
