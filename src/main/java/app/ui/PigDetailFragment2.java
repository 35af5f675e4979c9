package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.pig2.DatabaseTables;
import app.pigs.PigDetailViewModel;
import app.ui.binding.DualButtonBinding2;
import app.ui.binding.PassportScrollBinding;
import eu.renrinex.android.R;

/**
 * Dialog showing one pig through a PigDetailViewModel, with a negative and a positive action
 * button.
 */
public class PigDetailFragment2 extends BaseDialogFragment {
    @Override
    public final void E0(Bundle bundle) {
        super.E0(bundle);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        R1.i_2 provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        S5.e modelClass = S5.q_2.a(PigDetailViewModel.class);
        String qualifiedName = modelClass.b();
        // Local and anonymous classes have no qualified name, so no key can be built for them.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The view model is looked up under the default key of its class name
        ((PigDetailViewModel) provider.n(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName)))
                .setEntity(DatabaseTables.PIGS.findById(getLongArgument("nl.leeo.extra.PIG_ID")));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DualButtonBinding2 dualButtonBinding2 = (DualButtonBinding2) N0.g_2.c(layoutInflater, R.layout.custom_dialog, viewGroup, false);
        dualButtonBinding2.U(q0());
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        R1.i_2 provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        S5.e modelClass = S5.q_2.a(PigDetailViewModel.class);
        String qualifiedName = modelClass.b();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same store and key as in E0, so the binding receives the view model that already holds
        // the pig.
        PigDetailViewModel pigDetailViewModel = (PigDetailViewModel) provider.n(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        // The binding inflated from custom_dialog must be a PassportScrollBinding, or this cast
        // fails.
        PassportScrollBinding passportScrollBinding = (PassportScrollBinding) dualButtonBinding2;
        passportScrollBinding.viewModel = pigDetailViewModel;
        synchronized (passportScrollBinding) {
            passportScrollBinding.mDirtyFlags |= 4L;
        }
        passportScrollBinding.notifyPropertyChanged(209);
        passportScrollBinding.Q();
        // Kind 0 is wired to the negative button and kind 1 to the positive one.
        dualButtonBinding2.negativeButton.setOnClickListener(new PigActionClickListener(this, 0));
        dualButtonBinding2.positiveButton.setOnClickListener(new PigActionClickListener(this, 1));
        return dualButtonBinding2.T;
    }
}
