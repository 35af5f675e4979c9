package app.ui;

import app.pigs.FilterViewModel;
import app.pigs.SowCountsViewModel;
import app.ui.binding.TextHeaderBinding;

import N2.w6_2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public final class HostFragment extends BaseWeightFragment {
    /**
     * Both view models come from w6_2.a with three producers each. This one uses ViewModelProducer
     * kinds 0 to 2, and the field below uses kinds 3 to 5, so each field keeps its own set of
     * producer bodies.
     */
    public final C.h primaryViewModel = w6_2.a(this, S5.q_2.a(FilterViewModel.class), new ViewModelProducer(this, 0), new ViewModelProducer(this, 1), new ViewModelProducer(this, 2));
    public final C.h secondaryViewModel = w6_2.a(this, S5.q_2.a(SowCountsViewModel.class), new ViewModelProducer(this, 3), new ViewModelProducer(this, 4), new ViewModelProducer(this, 5));

    @Override
    public final void E0(Bundle bundle) {
        // o1 is called before super.E0, so the base class's E0 already runs with it applied.
        o1(2131951940);
        super.E0(bundle);
        ((FilterViewModel) this.primaryViewModel.getValue()).pigs.k(((SowCountsViewModel) this.secondaryViewModel.getValue()).countA.d());
        ((FilterViewModel) this.primaryViewModel.getValue()).selection.a(new SlaughterAlertObserver(0, this));
        androidx.lifecycle.F_2 f_2 = ((SowCountsViewModel) this.secondaryViewModel.getValue()).countA;
        FragmentCallback fragmentCallback = new FragmentCallback(2, this);
        // The observer is registered with this fragment as its owner. From then on, changes to
        // countA reach FragmentCallback kind 2 through the wrapper.
        f_2.e(this, new ObserverWrapper(3, fragmentCallback));
    }

    @Override
    public final View G0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        S5.i_2.f(layoutInflater, "inflater");
        int defaultIndex = TextHeaderBinding.defaultIndex;
        // The layout is inflated against viewGroup with the final flag false. The root is returned
        // to the caller instead of being added here.
        TextHeaderBinding textHeaderBinding = (TextHeaderBinding) N0.g_2.c(layoutInflater, 2131493007, viewGroup, false);
        textHeaderBinding.U(q0());
        View view = textHeaderBinding.T;
        S5.i_2.e(view, "getRoot(...)");
        return view;
    }

    @Override
    public final Dialog m1(Bundle bundle) {
        Dialog onCreateDialog = super.m1(bundle);
        Window window = onCreateDialog.getWindow();
        // getWindow() may be null. In that case the dialog comes back without the feature request.
        if (window != null) {
            // 1 is Window.FEATURE_NO_TITLE, which drops the dialog's title area. Android accepts
            // requestFeature only before the window's content is set, so this call has to stay
            // before any content is added.
            window.requestFeature(1);
        }
        return onCreateDialog;
    }
}
