/*
 * Binds a weighing screen with two included partial layouts (partial_read_weight and
 * partial_manual_weight), a restart-scanning button, and the base card view plus the card in slot
 * 1, which one observable flag shows or hides. Setters store a variable, set one dirty bit and
 * request a rebind; executeBindings clears the bits under the lock, pushes changed variables into
 * the included bindings and then runs their pending bindings. The included bindings also follow
 * this binding's invalidation, lifecycle owner and pending check, so they update as one unit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.fragment.RegisterEmptyFeederWeightFragment;

import app.databinding.adapters.ViewUtils;
import app.bindings.VisibilityBindingAdapter;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui.holder.StatusProvider;
import app.icons2.Icons;
import app.ui2.AbstractWeighingFragment;
import app.pigs.FlagViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;

public final class RegisterEmptyFeederWeightBinding extends RegisterEmptyFeederWeightBindingBase implements ItemClickCallback {
    /**
     * Eight slots, matching the count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = -1L;
    public final MaterialCardView mboundView1;
    public final MaterialButton restartScanningButton;

    static {
        // The card in slot 1 contains the read-weight include, whose binding lands in slot 5; the
        // layout in slot 3 contains the manual-weight include in slot 6.
        sIncludes.setIncludes(1, new String[]{"partial_read_weight"}, new int[]{5}, new int[]{2131493409});
        sIncludes.setIncludes(3, new String[]{"partial_manual_weight"}, new int[]{6}, new int[]{2131493398});
        sViewIds = new SparseIntArray();
        // Slot 7 is the MaterialButton passed first to the base constructor.
        sViewIds.put(2131296719, 7);
    }

    public RegisterEmptyFeederWeightBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, sIncludes, sViewIds));
    }

    // Receives the views mapped once by the public constructor
    private RegisterEmptyFeederWeightBinding(View view, Object[] objArr) {
        super(null, view, (MaterialButton) objArr[7], (CardView) objArr[2], (OptionFormBinding) objArr[6],
                (BaseItemBinding2) objArr[5]);
        this.cardView.setTag(null);
        // Each included binding is attached as contained only when it was found, making this
        // binding its container.
        ViewDataBinding included = this.summaryView;
        if (included != null) {
            setContainedBinding(included);
        }
        ((ScrollView) objArr[0]).setTag(null);
        this.mboundView1 = (MaterialCardView) objArr[1];
        this.mboundView1.setTag(null);
        ((LinearLayout) objArr[3]).setTag(null);
        this.restartScanningButton = (MaterialButton) objArr[4];
        this.restartScanningButton.setTag(null);
        included = this.infoView;
        if (included != null) {
            setContainedBinding(included);
        }
        setRootTag(view);
        // Created before invalidateAll so the first pass, which sees bit 0x100, can attach it to
        // the restart button.
        this.mCallback = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RegisterEmptyFeederWeightFragment measure = this.confirmFragment;
        WeightUnitViewModel2 feederModel = this.feederViewModel;
        RegisterEmptyFeederWeightFragment weightModel = this.cancelFragment;
        FlagViewModel weightModel0 = this.weightViewModel;
        SowCardViewModel2 registerModel = this.registerViewModel;
        boolean selectedEnabled = false;
        // Bits: 0x1 selected state, 0x8 fragment, 0x10 feeder model, 0x20 measure, 0x40 weight
        // model, 0x80 register model, 0x100 full invalidation. Mask 0x141 covers the selected
        // state, the weight model and invalidation; with no model or no state the flag stays
        // false.
        if ((0x141 & j) != 0) {
            ObservableBoolean selectedState;
            if (weightModel0 != null) {
                selectedState = weightModel0.selectedState;
            } else {
                selectedState = null;
            }
            // Registering slot 0 on each pass moves the observer to the current model's state, so
            // a new weight model stops updates from the old one.
            updateRegistration(0, selectedState);
            if (selectedState != null) {
                selectedEnabled = selectedState.get();
            }
        }
        if ((0x141 & j) != 0) {
            VisibilityBindingAdapter.setButtonVisible(this.cardView, selectedEnabled);
            VisibilityBindingAdapter.setVisible(this.mboundView1, selectedEnabled);
        }
        if ((0x120 & j) != 0) {
            // Measure (stored as cancelFragment) and the feeder model go to summaryView; the
            // fragment (confirmFragment) and the register model go to infoView.
            summaryView.setFragment(weightModel);
        }
        if ((0x110 & j) != 0) {
            summaryView.setViewModel(feederModel);
        }
        if ((0x100 & j) != 0) {
            this.restartScanningButton.setOnClickListener(this.mCallback);
            ViewUtils.setButtonIconFromDimension(this.restartScanningButton, 2131165385, this.restartScanningButton, Icons.restartIcon);
        }
        if ((0x108 & j) != 0) {
            infoView.setFragment(measure);
        }
        if ((0x180 & j) != 0) {
            infoView.setViewModel(registerModel);
        }
        // Runs after the variables above are pushed, so the included layouts bind the new values
        // in this same pass.
        executeBindingsOn(infoView);
        executeBindingsOn(summaryView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (infoView.hasPendingBindings()) {
            return true;
        }
        if (summaryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x100 hits every mask in executeBindings, so the next pass rebinds all parts; the
            // included bindings are invalidated as well.
            this.mDirtyFlags = 256;
        }
        infoView.invalidateAll();
        summaryView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelectedState(fieldId);
            case 1:
                return onChangeRegistration(fieldId);
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to both included bindings so their LiveData observers follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.infoView.setLifecycleOwner(lifecycleOwner);
        this.summaryView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setFeederModel(WeightUnitViewModel2 feederModel) {
        this.feederViewModel = feederModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(107);
        requestRebind();
    }

    @Override
    public final void setRegisterModel(SowCardViewModel2 registerModel) {
        this.registerViewModel = registerModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(151);
        requestRebind();
    }

    @Override
    public final void setMeasure(StatusProvider measure) {
        // The provider must be a RegisterEmptyFeederWeightFragment or the cast throws
        // ClassCastException; it is stored as cancelFragment and reaches summaryView.
        this.cancelFragment = (RegisterEmptyFeederWeightFragment) measure;
        synchronized (this) {
            this.mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(208);
        requestRebind();
    }

    @Override
    public final void setWeightModel(FlagViewModel weightModel) {
        this.weightViewModel = weightModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    public final boolean onChangeRegistration(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSelectedState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }

    public final ClickDispatcher mCallback;

    @Override
    public final void onItemClick(View view, int fieldId) {
        // The single ClickDispatcher's id is ignored; the click goes to the fragment given through
        // setFragment and does nothing before one is set.
        AbstractWeighingFragment fragment = this.confirmFragment;
        if (fragment != null) {
            fragment.restartScanning();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Handles ids 107, 151, 208 and 209; the fragment's id 68 is not handled here, so
        // setFragment has to be called directly.
        if (107 == variableId) {
            setFeederModel((WeightUnitViewModel2) variable);
        } else if (151 == variableId) {
            setRegisterModel((SowCardViewModel2) variable);
        } else if (208 == variableId) {
            setMeasure((StatusProvider) variable);
        } else if (209 == variableId) {
            setWeightModel((FlagViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public AbstractWeighingFragment fragment;

    public final void setFragment(AbstractWeighingFragment fragment) {
        this.fragment = fragment;
        // Both fields get the same object; the cast throws ClassCastException unless it is a
        // RegisterEmptyFeederWeightFragment, and a null clears both.
        this.confirmFragment = (RegisterEmptyFeederWeightFragment) fragment;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
}
