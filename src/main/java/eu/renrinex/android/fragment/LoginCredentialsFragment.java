/*
 * Runs the login credentials step. onCreate leaves the screen when ScanViewModel has no company
 * login code, then loads the saved remember-me choice into the view model. The view binds
 * ScanViewModel and a fragment-scoped ClockViewModel. Up to five controls are wired through
 * LoginClickListener2, which picks its action by index 0 to 4. The action button gets its listener
 * only when SSO settings exist, and a hint is shown only when an ApiAction is pending. onResume
 * refreshes the clock each time the screen is shown.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.IconTextBinding;
import app.ui.binding.FormBindingBase2;
import app.ui.binding.DeviceStatusBinding;

import app.ui2.SyncAwareFragment;
import app.ui2.LoginClickListener2;


import androidx.navigation.fragment.FragmentKt;

import app.farm.util.StringUtils;

import app.cache.holder.DateSettingsOpener;

import app.api.AuthenticationSettings;
import app.model.ApiAction;

import app.pigs.ScanViewModel;
import app.pigs.ClockViewModel;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import io.sentry.android.core.SentryLogcatAdapter;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class LoginCredentialsFragment extends SyncAwareFragment {
    public FormBindingBase2 binding;



    @Override
    public final void onCreate(Bundle bundle) {
        ScanViewModel viewModel;
        super.onCreate(bundle);
        // StringUtils.isEmpty covers both a null and an empty code. The error is logged, and if
        // NavController rejects navigateUp with IllegalArgumentException, that is ignored. The
        // rest of onCreate runs in either case.
        if (StringUtils.isEmpty((String) this.getScanViewModel().dataLiveData.getValue())) {
            SentryLogcatAdapter.e("CredLogin", "ViewModel has no companyLoginCode");
            try {
                FragmentKt.findNavController(this).navigateUp();
            } catch (IllegalArgumentException e) {
                ;
            }
        }

        viewModel = this.getScanViewModel();
        // The remember-me state comes from the saved preference and defaults to true when
        // nothing was stored.
        viewModel.loadingState.set(requireContext().getSharedPreferences("eu.renrinex.session", 0).getBoolean("RememberMeChecked", true));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (FormBindingBase2) DataBindingUtil.inflate(inflater, R.layout.fragment_login_credentials, container, false);

        // Ties the data-bound views to the view lifecycle, so LiveData updates stop when the view
        // is destroyed.
        this.binding.setLifecycleOwner(this.getViewLifecycleOwner());

        FormBindingBase2 current = this.binding;
        ScanViewModel scanViewModel = getScanViewModel();
        // Bind the view model and request a rebind
        DeviceStatusBinding dataBinding = (DeviceStatusBinding) current;
        dataBinding.setViewModel(scanViewModel);

        FormBindingBase2 form = this.binding;
        // Index 0 handles the end icon of the input field.
        form.inputLayout.setEndIconOnClickListener(new LoginClickListener2(this,0));
        form = this.binding;
        form.dropdown.setPreviewState(new DateSettingsOpener(this));
        IconTextBinding dropdown = form.dropdown;
        ViewModelStore store = this.getViewModelStore();
        ViewModelProvider.Factory defaultFactory = this.getDefaultViewModelProviderFactory();
        // Built on this fragment's own ViewModelStore, so ClockViewModel is scoped to this
        // fragment. The key below equals the default key of ViewModelProvider.get(Class), so
        // onResume gets the same instance.
        ViewModelProvider factory = e0_2.m(defaultFactory, "factory", store, defaultFactory, this.getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(ClockViewModel.class);
        String vmName = modelClass.getQualifiedName();
        if (vmName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            StringBuilder key = (new StringBuilder()).append("androidx.lifecycle.ViewModelProvider.DefaultKey:");

            dropdown.setItemState((ClockViewModel) factory.get(key.append(vmName).toString(), modelClass));
            ScanViewModel viewModel = this.getScanViewModel();
            // Index 1 is attached only when SSO settings are present; otherwise this code leaves
            // the action button without a listener.
            if ((AuthenticationSettings) viewModel.resultLiveData.getValue() != null) {
                this.binding.actionButton.setOnClickListener(new LoginClickListener2(this,1));
            }

            if ((ApiAction) viewModel.messageLiveData.getValue() != null) {
                TextView hintText = this.binding.hintText;
                // Only a non-null ApiAction changes the hint; otherwise its text and visibility
                // stay as inflated.
                hintText.setText(2131887242);
                hintText.setVisibility(View.VISIBLE);
            }

            this.binding.cancelButton.setOnClickListener(new LoginClickListener2(this,2));
            this.binding.saveButton.setOnClickListener(new LoginClickListener2(this,3));
            this.binding.confirmButton.setOnClickListener(new LoginClickListener2(this,4));


        return this.binding.getRoot();
        }
    }

    public final ScanViewModel getScanViewModel() {
        // Looked up on every call rather than cached in a field.
        return ((ScanViewModel) this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(ScanViewModel.class)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ViewModelStore store = this.getViewModelStore();
        ViewModelProvider.Factory defaultFactory = this.getDefaultViewModelProviderFactory();
        // Same store and key as in onCreateView, so refreshTime reaches the clock bound to the
        // dropdown.
        ViewModelProvider factory = e0_2.m(defaultFactory, "factory", store, defaultFactory, this.getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(ClockViewModel.class);
        String vmName = modelClass.getQualifiedName();
        if (vmName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            StringBuilder key = (new StringBuilder()).append("androidx.lifecycle.ViewModelProvider.DefaultKey:");

            ((ClockViewModel) factory.get(key.append(vmName).toString(), modelClass)).refreshTime();
        }
    }
}
