/*
 * Binds the balance feeder screen. Four view-model setters and setFragment each store a value, set
 * one bit in mDirtyFlags, notify observers and request a rebind. executeBindings later reads and
 * clears those bits and pushes only the changed values into the views and the two included child
 * bindings. A change of the session flag reaches onFieldChange and sets a bit the same way, so
 * card visibility follows it without any setter call. invalidateAll sets the full-refresh bit 256,
 * which every mask in executeBindings includes, so the first pass applies every value, the click
 * listener and the button icons.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import eu.renrinex.android.fragment.BalanceFeederFragment;

import app.databinding.adapters.ViewUtils;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Icons;
import app.pigs.FlagViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.ui.holder.StatusProvider;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui2.AbstractWeighingFragment;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;


public final class BalanceFeederBinding2 extends BalanceFeederBinding implements ItemClickCallback {
    /** The feeder fragment set by setFeederViewModel (bit 32). */
    public BalanceFeederFragment previousFragment;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 256.
     * Bits: 1 is the session flag value, 2 and 4 are changes reported by field slots 1 and 2, 8 is
     * the fragment, 16 is balanceState, 32 is previousFragment, 64 is sessionState, 128 is
     * feederState and 256 is the full refresh.
     */
    public long mDirtyFlags = -1L;
    public final MaterialCardView weightCard;
    public final MaterialButton restartButton;
    /**
     * Built once in the constructor with this binding as its callback, and attached to
     * restartButton only on a full-refresh pass.
     */
    public final ClickDispatcher restartClickListener;

    static {
        // Uses eleven view slots. The view in slot 2 includes partial_read_weight as slot 7, and
        // slot 5 includes partial_manual_weight as slot 8. The constructor hands those two to the
        // base as the FeederStatusBinding and the FeederDetailBinding.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"partial_read_weight"}, new int[]{7}, new int[]{R.layout.partial_read_weight});
        includedLayouts.setIncludes(5, new String[]{"partial_manual_weight"}, new int[]{8}, new int[]{R.layout.partial_manual_weight});
        // Views found by id instead of by binding tag land in slots 9 and 10, a switch and a
        // button.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131297106, 9);
        sparseIntArray.put(2131296719, 10);
    }

    @Override // ViewDataBinding
    public void executeBindings() {
        long j;
        // Copy and clear the flags under the lock, so a setter running during this pass sets fresh
        // bits for the next pass instead of being wiped.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BalanceFeederFragment balanceFeederFragment = this.fragment;
        WeightUnitViewModel2 weightUnitViewModel2 = this.balanceState;
        BalanceFeederFragment balanceFeederFragment2 = this.previousFragment;
        FlagViewModel flagViewModel = this.sessionState;
        SowCardViewModel2 sowCardViewModel2 = this.feederState;
        // Each mask is one variable's bit plus 256: 264 = 256 + 8 fragment, 272 = 256 + 16
        // balanceState, 288 = 256 + 32 previousFragment, 321 = 256 + 64 + 1 sessionState or its
        // flag, 384 = 256 + 128 feederState.
        long j2 = j & 264;
        long j3 = j & 272;
        long j4 = j & 288;
        boolean z = false;
        long j5 = j & 321;
        if (j5 != 0) {
            // Registering slot 0 makes later changes of selectedState arrive in onFieldChange with
            // id 0. Without sessionState or its field, z stays false.
            ObservableBoolean observableBoolean = flagViewModel != null ? flagViewModel.selectedState : null;
            updateRegistration(0, observableBoolean);
            if (observableBoolean != null) {
                z = observableBoolean.get();
            }
        }
        long j6 = j & 384;
        if (j5 != 0) {
            // Both cards take the same flag. Toggling selectedState sets bit 1, which matches mask
            // 321 and updates both cards in one pass.
            VisibilityBindingAdapter.setVisible(this.containerCard, z);
            VisibilityBindingAdapter.setGone(this.weightCard, z);
        }
        if (j4 != 0) {
            this.detailView.setFormState(balanceFeederFragment2);
        }
        if (j3 != 0) {
            this.detailView.setViewModel(weightUnitViewModel2);
        }
        // The listener and icons depend on no variable, so they are set only on a full refresh.
        if ((j & 256) != 0) {
            this.restartButton.setOnClickListener(this.restartClickListener);
            MaterialButton materialButton = this.restartButton;
            ViewUtils.applyButtonIcon(materialButton, 2131165385, materialButton, Icons.restartIcon);
            MaterialButton materialButton2 = this.saveButton;
            ViewUtils.applyButtonIcon(materialButton2, 2131165385, materialButton2, Icons.submitIcon);
        }
        if (j2 != 0) {
            this.statusView.setItem(balanceFeederFragment);
        }
        if (j6 != 0) {
            this.statusView.setPresenter(sowCardViewModel2);
        }
        // Children run their own pending work on every pass, even when no bit here was set.
        executeBindingsOn(this.statusView);
        executeBindingsOn(this.detailView);
    }

    @Override // ViewDataBinding
    public boolean hasPendingBindings() {
        // Checks its own bits first, then each included binding, and returns true if any has work
        // queued.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.statusView.hasPendingBindings()) {
            return true;
        }
        if (this.detailView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: any pending bits are replaced by the refresh bit, which every
            // mask covers.
            this.mDirtyFlags = 256;
        }
        this.statusView.invalidateAll();
        this.detailView.invalidateAll();
        requestRebind();
    }

    @Override // ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    OptionFormBinding manualWeightBinding = (OptionFormBinding) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 4;
                        }
                        return true;
                    }
                }
                return false;
            }
            BaseItemBinding2 readWeightBinding = (BaseItemBinding2) obj;
            return onEnabledChanged(i2);
        }
        ObservableBoolean observableBoolean = (ObservableBoolean) obj;
        return onWeightChanged(i2);
    }

    @Override // ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.statusView.setLifecycleOwner(lifecycleOwner);
        this.detailView.setLifecycleOwner(lifecycleOwner);
    }

    public BalanceFeederBinding2(View view) {
        // Views are mapped into 11 slots using the include and id tables before the private
        // constructor wires them.
        this(view, mapBindings(null, view, 11, sIncludes, sViewsWithIds));
    }

    private BalanceFeederBinding2(View view, Object[] mapBindings) {
        super(null, view, (MaterialButton) mapBindings[10], (MaterialSwitch) mapBindings[9], (CardView) mapBindings[4],
                (FeederStatusBinding) mapBindings[7], (FeederDetailBinding) mapBindings[8],
                (MaterialButton) mapBindings[3]);
        this.containerCard.setTag(null);
        // setContainedBinding links the included binding to this parent. The check skips the link
        // when mapping found no include.
        ViewDataBinding viewDataBinding = this.detailView;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ((ScrollView) mapBindings[0]).setTag(null);
        MaterialCardView cardView = (MaterialCardView) mapBindings[1];
        this.weightCard = cardView;
        cardView.setTag(null);
        ((LinearLayout) mapBindings[2]).setTag(null);
        ((LinearLayout) mapBindings[5]).setTag(null);
        MaterialButton materialButton = (MaterialButton) mapBindings[6];
        this.restartButton = materialButton;
        materialButton.setTag(null);
        ViewDataBinding viewDataBinding2 = this.statusView;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        this.saveButton.setTag(null);
        setRootTag(view);
        // Created after the views exist. invalidateAll comes last so the first pass sees every
        // field in place.
        this.restartClickListener = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override // app.ui.binding.BalanceFeederBinding
    public void setBalanceState(WeightUnitViewModel2 weightUnitViewModel2) {
        this.balanceState = weightUnitViewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override // app.ui.binding.BalanceFeederBinding
    public void setFeederState(SowCardViewModel2 sowCardViewModel2) {
        this.feederState = sowCardViewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override // app.ui.binding.BalanceFeederBinding
    public void setFeederViewModel(StatusProvider statusProvider) {
        this.previousFragment = (BalanceFeederFragment) statusProvider;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }

    @Override // app.ui.binding.BalanceFeederBinding
    public void setSessionState(FlagViewModel flagViewModel) {
        this.sessionState = flagViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    /**
     * Invoked for slot 1, the read-weight child; only change id 0 sets bit 2.
     */
    public final boolean onEnabledChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Invoked for slot 0, the session flag. Bit 1 is part of mask 321, so both cards are
     * re-evaluated on the next pass.
     */
    public final boolean onWeightChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // app.ui.callback.ItemClickCallback
    public final void onItemClick(View view, int i) {
        AbstractWeighingFragment abstractWeighingFragment = this.fragment;
        if (abstractWeighingFragment != null) {
            abstractWeighingFragment.restartScanning();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (107 == variableId) {
            setBalanceState((WeightUnitViewModel2) variable);
        } else if (151 == variableId) {
            setFeederState((SowCardViewModel2) variable);
        } else if (208 == variableId) {
            setFeederViewModel((StatusProvider) variable);
        } else if (209 == variableId) {
            setSessionState((FlagViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 8, which mask 264 reads to pass the fragment to statusView.setItem.
     */
    public final void setFragment(BalanceFeederFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
}
