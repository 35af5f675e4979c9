/*
 * Shows the string held by a ScanViewModel's dataLiveData in the input field, puts fixed icons on
 * that field and on three buttons, and passes binding work on to the included iconText binding.
 * Setters and change callbacks OR bits into dirtyFlags under the instance lock. executeBindings
 * takes and clears those bits in one step, then updates only the views whose bits were set. Bit 8
 * is the full-refresh bit from invalidateAll, which the constructor calls so the first pass
 * applies the fixed icons. Bit 4 marks a new view model, bit 2 a new LiveData value and bit 1 a
 * change in the included card.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.InverseBindingDispatcher;
import app.databinding.text.TextViewUtils;
import app.icons2.Icons;
import app.pigs.ScanViewModel;
import androidx.core.app.ActivityCompat;

/**
 * Data-binding implementation for the Device Time Error dialog layout.
 */
public final class DeviceTimeErrorBinding extends DeviceTimeErrorBindingBase {
    /**
     * Nine binding slots. Slot 1 holds the included device_time_error_card layout, whose binding
     * lands in slot 6 and becomes iconText.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray viewIdToIndex;
    /**
     * Listener created with id 29 and this binding. Each full refresh installs it as the input's
     * text watcher.
     */
    public InverseBindingDispatcher errorCard;
    public long dirtyFlags;

    static {
        includedLayouts.setIncludes(1,
                new String[]{"device_time_error_card"},
                new int[]{6},
                new int[]{2131492975});
        // Maps input_holder and delete_button to slots 7 and 8 of the array that mapBindings
        // fills.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.input_holder, 7);
        viewIdToIndex.put(R.id.delete_button, 8);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Reading and zeroing under the lock means a change arriving mid-pass sets fresh bits for
        // the next pass instead of being wiped.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ScanViewModel viewModel = this.viewModel;
        // 0xe covers bits 2, 4 and 8, so the text is recomputed on a new LiveData value, a new
        // view model or a full refresh. For example, setViewModel alone gives 0xe & 4 = 4, which
        // is non-zero.
        long textDirty = 0xeL & dirty;
        String value;
        if (textDirty != 0L) {
            androidx.lifecycle.LiveData data;
            if (viewModel != null) {
                data = viewModel.dataLiveData;
            } else {
                data = null;
            }
            // Observes data as local field 1, so later value changes come back through
            // onFieldChange. With no view model, data is null and the input gets null text.
            updateLiveDataRegistration(1, data);
            if (data != null) {
                value = (String) data.getValue();
            } else {
                value = null;
            }
        } else {
            value = null;
        }
        if (textDirty != 0L) {
            TextViewUtils.setText(this.input, value);
        }
        // Bit 8 comes only from invalidateAll, so the icons and the text watcher are applied on
        // the first pass and on full refreshes, not on each data change.
        if ((dirty & 8L) != 0L) {
            EditText input = this.input;
            CompoundDrawableHelper.setCompoundIcon(input, Icons.input, null,
                    ActivityCompat.getColor(input.getContext(), R.color.device_time_error));
            TextViewUtils.setTextWatcher(this.input, null, errorCard);
            CompoundDrawableHelper.setButtonDrawable(submitButton, Icons.primaryAction, null, null);
            CompoundDrawableHelper.setCompoundIcon(secondaryButton, Icons.secondButton, null, null);
            CompoundDrawableHelper.setCompoundIcon(tertiaryButton, Icons.thirdButton, null, null);
        }
        executeBindingsOn(iconText);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work is either this binding's own bits or anything still queued in the included
        // iconText binding.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (iconText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because bit 8 lies in both masks that
            // executeBindings tests.
            dirtyFlags = 8L;
        }
        iconText.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included card and local field 1 is the LiveData registered in
        // executeBindings. Only fieldId 0, a whole-object change, is taken; anything else returns
        // false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        IconTextBinding cardBinding = (IconTextBinding) object;
        return onChangeDeviceTimeErrorCard(fieldId);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        iconText.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * A whole-object change of the included card sets bit 1 and is reported as handled; other
     * field ids are declined.
     */
    public final boolean onChangeDeviceTimeErrorCard(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Creates a new DeviceTimeErrorBinding instance associated with a root view.
     */
    public DeviceTimeErrorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdToIndex));
    }

    /**
     * Slots 2 to 6 become input, submitButton, iconText, secondaryButton and tertiaryButton. Each
     * bound view's tag is cleared, iconText is attached as a contained binding, and invalidateAll
     * schedules the first full pass.
     */
    private DeviceTimeErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (EditText) bindings[2], (Button) bindings[3], (IconTextBinding) bindings[6],
                (Button) bindings[4], (Button) bindings[5]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        this.input.setTag(null);
        this.submitButton.setTag(null);
        setContainedBinding(this.iconText);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public DeviceTimeErrorBinding(DataBindingComponent bindingComponent, View root, EditText input,
                                  Button submitButton, IconTextBinding iconText,
                                  Button secondaryButton, Button tertiaryButton) {
        super(bindingComponent, root, input, submitButton, iconText, secondaryButton, tertiaryButton);
        // Built after super because the dispatcher is handed this binding.
        this.errorCard = new InverseBindingDispatcher(29, this);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Bit 4 makes the next pass re-read dataLiveData from the new model and move the LiveData
     * observation to it.
     */
    public final void setViewModel(ScanViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
