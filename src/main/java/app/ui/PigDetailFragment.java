/*
 * Dialog that shows a pig's details with a negative and a positive button. onCreate loads the pig
 * whose id is in the PIG_ID argument into a PigDetailViewModel scoped to this fragment.
 * onCreateView fetches that same instance by the same default key, binds it to the layout, and
 * wires the buttons to PigDialogClickListener kinds 0 and 1. Both steps share the fragment's
 * ViewModelStore, so the pig set in onCreate is the one the binding shows.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pig2.DatabaseTables;
import app.pigs.PigDetailViewModel;
import app.ui.binding.DualButtonBinding3;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import eu.renrinex.android.R;

public class PigDetailFragment extends BaseDialogFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.lifecycle.ViewModelStore store = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass kClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
        String name = kClass.getQualifiedName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), kClass))
                .setEntity(DatabaseTables.PIGS.findById(getLongArgument("nl.leeo.extra.PIG_ID")));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DualButtonBinding3 b = (DualButtonBinding3) DataBindingUtil.inflate(inflater, R.layout.dialog_perform_action_pig, container, false);
        // Binding to the view lifecycle stops LiveData updates once the dialog's view is
        // destroyed.
        b.setLifecycleOwner(getViewLifecycleOwner());
        androidx.lifecycle.ViewModelStore store = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass kClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
        String name = kClass.getQualifiedName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key repeats onCreate's, so this returns the instance that already holds the pig.
        b.setDetail((PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), kClass));
        // The negative button uses kind 0 and the positive button kind 1 of the shared listener
        // class.
        PigDialogClickListener pigDialogClickListener = new PigDialogClickListener(this, 0);
        b.negativeButton.setOnClickListener(pigDialogClickListener);
        PigDialogClickListener pigDialogClickListener2 = new PigDialogClickListener(this, 1);
        b.positiveButton.setOnClickListener(pigDialogClickListener2);
        return b.getRoot();
    }
}
