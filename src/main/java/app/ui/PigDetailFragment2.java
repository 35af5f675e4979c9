/*
 * Shows a pig's details in a dialog with two buttons, backed by a PigDetailViewModel held in this
 * fragment's own ViewModelStore. onCreate loads the pig named by the pig-id argument into the view
 * model. The fragment lifecycle runs onCreateView later, which fetches the same instance by the
 * same key and binds it to the layout, so the entity is set before anything is displayed.
 * PigActionClickListener handles the two buttons with kinds 0 and 1.
 */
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
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public class PigDetailFragment2 extends BaseDialogFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment's own store scopes the view model to this dialog rather than its activity,
        // so it survives configuration changes while the dialog exists.
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // getQualifiedName is null for local and anonymous classes, which therefore cannot supply
        // the lookup key.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The view model is looked up under the default key of its class name
        ((PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass))
                .setEntity(DatabaseTables.PIGS.findById(getLongArgument("nl.leeo.extra.PIG_ID")));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DualButtonBinding2 dualButtonBinding2 = (DualButtonBinding2) DataBindingUtil.inflate(layoutInflater, R.layout.custom_dialog, viewGroup, false);
        // Setting the lifecycle owner lets bound LiveData in the view model update the layout
        // while the view exists.
        dualButtonBinding2.setLifecycleOwner(getViewLifecycleOwner());
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses the same store and key as onCreate, so this returns the instance whose entity is
        // already set rather than a new one.
        PigDetailViewModel pigDetailViewModel = (PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        PassportScrollBinding passportScrollBinding = (PassportScrollBinding) dualButtonBinding2;
        passportScrollBinding.setViewModel(pigDetailViewModel);
        dualButtonBinding2.negativeButton.setOnClickListener(new PigActionClickListener(this, 0));
        dualButtonBinding2.positiveButton.setOnClickListener(new PigActionClickListener(this, 1));
        return dualButtonBinding2.getRoot();
    }
}
