package app.ui2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.pig2.DatabaseTables;
import app.pigs.PigDetailViewModel;
import app.pigs.PigGroupViewModel2;
import app.ui.ClickDispatcher;
import app.ui.MultiFunctionLambda;
import app.ui.ObserverWrapper;
import app.ui.ViewModelOwnerSupplier;
import app.ui.binding.ButtonBaseBinding;
import app.ui.binding.ButtonBaseBindingImpl;
import app.ui4.PigColorGroup;
import eu.renrinex.android.fragment.PigColorGroupScanFragment;

/**
 * Shows one pig's colour group. getCallback requires the parent to be a PigColorGroupScanFragment
 * and throws otherwise.
 */
public final class PigColorFragment extends V0.v_2 {
    public ButtonBaseBinding binding;
    public final C.h pigViewModel;
    public final C.h colorViewModel = N2.w6_2.a(this, S5.q_2.a(PigGroupViewModel2.class), new ViewModelOwnerProducer(this, 0), new ViewModelOwnerProducer(this, 1), new ViewModelOwnerProducer(this, 2));

    public PigColorFragment() {
        ViewModelOwnerProducer viewModelOwnerProducer = new ViewModelOwnerProducer(this, 3);
        D5.d_2 ownerLazy = N2.e0_2.a(D5.e.NONE, new ViewModelOwnerSupplier(19, viewModelOwnerProducer));
        this.pigViewModel = N2.w6_2.a(this, S5.q_2.a(PigDetailViewModel.class), new ViewModelOwnerLookup(ownerLazy, 2), new ViewModelOwnerLookup(ownerLazy, 3), new MultiFunctionLambda(this, 16, ownerLazy));
    }

    @Override
    public final void E0(Bundle bundle) {
        super.E0(bundle);
        // Without an arguments bundle, pigId stays 0 and that id is still passed to findById.
        long pigId = 0;
        BaseBundle baseBundle = this.V;
        if (baseBundle != null) {
            pigId = baseBundle.getLong("nl.leeo.extra.PIG_ID");
        }
        ((PigDetailViewModel) this.pigViewModel.getValue()).setPig(DatabaseTables.PIGS.findById(pigId));
        androidx.lifecycle.F_2 assignedGroup = ((PigGroupViewModel2) this.colorViewModel.getValue()).assignedGroup;
        final ColorSelectAction colorSelectAction = new ColorSelectAction(pigId, this);
        // Every change of the assigned group goes to a ColorSelectAction bound to this pig id and
        // fragment.
        assignedGroup.e(this, new ObserverWrapper(14, colorSelectAction));
    }

    @Override
    public final View G0(final LayoutInflater inflater, final ViewGroup container, Bundle bundle) {
        S5.i_2.f(inflater, "inflater");
        ButtonBaseBinding viewBinding = (ButtonBaseBinding) N0.g_2.c(inflater, 2131493147, container, false);
        viewBinding.U(q0());
        PigDetailViewModel pigDetailViewModel = (PigDetailViewModel) this.pigViewModel.getValue();
        ButtonBaseBindingImpl bindingImpl = (ButtonBaseBindingImpl) viewBinding;
        bindingImpl.viewModel = pigDetailViewModel;
        // Mark the view model binding as dirty so it is rebound
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(135);
        bindingImpl.Q();
        BaseBundle baseBundle = this.V;
        String string = baseBundle != null ? baseBundle.getString("ColorId") : null;
        // With no "ColorId" argument the gray group is used. A name that matches no group is
        // rejected just below instead of binding a null item.
        PigColorGroup groupByName = string != null ? ((PigGroupViewModel2) this.colorViewModel.getValue()).findGroupByName(string) : ((PigGroupViewModel2) this.colorViewModel.getValue()).grayGroup;
        if (string != null && groupByName == null) {
            throw new IllegalStateException("Invalid color: ".concat(string).toString());
        }
        viewBinding.setItem(groupByName);
        viewBinding.primaryButton.setOnClickListener(new SowClickListener(this, viewBinding, 26));
        viewBinding.secondaryButton.setOnClickListener(new ClickDispatcher(this, 18, viewBinding));
        this.binding = viewBinding;
        View root = viewBinding.T;
        S5.i_2.e(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void P0() {
        this.u0 = true;
        ((PigDetailViewModel) this.pigViewModel.getValue()).reload();
    }

    /**
     * Does nothing unless w0() is true and an item is selected. The gradient runs from the text
     * colour at alpha 204 (204/255 = 80%) to fully transparent.
     */
    public final void applyColorTint() {
        if (w0()) {
            ButtonBaseBinding buttonBaseBinding = this.binding;
            if (buttonBaseBinding == null) {
                S5.i_2.j("binding");
                throw null;
            }
            PigColorGroup pigColorGroup = buttonBaseBinding.selectedItem;
            if (pigColorGroup != null) {
                int textColor = pigColorGroup.getTextColor(Z0());
                ButtonBaseBinding buttonBaseBinding2 = this.binding;
                if (buttonBaseBinding2 == null) {
                    S5.i_2.j("binding");
                    throw null;
                }
                int startColor = JsonHelpers.withAlpha(textColor, 204);
                int endColor = JsonHelpers.withAlpha(textColor, 0);
                AppHelper.setGradientBackground(buttonBaseBinding2.container, startColor, endColor, 0);
                return;
            }
        }
    }

    /**
     * Throws IllegalStateException unless l0 holds a PigColorGroupScanFragment.
     */
    public final PigColorGroupScanFragment getCallback() {
        V0.v_2 fragment = this.l0;
        PigColorGroupScanFragment pigColorGroupScanFragment = fragment instanceof PigColorGroupScanFragment ? (PigColorGroupScanFragment) fragment : null;
        if (pigColorGroupScanFragment != null) {
            return pigColorGroupScanFragment;
        }
        throw new IllegalStateException("No callback");
    }
}
