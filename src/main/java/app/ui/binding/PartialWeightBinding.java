/*
 * Binds a weighing panel that switches between a read-weight section and an included manual form,
 * and passes the manual-weight button's clicks to the host screen. Each setter stores its
 * variable, sets one bit in dirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose masks overlap them. The flag
 * model's ObservableBoolean is watched on listener slot 0, and its changes come back through
 * onFieldChange as bit 1. Bit 512 means a full rebind and is part of every mask.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.pigs.FlagViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui.holder.StatusProvider;
import app.ui2.AbstractWeighingFragment;
import app.ui2.ManualTagDialogFragment;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public final class PartialWeightBinding extends ToggleButtonsBinding implements ItemClickCallback {
    public FlagViewModel firstModel;
    public ManualTagDialogFragment secondItem;
    /** Layout variable (bit 8, id 68): the weighing screen whose scan the restart button restarts. */
    public AbstractWeighingFragment host;
    public SowCardViewModel2 secondModel;
    public WeightUnitViewModel2 thirdModel;
    /**
     * There are nine binding slots. The static block puts the included partial_read_weight layout
     * in slot 5 under view 1 and partial_manual_weight in slot 6 under view 2; slots 7 and 8 come
     * from viewsWithIds.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray viewsWithIds;
    public final ClickDispatcher clickHandler;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces this with 512
     * alone.
     */
    public long dirtyFlags = -1L;
    public final MaterialButton manualWeightButton;
    public final LinearLayout readWeightContainer;

    static {
        includedLayouts.setIncludes(1, new String[]{"partial_read_weight"}, new int[]{5}, new int[]{2131493409});
        includedLayouts.setIncludes(2, new String[]{"partial_manual_weight"}, new int[]{6}, new int[]{2131493398});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296577, 7);
        viewsWithIds.put(2131296719, 8);
    }

    public PartialWeightBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, includedLayouts, viewsWithIds));
    }

    private PartialWeightBinding(View view, Object[] objArr) {
        // Slots 4 and 8 are buttons, and 6 and 5 are the included bindings; each included binding
        // is registered as contained only if mapBindings produced it.
        super(null, view, (MaterialButton) objArr[4], (MaterialButton) objArr[8], (OptionFormBinding) objArr[6], (BaseItemBinding2) objArr[5]);
        ((MaterialButton) objArr[4]).setTag(null);
        ViewDataBinding viewDataBinding = this.thirdView;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ((ScrollView) objArr[0]).setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[2];
        this.readWeightContainer = linearLayout;
        linearLayout.setTag(null);
        MaterialButton materialButton = (MaterialButton) objArr[3];
        this.manualWeightButton = materialButton;
        materialButton.setTag(null);
        ViewDataBinding viewDataBinding2 = this.fourthView;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        setRootTag(view);
        // The dispatcher is built with this binding as its callback, and it becomes the
        // manual-weight button's listener on the first full rebind.
        this.clickHandler = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        // The bits are copied and cleared under the lock, so a setter that runs during binding
        // sets its bit again and gets another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ManualTagDialogFragment manualTagDialogFragment = this.firstDialog;
        WeightUnitViewModel2 weightUnitViewModel2 = this.thirdModel;
        ManualTagDialogFragment manualTagDialogFragment2 = this.secondItem;
        FlagViewModel flagViewModel = this.firstModel;
        SowCardViewModel2 sowCardViewModel2 = this.secondModel;
        boolean z4 = this.enabled;
        boolean z2 = false;
        // Mask 577 is bits 1, 64 and 512: the flag's value changed, a new flag model was set, or
        // everything was invalidated. A null model or a null state leaves the flag false.
        if ((j & 577) != 0) {
            ObservableBoolean selectedState;
            if (flagViewModel != null) {
                selectedState = flagViewModel.selectedState;
            } else {
                selectedState = null;
            }
            // Re-registering slot 0 moves the listener to the current model's state, so changes on
            // a replaced model no longer mark bit 1.
            updateRegistration(0, selectedState);
            if (selectedState != null) {
                z2 = selectedState.get();
            }
        }
        // Mask 768 is bit 256, set by setEnabled, plus 512.
        if ((j & 768) != 0) {
            VisibilityBindingAdapter.setVisible(this.firstButton, z4);
        }
        if ((j & 544) != 0) {
            this.thirdView.setPresenter(manualTagDialogFragment2);
        }
        if ((j & 528) != 0) {
            this.thirdView.setViewModel(weightUnitViewModel2);
        }
        // The same flag drives setVisible on the read-weight container and setGone on the manual
        // form's root, so both follow one state.
        if ((j & 577) != 0) {
            VisibilityBindingAdapter.setVisible(this.readWeightContainer, z2);
            VisibilityBindingAdapter.setGone(this.fourthView.getRoot(), z2);
        }
        // The listener and the icon never change, so they are applied only on full rebinds.
        if ((j & 512) != 0) {
            this.manualWeightButton.setOnClickListener(this.clickHandler);
            ViewUtils.applyIcon(this.manualWeightButton, 2131165385, this.manualWeightButton, Icons.manualWeightIcon);
        }
        // Mask 520 is bit 8 plus 512; the form state comes from the inherited firstDialog field,
        // not from secondItem.
        if ((j & 520) != 0) {
            this.fourthView.setFormState(manualTagDialogFragment);
        }
        if ((j & 640) != 0) {
            this.fourthView.setViewModel(sowCardViewModel2);
        }
        // Both included bindings are flushed on every pass, even when no local bit is set, so
        // their own pending changes are applied in the same pass.
        executeBindingsOn(this.fourthView);
        executeBindingsOn(this.thirdView);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while this binding or either included binding has unapplied bits; only the
        // local check holds the lock.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.fourthView.hasPendingBindings()) {
            return true;
        }
        if (this.thirdView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 512 is in every mask and any other bit would add
            // nothing.
            this.dirtyFlags = 512;
        }
        this.fourthView.invalidateAll();
        this.thirdView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the flag model's ObservableBoolean, slot 1 leads to bit 2 and slot 2 to bit 4.
        // Only field id 0 is acted on; any other id returns false and leaves the bits unchanged.
        if (i == 0) {
            ObservableBoolean observableBoolean = (ObservableBoolean) obj;
            return onChangeShowFlag(i2);
        }
        if (i != 1) {
            if (i == 2) {
                OptionFormBinding optionFormBinding = (OptionFormBinding) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        return true;
                    }
                }
            }
            return false;
        }
        BaseItemBinding2 baseItemBinding2 = (BaseItemBinding2) obj;
        return onChangeReadWeight(i2);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner w_2) {
        super.setLifecycleOwner(w_2);
        // The included bindings get the same owner, so they observe under the same lifecycle.
        this.fourthView.setLifecycleOwner(w_2);
        this.thirdView.setLifecycleOwner(w_2);
    }

    @Override
    public final void setEnabled(boolean z) {
        // The field is written before the bit is set, so the rebind that the bit triggers reads
        // the new value.
        this.enabled = z;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setModel3(WeightUnitViewModel2 weightUnitViewModel2) {
        this.thirdModel = weightUnitViewModel2;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(107);
        requestRebind();
    }

    @Override
    public final void setModel2(SowCardViewModel2 sowCardViewModel2) {
        this.secondModel = sowCardViewModel2;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(151);
        requestRebind();
    }

    @Override
    public final void setItem(StatusProvider statusProvider) {
        // The cast throws ClassCastException for any StatusProvider that is not a
        // ManualTagDialogFragment.
        this.secondItem = (ManualTagDialogFragment) statusProvider;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(208);
        requestRebind();
    }

    @Override
    public final void setModel1(FlagViewModel flagViewModel) {
        this.firstModel = flagViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    /**
     * Handles slot 1 and returns true only for field id 0, which tells the framework that a rebind
     * is needed.
     */
    public final boolean onChangeReadWeight(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeShowFlag(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Does nothing until a host is set through variable 68; the view and position arguments are
     * ignored.
     */
    @Override
    public final void onItemClick(View view, int i) {
        AbstractWeighingFragment abstractWeighingFragment = this.host;
        if (abstractWeighingFragment != null) {
            abstractWeighingFragment.restartScanning();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setEnabled((boolean) variable);
        } else if (107 == variableId) {
            setModel3((WeightUnitViewModel2) variable);
        } else if (151 == variableId) {
            setModel2((SowCardViewModel2) variable);
        } else if (208 == variableId) {
            setItem((StatusProvider) variable);
        } else if (209 == variableId) {
            setModel1((FlagViewModel) variable);
        } else if (68 == variableId) {
            this.host = (AbstractWeighingFragment) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /** Public, so the adapters and fragments that set this binding's variables can request the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
