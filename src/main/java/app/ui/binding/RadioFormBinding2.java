/*
 * Setting either model ORs a bit into dirtyFlags and requests a rebind. Changes to the observed
 * count, pad mode and minimum arrive through onFieldChange and set their own bits.
 * executeBindings() snapshots those bits, recomputes only the values whose inputs changed and
 * writes them to the views, then passes the label model to includedCard and flushes it.
 * invalidateAll() sets bit 32, which every mask contains, so a full pass touches every view and
 * also installs the text watcher and the button icons.
 */
package app.ui.binding;

import app.databinding.adapters.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.NumberTextAdapter;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Icons;
import app.pigs.LabelListViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

/**
 * Binds a LabelListViewModel count stepper with three mode radios, and passes a LabelViewModel to
 * an included instruction card.
 */
public final class RadioFormBinding2 extends app.ui.binding.RadioFormBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Passed as the last argument of setTextWatcher on the full rebind, which registers it as the
     * input field's text-change listener.
     */
    public final A.a_2 callback = new A.a_2(12, this);
	/**
	 * The constructor's call to invalidateAll() overwrites this with 32.
	 */
	public long dirtyFlags = -1L;
    /**
     * Binding of the included card; it shares this binding's lifecycle owner and is invalidated
     * and flushed along with it.
     */
    public final app.ui.binding.ViewModelBindingBase includedCard;
    public final MaterialCardView cardView;

    static {
        // Fifteen slots in all: the LinearLayoutCompat at slot 1 includes card_instruction, and
        // that layout's binding lands in slot 10.
        INCLUDES.setIncludes(1, new String[]{"card_instruction"}, new int[]{10}, new int[]{R.layout.card_instruction});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Id-only views are mapped to slots 11 to 14, after the included card.
        VIEWS_WITH_IDS.put(2131296479, 11);
        VIEWS_WITH_IDS.put(2131296847, 12);
        VIEWS_WITH_IDS.put(2131297621, 13);
        VIEWS_WITH_IDS.put(2131296846, 14);
    }

    /**
     * Maps the inflated tree into fifteen slots, resolving the include and the id-only views, then
     * runs the private constructor.
     */
    public RadioFormBinding2(View root) {
        this(root, mapBindings(null, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }

    private RadioFormBinding2(View root, Object[] includes) {
        super(null, root, (AppCompatRadioButton) includes[7], (AppCompatEditText) includes[3], (AppCompatImageButton) includes[2], 
        (AppCompatImageButton) includes[4], (AppCompatRadioButton) includes[8], (RadioGroup) includes[13], 
        (MaterialButton) includes[9], (AppCompatRadioButton) includes[6]);
        // Tags that marked the bound views for mapping are cleared once the views are found.
        this.firstRadio.setTag(null);
        this.inputField.setTag(null);
        this.clearButton.setTag(null);
        this.saveButton.setTag(null);
        this.secondRadio.setTag(null);
        ((ScrollView) includes[0]).setTag(null);
        ((LinearLayoutCompat) includes[1]).setTag(null);
        this.includedCard = (app.ui.binding.ViewModelBindingBase) includes[10];
        if (this.includedCard != null) {
            // Registers the included binding as a child of this one.
            setContainedBinding(this.includedCard);
        }
        this.cardView = (MaterialCardView) includes[5];
        this.cardView.setTag(null);
        this.submitButton.setTag(null);
        this.thirdRadio.setTag(null);
        TextView label = (TextView) includes[11];
        TextView pigCode = (TextView) includes[12];
        TextView count = (TextView) includes[14];
        // Stores this binding as the root view's tag, which is where the framework looks up an
        // existing binding for that view.
        setRootTag(root);
        // includedCard must be assigned before this call, because invalidateAll() calls includedCard.L().
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsInternal;
        // Taken and cleared in one locked step, so a change that lands mid-pass is kept for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlagsInternal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LabelViewModel viewModel = this.viewModel;
        LabelListViewModel itemModel = this.itemModel;
        // Only bit 8 (setViewModel) and bit 32 (full rebind) push the label model into the
        // included card.
        long viewModelFlags = 0x28L & dirtyFlagsInternal;
        boolean showCard;
        boolean canIncrease;
        boolean canSubmit;
        boolean secondChecked;
        boolean canDecrease;
        CharSequence countText;
        boolean firstChecked;
        boolean thirdChecked;
        // 0x37 is every bit except 8, so any change to the item model or its observed fields needs
        // at least one derived value.
        if ((0x37L & dirtyFlagsInternal) != 0L) {
            // Count-based values depend on the count (bit 1), the minimum (bit 4), a new item
            // model (bit 16) or a full rebind.
            if ((dirtyFlagsInternal & 0x35L) != 0L) {
                androidx.lifecycle.LiveData countLiveData;
                ObservableInt minCount;
                if (itemModel != null) {
                    countLiveData = itemModel.count;
                    minCount = itemModel.minCount;
                } else {
                    countLiveData = null;
                    minCount = null;
                }
                // Registering again on each pass moves the listeners to the current model's
                // fields; a null unregisters slot 0 or slot 2.
                updateLiveDataRegistration(0, countLiveData);
                updateRegistration(2, minCount);
                Integer count;
                if (countLiveData != null) {
                    count = (Integer) countLiveData.getValue();
                } else {
                    count = null;
                }
                int min;
                if (minCount != null) {
                    min = minCount.get();
                } else {
                    min = 0;
                }
                // 0x31 leaves out bit 4, because the text, the card and the add button depend on
                // the count alone, not on the minimum.
                long countFlags = dirtyFlagsInternal & 0x31L;
                if (countFlags != 0L) {
                    NumberTextAdapter.formatNumber(inputField, count);
                    countText = NumberTextAdapter.formatNumber(inputField, count);
                } else {
                    countText = null;
                }
                // A null count unboxes to 0, so the card hides and adding stays allowed; with a
                // minimum of 0, submit and remove are both off.
                int countValue = ViewDataBinding.safeUnbox(count);
                int minPlusOne = min + 1;
                if (countFlags != 0L) {
                    // Example: a count of 5 shows the card and allows adding, 99 disables adding,
                    // and 1 hides the card.
                    showCard = countValue > 1;
                    canIncrease = countValue < 99;
                } else {
                    showCard = false;
                    canIncrease = false;
                }
                // With a minimum of 3: a count of 3 blocks submit and remove, 4 allows submit but
                // not remove, and 5 allows both.
                canSubmit = countValue > min;
                canDecrease = countValue > minPlusOne;
            } else {
                countText = null;
                canDecrease = false;
                canSubmit = false;
                showCard = false;
                canIncrease = false;
            }
            // Radio state depends on pad mode (bit 2), a new item model or a full rebind, and
            // never on the count.
            if ((dirtyFlagsInternal & 0x32L) != 0L) {
                ObservableInt padMode;
                if (itemModel != null) {
                    padMode = itemModel.padMode;
                } else {
                    padMode = null;
                }
                updateRegistration(1, padMode);
                int mode;
                if (padMode != null) {
                    mode = padMode.get();
                } else {
                    mode = 0;
                }
                // Mode 1 checks the first radio, 2 the second and 0 the third; any other mode, or
                // no item model, leaves all three unchecked.
                if (itemModel != null) {
                    secondChecked = mode == 2;
                    firstChecked = mode == 1;
                    thirdChecked = mode == 0;
                } else {
                    secondChecked = false;
                    thirdChecked = false;
                    firstChecked = false;
                }
            } else {
                secondChecked = false;
                thirdChecked = false;
                firstChecked = false;
            }
        } else {
            countText = null;
            secondChecked = false;
            thirdChecked = false;
            canDecrease = false;
            firstChecked = false;
            canSubmit = false;
            showCard = false;
            canIncrease = false;
        }
        // All three radios are written together, so the one checked before is cleared when the
        // mode moves.
        if ((dirtyFlagsInternal & 0x32L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(firstRadio, firstChecked);
            CompoundButtonBindingAdapter.setChecked(secondRadio, secondChecked);
            CompoundButtonBindingAdapter.setChecked(thirdRadio, thirdChecked);
        }
        if ((dirtyFlagsInternal & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(inputField, countText);
            // saveButton, which gets the add icon below, is enabled only while the count is under
            // 99.
            this.saveButton.setEnabled(canIncrease);
            VisibilityBindingAdapter.visibleIf(cardView, showCard);
        }
        // Runs only on a full rebind, since the watcher and the icons do not depend on any model
        // value.
        if ((0x20L & dirtyFlagsInternal) != 0L) {
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, callback);
            AppCompatImageButton clearButton = this.clearButton;
            CompoundDrawableHelper.setImageIcon(clearButton, Icons.REMOVE, ViewUtils.getDimension(clearButton, R.dimen.icon_size_default), inputField.getTextColors());
            MaterialButton saveButton = this.saveButton;
            CompoundDrawableHelper.setImageIcon(saveButton, Icons.ADD, ViewUtils.getDimension(saveButton, R.dimen.icon_size_default), inputField.getTextColors());
        }
        // Remove and submit depend on the minimum as well, so they use 0x35 rather than 0x31.
        if ((dirtyFlagsInternal & 0x35L) != 0L) {
            this.clearButton.setEnabled(canDecrease);
            submitButton.setEnabled(canSubmit);
        }
        if (viewModelFlags != 0L) {
            includedCard.setViewModel(viewModel);
        }
        // Runs on every pass, whatever bits were set, so the included card's own pending changes
        // are applied along with this binding's.
        executeBindingsOn(includedCard);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included card also counts as pending here.
        if (includedCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed, since bit 32 already covers every partial bit.
            dirtyFlags = 32L;
        }
        this.includedCard.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the count LiveData, slot 1 the pad mode and slot 2 the minimum, matching the
        // registrations in executeBindings(); only field id 0 marks a change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
                return false;
            }
            return onChangePadMode(fieldId);
        }
        return onChangeCount(fieldId);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(LabelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        // Uses the same id that setVariable() maps to this setter, so observers of that property
        // are told of the change.
        notifyPropertyChanged(88);
        requestRebind();
    }

    public final boolean onChangeCount(int fieldId) {
        // Marks bit 1, which recomputes the text, the card, both buttons and the submit state.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePadMode(int fieldId) {
        // Marks bit 2, which rechecks the three radios.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final void setItemModel(LabelListViewModel itemModel) {
        this.itemModel = itemModel;
        synchronized (this) {
            // Bit 16 is in every item-model mask, so a new model refreshes all count and radio
            // state and re-registers its observables.
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 88 sets the label model and 209 the item model; any other id is reported as not
        // handled.
        boolean variableSet = true;
        if (88 == variableId) {
            setViewModel((LabelViewModel) variable);
        } else if (209 == variableId) {
            setItemModel((LabelListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
