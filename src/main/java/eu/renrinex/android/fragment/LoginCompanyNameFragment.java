/*
 * Runs the first login step. If ScanViewModel already holds scanned data when the fragment is
 * created, it navigates straight to the credentials screen. The view binds ScanViewModel and a
 * ClockViewModel scoped to this fragment. Three buttons share LoginClickListener, which tells them
 * apart by index 0, 1 and 2. onResume refreshes the clock each time the screen returns, and
 * onDestroy closes any progress dialog.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.IconTextBinding;
import app.ui.binding.DeviceTimeErrorBindingBase;
import app.ui.binding.DeviceTimeErrorBinding;

import app.ui2.SyncAwareFragment;
import app.ui2.LoginClickListener;


import androidx.navigation.fragment.FragmentKt;

import app.cache.holder.DateSettingsOpener;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.navigation.ActionOnlyNavDirections;

import app.pigs.ScanViewModel;
import app.pigs.ClockViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class LoginCompanyNameFragment extends SyncAwareFragment {
    public DeviceTimeErrorBindingBase binding;
    /**
     * Assigned outside this file; here it is only read in onDestroy, where it is dismissed if
     * present.
     */
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String credentialsScanned = ((ScanViewModel) this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(ScanViewModel.class))).dataLiveData.getValue();
        if (credentialsScanned != null) {
            // NavController throws IllegalArgumentException when the action cannot be taken from
            // the current destination. That exception is swallowed, so this screen simply stays
            // shown.
            try {
                FragmentKt.findNavController(this).navigate(new ActionOnlyNavDirections(R.id.loginWithCredentials));
            } catch (IllegalArgumentException e) {
                ;
            }
        }

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (DeviceTimeErrorBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_login_customer, container, false);

        // Ties LiveData-driven bindings to the view's lifecycle, so updates stop when the view is
        // destroyed.
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        DeviceTimeErrorBindingBase current = this.binding;
        ScanViewModel scanViewModel = ((ScanViewModel) this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(ScanViewModel.class)));

        // Bind the view model and request a rebind
        DeviceTimeErrorBinding dataBinding = (DeviceTimeErrorBinding) current;
        dataBinding.setViewModel(scanViewModel);

        this.binding.iconText.setPreviewState(new DateSettingsOpener(this));

        IconTextBinding iconText = this.binding.iconText;
        ViewModelStore store = this.getViewModelStore();
        ViewModelProvider.Factory defaultFactory = this.getDefaultViewModelProviderFactory();
        // The provider is built on this fragment's own ViewModelStore, so ClockViewModel lives as
        // long as this fragment.
        ViewModelProvider factory = e0_2.m(defaultFactory, "factory", store, defaultFactory, this.getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(ClockViewModel.class);
        String vmName = modelClass.getQualifiedName();
        if (vmName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            // The key equals the default key ViewModelProvider uses for get(Class). onResume
            // fetches with the same key and store, so both get one ClockViewModel.
            iconText.setItemState((ClockViewModel) factory.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + vmName, modelClass));

            // The index tells the shared listener which button was pressed.
            this.binding.submitButton.setOnClickListener(new LoginClickListener(this,0));
            this.binding.secondaryButton.setOnClickListener(new LoginClickListener(this,1));
            this.binding.tertiaryButton.setOnClickListener(new LoginClickListener(this,2));

        return this.binding.getRoot();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The progress dialog is dismissed with the fragment, so it does not outlive it.
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        ViewModelStore store = this.getViewModelStore();
        ViewModelProvider.Factory defaultFactory = this.getDefaultViewModelProviderFactory();
        // Same store and key as in onCreateView, so refreshTime acts on the instance bound to the
        // panel.
        ViewModelProvider factory = e0_2.m(defaultFactory, "factory", store, defaultFactory, this.getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(ClockViewModel.class);
        String vmName = modelClass.getQualifiedName();
        if (vmName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((ClockViewModel) factory.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + vmName, modelClass)).refreshTime();
    }
}
