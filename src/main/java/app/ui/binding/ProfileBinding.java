/*
 * Binds a profile form of labels and text fields to a WeightUnitViewModel and an editable flag.
 * Setters, field-change callbacks and invalidateAll set bits in dirtyFlags under the instance
 * lock. executeBindings takes those bits, re-reads only the LiveData and ObservableBoolean sources
 * whose own bit, or the model, editable or full-rebind bit, is set, and pushes the values into the
 * views. There is one bit per observed source, 0x1 to 0x200 in registration order, plus 0x400 for
 * editable, 0x800 for the model and 0x1000 for a full rebind. Eight ClickDispatcher listeners are
 * attached as text watchers, one per input field.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import eu.renrinex.android.R;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.WeightUnitViewModel;
import app.ui4.ClientUtils;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public final class ProfileBinding extends EditFormBinding5 {
    /**
     * May be null; then every LiveData read yields null and root visibility depends on the
     * editable flag alone.
     */
    public WeightUnitViewModel formModel;

    public static final SparseIntArray VIEW_ID_MAP;
    static {
        // Views with no binding expressions are found by id into slots 15 to 22 of the 23-slot
        // array; slot 0 is the root and slots 1 to 14 are bound views.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.filterRow, 15);
        VIEW_ID_MAP.put(R.id.sortRow, 16);
        VIEW_ID_MAP.put(R.id.errorView, 17);
        VIEW_ID_MAP.put(R.id.filterError, 18);
        VIEW_ID_MAP.put(R.id.sortError, 19);
        VIEW_ID_MAP.put(R.id.widthError, 20);
        VIEW_ID_MAP.put(R.id.profileImage, 21);
        VIEW_ID_MAP.put(R.id.fileButton, 22);
    }

    public final ConstraintLayout rootLayout;

    public final TextView titleView;

    /**
     * There is one dispatcher per input, given ids 0 to 7, and each is attached as a text watcher
     * in the full-rebind branch of executeBindings.
     */
    public final ClickDispatcher listener0;
    public final ClickDispatcher listener1;
    public final ClickDispatcher listener2;
    public final ClickDispatcher listener3;
    public final ClickDispatcher listener4;
    public final ClickDispatcher listener5;
    public final ClickDispatcher listener6;
    public final ClickDispatcher listener7;

    /**
     * Bit layout: 0x1 visible, 0x2 fourthInputText, 0x4 firstInputText, 0x8 sixthInputText, 0x10
     * maxValue, 0x20 hintText, 0x40 ninthInputText, 0x80 useKilograms, 0x100 sortOrder, 0x200
     * thirdInputText, 0x400 editable, 0x800 model, 0x1000 full rebind.
     */
    public long dirtyFlags;

    public ProfileBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 23, null, VIEW_ID_MAP));
    }

    public final TextView firstLabel;
    public final EditText firstInput;
    public final EditText secondInput;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final EditText thirdInput;
    public final EditText fourthInput;
    public final EditText fifthInput;
    public final TextView seventhLabel;
    public final TextView eighthLabel;
    public final EditText ninthInput;
    public final EditText tenthInput;

    private ProfileBinding(View root, Object[] bindings) {
        super(null, root,
                (TextView) bindings[12],
                (EditText) bindings[14],
                (EditText) bindings[13],
                (TextView) bindings[4],
                (TextView) bindings[8],
                (EditText) bindings[7],
                (EditText) bindings[11],
                (EditText) bindings[6],
                (EditText) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[1],
                (EditText) bindings[3],
                (EditText) bindings[2]);
        // Slot numbers follow the layout's binding order, not the field names: eighthLabel comes
        // from slot 1 and firstLabel from slot 12.
        this.firstLabel = (TextView) bindings[12];
        this.firstInput = (EditText) bindings[14];
        this.secondInput = (EditText) bindings[13];
        this.secondLabel = (TextView) bindings[4];
        this.thirdLabel = (TextView) bindings[8];
        this.thirdInput = (EditText) bindings[7];
        this.fourthInput = (EditText) bindings[11];
        this.fifthInput = (EditText) bindings[6];
        this.seventhLabel = (TextView) bindings[9];
        this.eighthLabel = (TextView) bindings[1];
        this.ninthInput = (EditText) bindings[3];
        this.tenthInput = (EditText) bindings[2];
        // All bits start set; invalidateAll at the end of the constructor narrows this to the
        // full-rebind bit.
        this.dirtyFlags = -1L;

        this.listener0 = new ClickDispatcher(this, 0);
        this.listener1 = new ClickDispatcher(this, 1);
        this.listener2 = new ClickDispatcher(this, 2);
        this.listener3 = new ClickDispatcher(this, 3);
        this.listener4 = new ClickDispatcher(this, 4);
        this.listener5 = new ClickDispatcher(this, 5);
        this.listener6 = new ClickDispatcher(this, 6);
        this.listener7 = new ClickDispatcher(this, 7);

        this.firstLabel.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // rootLayout and titleView are read from slots 0 and 5 here rather than passed to the
        // superclass, and their tags are cleared like the rest.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.fifthInput.setTag(null);
        this.sixthInput.setTag(null);
        this.seventhLabel.setTag(null);
        this.eighthLabel.setTag(null);
        this.ninthInput.setTag(null);
        this.tenthInput.setTag(null);

        // Ties the root view to this binding, then forces a full first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own bits count; it has no included binding to ask.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field ids 0 to 9 match the registration ids used in executeBindings: 0 is the
        // visible flag and 1 to 9 are the LiveData fields. Each id maps to one bit that doubles
        // per id, and unknown ids return false.
        switch (i) {
            case 0:
                return onItem0Changed(i2);
            case 1:
                return onItem1Changed(i2);
            case 2:
                return onItem2Changed(i2);
            case 3:
                return onItem3Changed(i2);
            case 4:
                return onItem4Changed(i2);
            case 5:
                return onItem5Changed(i2);
            case 6:
                return onItem6Changed(i2);
            case 7:
                return onItem7Changed(i2);
            case 8:
                return onItem8Changed(i2);
            case 9:
                // thirdInputText follows the same rule as the helper methods: only field id 0 sets
                // its bit 0x200.
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 512;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Serves the visible flag; only a whole-object change, field id 0, sets bit 0x1, which is part
     * of the visibility mask 0x1c01.
     */
    public final boolean onItem0Changed(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Serves fourthInputText; bit 0x2 re-reads it and refreshes fourthInput.
     */
    public final boolean onItem1Changed(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Serves firstInputText; bit 0x4 refreshes firstInput.
     */
    public final boolean onItem2Changed(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Serves sixthInputText; bit 0x8 refreshes sixthInput.
     */
    public final boolean onItem3Changed(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Serves maxValue; bit 0x10 refreshes tenthInput.
     */
    public final boolean onItem4Changed(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Serves hintText; bit 0x20 refreshes secondInput.
     */
    public final boolean onItem5Changed(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Serves ninthInputText; bit 0x40 refreshes ninthInput.
     */
    public final boolean onItem6Changed(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Serves useKilograms; bit 0x80 re-picks the four unit-dependent label strings.
     */
    public final boolean onItem7Changed(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Serves sortOrder; bit 0x100 refreshes fifthInput.
     */
    public final boolean onItem8Changed(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the full-rebind bit 0x1000, which every source mask in executeBindings
            // includes, so all sources are re-read and the watchers and icons are applied again.
            this.dirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so bits set during this pass survive
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean editableLocal = this.mEditable;
        WeightUnitViewModel localFormModel = this.formModel;
        // The mask 0x1c01 means the visible flag, editable, model or full-rebind bit changed; any
        // of these recomputes root visibility.
        long visibilityDirty = dirtyFlags & 0x1c01L;
        if (visibilityDirty != 0L) {
            // Only when the form is not editable is 0x80000 added, and only then is the visible
            // ObservableBoolean read and registered.
            if (editableLocal) {
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
        }

        // Every value starts null, so a skipped source or a missing model leaves null; a value is
        // written only when its own source bit is set.
        String fourthInputValue = null;
        String firstInputValue = null;
        String sixthInputValue = null;
        String maxValueText = null;
        String hintTextValue = null;
        String ninthInputValue = null;
        String seventhLabelText = null;
        String titleText = null;
        String firstLabelText = null;
        String eighthLabelText = null;
        String sortOrderText = null;
        String thirdInputValue = null;

        // The mask 0x1bfe covers the nine LiveData bits 0x2 to 0x200 plus the model and
        // full-rebind bits. Each block below tests 0x1800 plus its own bit, so swapping the model
        // re-reads all nine, while editable alone re-reads none.
        if ((dirtyFlags & 0x1bfeL) != 0L) {
            if ((dirtyFlags & 0x1802L) != 0L) {
                LiveData<String> fourthInputData = localFormModel != null ? localFormModel.fourthInputText : null;
                // Registering null drops the previous observer for slot 1, so a new or absent
                // model stops updates from the old LiveData.
                updateLiveDataRegistration(1, fourthInputData);
                if (fourthInputData != null) {
                    fourthInputValue = fourthInputData.getValue();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0L) {
                LiveData<String> firstInputData = localFormModel != null ? localFormModel.firstInputText : null;
                updateLiveDataRegistration(2, firstInputData);
                if (firstInputData != null) {
                    firstInputValue = firstInputData.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                LiveData<String> sixthInputData = localFormModel != null ? localFormModel.sixthInputText : null;
                updateLiveDataRegistration(3, sixthInputData);
                if (sixthInputData != null) {
                    sixthInputValue = sixthInputData.getValue();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                LiveData<String> maxValueData = localFormModel != null ? localFormModel.maxValue : null;
                updateLiveDataRegistration(4, maxValueData);
                if (maxValueData != null) {
                    maxValueText = maxValueData.getValue();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                LiveData<String> hintTextData = localFormModel != null ? localFormModel.hintText : null;
                updateLiveDataRegistration(5, hintTextData);
                if (hintTextData != null) {
                    hintTextValue = hintTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                LiveData<String> ninthInputData = localFormModel != null ? localFormModel.ninthInputText : null;
                updateLiveDataRegistration(6, ninthInputData);
                if (ninthInputData != null) {
                    ninthInputValue = ninthInputData.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                LiveData<Boolean> useKilogramsData = localFormModel != null ? localFormModel.useKilograms : null;
                updateLiveDataRegistration(7, useKilogramsData);
                // safeUnbox turns a null model, LiveData or value into false, so the false-branch
                // strings are used until a value arrives.
                boolean useKilograms = ViewDataBinding.safeUnbox(useKilogramsData != null ? useKilogramsData.getValue() : null);
                dirtyFlags |= useKilograms ? 4538368L : 2269184L;

                // The unit flag picks one of two label strings for each unit label
                Resources seventhLabelResources = this.seventhLabel.getResources();
                seventhLabelText = useKilograms ? seventhLabelResources.getString(2131888668) : seventhLabelResources.getString(2131888667);
                Resources titleResources = this.titleView.getResources();
                titleText = useKilograms ? titleResources.getString(2131888668) : titleResources.getString(2131888667);
                Resources firstLabelResources = this.firstLabel.getResources();
                firstLabelText = useKilograms ? firstLabelResources.getString(2131888668) : firstLabelResources.getString(2131888667);
                Resources eighthLabelResources = this.eighthLabel.getResources();
                eighthLabelText = useKilograms ? eighthLabelResources.getString(2131888668) : eighthLabelResources.getString(2131888667);
            }
            if ((dirtyFlags & 0x1900L) != 0L) {
                LiveData<String> sortOrderData = localFormModel != null ? localFormModel.sortOrder : null;
                updateLiveDataRegistration(8, sortOrderData);
                if (sortOrderData != null) {
                    sortOrderText = sortOrderData.getValue();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                LiveData<String> thirdInputData = localFormModel != null ? localFormModel.thirdInputText : null;
                updateLiveDataRegistration(9, thirdInputData);
                if (thirdInputData != null) {
                    thirdInputValue = thirdInputData.getValue();
                }
            }
        }

        boolean rootVisible = false;
        boolean modelVisible = false;
        // Example: with editable false and visible true, 0x80000 is set, modelVisible is true and
        // the root is shown. With editable true, 0x100000 is set instead, visible is neither read
        // nor re-registered, and the root is shown.
        if ((dirtyFlags & 0x80000L) != 0L) {
            ObservableBoolean visibleField = localFormModel != null ? localFormModel.visible : null;
            updateRegistration(0, visibleField);
            if (visibleField != null) {
                modelVisible = visibleField.get();
            }
        }
        if (visibilityDirty != 0L) {
            // This is equivalent to editable || modelVisible; with no model and not editable,
            // rootVisible is false.
            rootVisible = editableLocal ? true : modelVisible;
        }

        // The four labels share the useKilograms mask because one flag drives all of their
        // strings.
        if ((dirtyFlags & 0x1880L) != 0L) {
            TextViewUtils.setText(this.firstLabel, firstLabelText);
            TextViewUtils.setText(this.titleView, titleText);
            TextViewUtils.setText(this.seventhLabel, seventhLabelText);
            TextViewUtils.setText(this.eighthLabel, eighthLabelText);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            TextViewUtils.setText(this.firstInput, firstInputValue);
        }
        // Runs only for the full-rebind bit 0x1000, so changing the model or the editable flag
        // does not re-attach watchers.
        if ((dirtyFlags & 0x1000L) != 0L) {
            // Text watchers and label icons are set up once
            TextViewUtils.setTextWatcher(this.firstInput, null, this.listener0);
            TextViewUtils.setTextWatcher(this.secondInput, null, this.listener1);
            TextView secondLabel = this.secondLabel;
            FontAwesomeIcon labelIcon = Icons.labelIcon;
            ClientUtils.setIconWithSize(secondLabel, 2131165385, secondLabel, labelIcon, null);
            TextView thirdLabel = this.thirdLabel;
            ClientUtils.setIconWithSize(thirdLabel, 2131165385, thirdLabel, labelIcon, null);
            TextViewUtils.setTextWatcher(this.thirdInput, null, this.listener2);
            TextViewUtils.setTextWatcher(this.fourthInput, null, this.listener3);
            TextViewUtils.setTextWatcher(this.fifthInput, null, this.listener4);
            TextViewUtils.setTextWatcher(this.sixthInput, null, this.listener5);
            TextViewUtils.setTextWatcher(this.ninthInput, null, this.listener6);
            TextViewUtils.setTextWatcher(this.tenthInput, null, this.listener7);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            // secondInput is fed from hintText; below, fifthInput takes sortOrder and tenthInput
            // takes maxValue.
            TextViewUtils.setText(this.secondInput, hintTextValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0L) {
            TextViewUtils.setText(this.thirdInput, thirdInputValue);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
            TextViewUtils.setText(this.fourthInput, fourthInputValue);
        }
        if (visibilityDirty != 0L) {
            // Root visibility is written only when visibilityDirty was set, using the value
            // computed above.
            VisibilityBindingAdapter.setVisible(this.rootLayout, rootVisible);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            TextViewUtils.setText(this.fifthInput, sortOrderText);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            TextViewUtils.setText(this.sixthInput, sixthInputValue);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            TextViewUtils.setText(this.ninthInput, ninthInputValue);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            TextViewUtils.setText(this.tenthInput, maxValueText);
        }
    }

    @Override
    public final void setFormState(WeightUnitViewModel formModel) {
        // The model is stored before the bit is set, so the next executeBindings reads it; bit
        // 0x800 re-reads every LiveData and root visibility.
        this.formModel = formModel;
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        // 209 is the variable id also matched in setVariable.
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public final void setEditable(boolean editable) {
        // Bit 0x400 is only in the visibility mask, so toggling editable re-evaluates root
        // visibility without re-reading any text.
        this.mEditable = editable;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(214);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (209 == variableId) {
            setFormState((WeightUnitViewModel) variable);
        } else if (214 == variableId) {
            // The cast unboxes, so the value must be a non-null Boolean; null throws
            // NullPointerException.
            setEditable((boolean) variable);
        } else {
            // Unknown ids return false, meaning the variable is not handled by this binding.
            variableSet = false;
        }
        return variableSet;
    }
}
