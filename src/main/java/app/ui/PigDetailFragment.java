package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pig2.DatabaseTables;
import app.pigs.PigDetailViewModel;
import app.ui.binding.DualButtonBinding3;

/**
 * Dialog for one pig. The id is read from the nl.leeo.extra.PIG_ID argument.
 */
public class PigDetailFragment extends BaseDialogFragment {
    @Override
    public final void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);
        // E0 and G0 resolve the view model from the same store with the same default key, so the
        // entity set here is the one the binding shows in G0.
        androidx.lifecycle.h0_2 store = U();
        androidx.lifecycle.f0_2 factory = G();
        R1.i_2 provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, H());
        S5.e kClass = S5.q_2.a(PigDetailViewModel.class);
        String name = kClass.b();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((PigDetailViewModel) provider.n(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name)))
                .setEntity(DatabaseTables.PIGS.findById(getLongArgument("nl.leeo.extra.PIG_ID")));
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DualButtonBinding3 b = (DualButtonBinding3) N0.g_2.c(inflater, 2131492992, container, false);
        b.U(q0());
        androidx.lifecycle.h0_2 store = U();
        androidx.lifecycle.f0_2 factory = G();
        R1.i_2 provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, H());
        S5.e kClass = S5.q_2.a(PigDetailViewModel.class);
        String name = kClass.b();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        b.setDetail((PigDetailViewModel) provider.n(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name)));
        // Kind 0 serves the negative button and kind 1 the positive one.
        PigDialogClickListener pigDialogClickListener = new PigDialogClickListener(this, 0);
        b.negativeButton.setOnClickListener(pigDialogClickListener);
        PigDialogClickListener pigDialogClickListener2 = new PigDialogClickListener(this, 1);
        b.positiveButton.setOnClickListener(pigDialogClickListener2);
        return b.T;
    }
}
