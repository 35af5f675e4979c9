/*
 * Shows a transport's statistics, asks for a total weight when sending, and saves the transport.
 * onCreate copies the transport from the shared TransportPigViewModel into a fragment-scoped
 * TransportStatsViewModel, picks the weight unit from the session and seeds the weight field from
 * the stored totalWeight. onCreateView binds these models to the layout. trySubmit writes the
 * fields back and saves the transport when it is valid. statusFor rates a per-pig weight against a
 * range chosen by the pigs' average age.
 */
package eu.renrinex.android.fragment;

import databinding.FragmentTransportCompleteBinding;
import databinding.FragmentTransportCompleteBindingImpl;

import app.ui.SwitchingObserver;
import app.ui.ClickDispatcher;

import app.model.Transport;

import app.ui2.ActionClickListener;
import app.ui2.SyncAwareFragment;

import app.ui.holder.ValueStatus;
import app.ui.holder.StatusProvider;

import app.helpers.WeightBounds;
import app.helpers.AppHelper;


import app.ui2.ViewModelLookup;

import kotlin.reflect.KClass;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.ui4.PenReminderKind;

import app.pigs.WeightUnitViewModel2;
import app.pigs.TransportStatsViewModel;

import app.pigs.LabelViewModel;

import app.model.state.TransportPigViewModel;

import app.farm.util.JsonHelpers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.R;
import androidx.databinding.DataBindingUtil;

public class TransportCompleteFragment extends SyncAwareFragment implements StatusProvider {

    @Override
    public final ValueStatus statusFor(int rule) {
        TransportStatsViewModel viewModel = getViewModel();
        Integer weightPerPig = viewModel.weightPerPig(rule);
        if (weightPerPig == null) {
            return null;
        }
        Integer averageAge = viewModel.averageAgeInDays();
        // Without an average age the general AppHelper.weightRange applies. With one, for example
        // 150 days, the range comes from weightRangeForDays(150).
        WeightBounds weightBounds = averageAge == null ? AppHelper.weightRange : AppHelper.weightRangeForDays(averageAge);
        return ValueStatus.fromMeasurement(weightPerPig, weightBounds);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final TransportPigViewModel pigViewModel = (TransportPigViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TransportPigViewModel.class));
        TransportStatsViewModel viewModel = getViewModel();
        // The stats model lives in this fragment's own store, while the transport lives in the
        // shared model, so it is copied in every time the fragment is created.
        viewModel.transport = pigViewModel.transport;

        viewModel.averageAge.setValue(viewModel.transport.getName());

        if (!PenReminderKind.session.hasActiveUser(requireContext())) {
            viewModel.averageAge.observe(this, new SwitchingObserver(20, pigViewModel));
        }

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeightUnitViewModel2.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        WeightUnitViewModel2 weightUnitViewModel = (WeightUnitViewModel2) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);

        // Any value other than exactly imperial, including a null setting, takes the non-imperial
        // branch and saves unit 2.
        boolean useImperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitOfMeasurement(requireContext()), "imperial");
        weightUnitViewModel.setWeightUnitFromSwitch(useImperial);
        if (useImperial) {
            weightUnitViewModel.saveWeightUnit(3);
        } else {
            weightUnitViewModel.saveWeightUnit(2);
        }

        LiveData weightValueLiveData = weightUnitViewModel.weightValueLiveData;
        // The stored totalWeight is copied in only on a fresh start or while the field is still
        // empty, so a weight entered before a configuration change survives it.
        if (savedInstanceState == null || weightValueLiveData.getValue() == null) {
            ((androidx.lifecycle.MutableLiveData) weightValueLiveData).setValue((Integer) viewModel.transport.get("totalWeight"));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTransportCompleteBinding binding = (FragmentTransportCompleteBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_transport_complete, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        boolean hasActiveUser = PenReminderKind.session.hasActiveUser(requireContext());
        FragmentTransportCompleteBindingImpl bindingImpl = (FragmentTransportCompleteBindingImpl) binding;
        // Assign the user state, mark it dirty and rebind
        bindingImpl.mHasActiveUser = hasActiveUser;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x10L;
        }
        bindingImpl.notifyPropertyChanged(97);
        bindingImpl.requestRebind();
        TransportStatsViewModel viewModel = getViewModel();
        binding.setViewModel(viewModel);
        // The weight model and this fragment as StatusProvider are bound only when sending. When
        // receiving, they stay unset in the layout.
        if (!viewModel.isReceiving()) {
            ViewModelStore store = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
            KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeightUnitViewModel2.class);
            String className = modelClass.getQualifiedName();
            if (className == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            binding.setWeightViewModel((WeightUnitViewModel2) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass));
            binding.setStatusProvider(this);
        }
        Transport transport = viewModel.transport;
        // Incoming transports get the receive wording and all others get the send wording.
        if (transport.isIncoming()) {
            binding.actionText.setText(R.string.transport_complete_receive_button_text);
        } else {
            binding.actionText.setText(R.string.transport_complete_send_button_text);
        }
        // ClickDispatcher case 24 receives the transport as it is when the view is created.
        binding.actionCard.setOnClickListener(new ClickDispatcher(this, 24, transport));
        binding.secondaryButton.setOnClickListener(new ActionClickListener(7, this));
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((LabelViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class)))
                .setSecondLabel(getString(getViewModel().isReceiving() ? R.string.transport_complete_label_received : R.string.transport_complete_label_sent));
    }

    /**
     * Uses the default ViewModelProvider key in this fragment's store, so every caller in the
     * fragment shares one TransportStatsViewModel.
     */
    public final TransportStatsViewModel getViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TransportStatsViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return (TransportStatsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
    }

    /**
     * Returns true only after a successful save. When isValid fails, the values set below are not
     * saved and false is returned.
     */
    public final boolean trySubmit() {
        TransportStatsViewModel viewModel = getViewModel();
        Transport transport = viewModel.transport;
        // A transport that is new is set to type send, with sentAt cleared, before validation.
        if (transport.isNew()) {
            transport.set(null, "sentAt");
            transport.set("send", "type");
        }
        transport.updateCustomerLocation();

        // Sending stores the entered weight as totalWeight, which is null if the field is empty.
        // Receiving always clears it.
        if (!viewModel.isReceiving()) {
            ViewModelStore store = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
            KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeightUnitViewModel2.class);
            String className = modelClass.getQualifiedName();
            if (className == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            WeightUnitViewModel2 unitViewModel = (WeightUnitViewModel2) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
            transport.set((Integer) unitViewModel.weightValueLiveData.getValue(), "totalWeight");
        } else {
            transport.set(null, "totalWeight");
        }
        if (transport.isValid()) {
            transport.saveOrThrow();
            return true;
        }
        return false;
    }
}
