/*
 * Binds a weight form that embeds two included layouts: a binding held as extraController and a
 * manual-weight binding held as manualWeight. Four variables, set through setVariable ids 107,
 * 151, 208 and 209, and one observed ObservableBoolean mark dirty bits. executeBindings forwards
 * the holders into the child bindings, toggles the button container against the extraController
 * root by the enabled flag, then runs the children's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all cascade to both children. The save button's
 * listener is a ClickDispatcher wrapping this binding, whose onItemClick resets the weight
 * session.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.pigs.FlagViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.ui.DynamicFormWeightFragment;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui.holder.StatusProvider;

import com.google.android.material.button.MaterialButton;

public final class WeightFormBinding extends ButtonBinding3 implements ItemClickCallback {
    public WeightUnitViewModel2 deviceHolder;
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray sViews;
    public final ClickDispatcher mCallback0;
    public long mDirtyFlags;
    public final OptionFormBinding manualWeight;
    public final MaterialButton saveButton;

    static {
        // Nine slots in all. Slot 1 holds the included read-weight layout in slot 4, slot 2 holds
        // the manual-weight layout in slot 5, and views found by id go to slots 6 to 8.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"partial_read_weight"}, new int[]{4}, new int[]{2131493409});
        INCLUDES.setIncludes(2, new String[]{"partial_manual_weight"}, new int[]{5}, new int[]{2131493398});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViews = sparseIntArray;
        sparseIntArray.put(2131297657, 6);
        sViews.put(2131296586, 7);
        sViews.put(2131296655, 8);
    }

    public WeightFormBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 9, INCLUDES, sViews));
    }

    private WeightFormBinding(View root, Object[] obj) {
        super(null, root, (MaterialButton) obj[7], (MaterialButton) obj[8], (LinearLayout) obj[2], (MaterialButton) obj[6], (BaseItemBinding2) obj[4]);
        // -1 marks everything dirty until invalidateAll narrows it to bit 128 and invalidates both
        // children.
        this.mDirtyFlags = -1L;
        this.buttonContainer.setTag(null);
        ((ScrollView) obj[0]).setTag(null);
        ((LinearLayout) obj[1]).setTag(null);
        this.manualWeight = (OptionFormBinding) obj[5];
        // Registering the included bindings as contained links them to this binding as their
        // parent.
        setContainedBinding(this.manualWeight);
        this.saveButton = (MaterialButton) obj[3];
        this.saveButton.setTag(null);
        setContainedBinding(this.extraController);
        setRootTag(root);
        this.mCallback0 = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DynamicFormWeightFragment supportHolder = this.supportHolder;
        WeightUnitViewModel2 deviceHolder = this.deviceHolder;
        DynamicFormWeightFragment dialogHolder = this.dialogHolder;
        FlagViewModel profileHolder = this.profileHolder;
        SowCardViewModel2 settingsHolder = this.settingsHolder;
        // Each input has its own bit and shares bit 128, so a full rebind pushes every holder. Bit
        // 4 is for supportHolder, 8 for deviceHolder, 16 for dialogHolder, 32 for profileHolder
        // and 64 for settingsHolder, and bit 1 marks the enabled flag changing.
        long supportDirty = 0x84L & dirtyFlags;
        long deviceDirty = 0x88L & dirtyFlags;
        long dialogDirty = 0x90L & dirtyFlags;
        boolean enabled = false;
        long profileDirty = 0xa1L & dirtyFlags;
        if (profileDirty != 0L) {
            ObservableBoolean enabledFlag;
            if (profileHolder != null) {
                enabledFlag = profileHolder.enabled;
            } else {
                enabledFlag = null;
            }
            // Slot 0 now observes the current holder's enabled flag, or nothing if it is null, so
            // toggling the flag sets bit 1 through onChangeEnabled.
            updateRegistration(0, enabledFlag);
            if (enabledFlag != null) {
                enabled = enabledFlag.get();
            }
        }
        long settingsDirty = 0xc0L & dirtyFlags;
        if (profileDirty != 0L) {
            // The same flag goes to setVisibleFlag on the button container and to setHiddenFlag on
            // the extraController root, so the two switch in opposite directions. enabled stays
            // false when there is no profile holder.
            VisibilityBindingAdapter.setVisibleFlag(this.buttonContainer, enabled);
            VisibilityBindingAdapter.setHiddenFlag(this.extraController.getRoot(), enabled);
        }
        if (dialogDirty != 0L) {
            this.manualWeight.setFragment(dialogHolder);
        }
        if (deviceDirty != 0L) {
            this.manualWeight.setWeightUnit(deviceHolder);
        }
        // The listener and icon are applied only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.saveButton.setOnClickListener(this.mCallback0);
            MaterialButton saveButton = this.saveButton;
            ViewUtils.setButtonIcon(saveButton, 2131165385, saveButton, Icons.reset);
        }
        if (supportDirty != 0L) {
            this.extraController.setFragment(supportHolder);
        }
        if (settingsDirty != 0L) {
            this.extraController.setSowCard(settingsHolder);
        }
        // Runs last so the children bind with the holders pushed into them above.
        executeBindingsOn(this.extraController);
        executeBindingsOn(this.manualWeight);
    }

    @Override // app.ui.callback.ItemClickCallback
    public final void onItemClick(View view, int position) {
        // Does nothing without a support holder. Otherwise it deselects the pig weight view model
        // and resets the weight session, whatever view or position was clicked.
        DynamicFormWeightFragment btnHandler = this.supportHolder;
        if (btnHandler != null) {
            btnHandler.getPigWeightViewModel().setSelected(false);
            btnHandler.weightSession.reset();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        // The children are invalidated too, so their own bindings rerun with this one.
        this.extraController.invalidateAll();
        this.manualWeight.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in this binding or in either child counts.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.extraController.hasPendingBindings()) {
            return true;
        }
        if (this.manualWeight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // The ids map to setters whose names differ from the fields they fill: 107 sets
        // deviceHolder, 151 settingsHolder, 208 dialogHolder and 209 profileHolder. Any other id
        // returns false.
        if (107 == variableId) {
            bindSettings((WeightUnitViewModel2) variable);
        } else if (151 == variableId) {
            bindSupport((SowCardViewModel2) variable);
        } else if (208 == variableId) {
            bindDevice((StatusProvider) variable);
        } else if (209 != variableId) {
            return false;
        } else {
            bindProfile((FlagViewModel) variable);
        }
        return true;
    }

    @Override
    public final void bindSettings(WeightUnitViewModel2 viewModel) {
        this.deviceHolder = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public final void bindSupport(SowCardViewModel2 viewModel) {
        this.settingsHolder = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public final void bindDevice(StatusProvider viewModel) {
        // The StatusProvider is cast to DynamicFormWeightFragment, so any other implementation
        // fails here.
        this.dialogHolder = (DynamicFormWeightFragment) viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }

    @Override
    public final void bindProfile(FlagViewModel viewModel) {
        this.profileHolder = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so their LiveData bindings follow this binding's
        // lifecycle.
        this.extraController.setLifecycleOwner(lifecycleOwner);
        this.manualWeight.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeEnabled(fieldId);
        }
        if (localFieldId == 1 && fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Only field id 0 counts. It sets bit 1 so the enabled flag is re-read on the next bind.
     */
    public final boolean onChangeEnabled(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
