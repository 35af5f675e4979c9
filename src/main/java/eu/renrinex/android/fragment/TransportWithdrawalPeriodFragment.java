/*
 * One step of the transport flow: it decides whether the pigs on a transport need a
 * withdrawal-period check and, when one is needed, loads withdrawal violations for the customer
 * location. It then reports the outcome and navigates either to the violations screen or to the
 * next step. onCreate either sets up withdrawalCheck or goes straight to goToNextStep. onResume
 * sets the label, may start checkViolations, and moves on once PendingTransportViewModel.entries
 * holds a result. The entries and the transport live in activity-scoped view models, so the
 * violations screen reads the same data. navigationDone makes goToNextStep act at most once until
 * onResume clears it.
 */
package eu.renrinex.android.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.actions.ActionItemModel;

import app.databinding.adapters.DispatchAdapter;

import app.ui.SwitchingObserver;

import app.ui4.PenReminderKind;


import eu.renrinex.android.PigSelection;

import app.helpers.AppHelper;

import layouts.ActionButtonsBinding;
import layouts.ActionButtonsBindingImpl;

import app.model.Transport;

import androidx.navigation.ActionOnlyNavDirections;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Reflection;

import app.model.state.TransportPigViewModel;

import app.pig2.DatabaseTables;

import app.ui2.AddSelectionArgs;
import app.ui2.CallbackAdapter;
import app.ui2.FragmentActionRunner;
import app.ui2.RemoteEntityListLoader;
import app.ui2.ShowViolationsAction;
import app.ui2.SyncAwareFragment;
import app.ui2.TransportWithdrawalPeriodFragmentArgs;
import app.ui2.WithdrawalPeriodClickListener;

import app.farm.util.JsonHelpers;

import app.pigs.LabelViewModel;
import app.pigs.PendingTransportViewModel;

import java.util.HashMap;
import java.util.List;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class TransportWithdrawalPeriodFragment extends SyncAwareFragment {

    /**
     * Stays null unless the check is enabled and needed; onCreateView binds it even when null.
     */
    public ActionItemModel withdrawalCheck;

    // Prevent multiple navigations when our fragment gets resumed more than once
    public boolean navigationDone;

    /**
     * True only when the API actions table holds an entry for the drug-administration creation
     * path; this drives both the first button state and whether the automatic check runs.
     */
    public static boolean canCreateDrugAdministration() {
        return DatabaseTables.API_ACTIONS.all().forPath("leeo/v2/createDrugAdministration").exists();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = requireContext();
        // The resource supplies the default, and a stored "enableTransportWithdrawalPeriod"
        // preference overrides it.
        boolean enabledByDefault = context.getResources().getBoolean(2131034128);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Both the setting and AppHelper.needsWithdrawalCheck must hold. Only then is an observer
        // tied to this fragment's lifecycle, and the return keeps the flow on this screen.
        if (prefs.getBoolean("enableTransportWithdrawalPeriod", enabledByDefault)
                && AppHelper.needsWithdrawalCheck(getTransport())) {
            withdrawalCheck = new ActionItemModel(requireContext());
            withdrawalCheck.observe(this, new SwitchingObserver(27, this));
            return;
        }

        // Skipping runs before any view exists and sets navigationDone, so the first onResume call
        // to goToNextStep does nothing more.
        goToNextStep(getWithdrawalViewModel());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionButtonsBinding binding = (ActionButtonsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_transport_withdrawal_period, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Bind the withdrawal check and schedule a rebind
        ActionItemModel check = withdrawalCheck;
        // The check is written straight into the binding and registered as observable slot 2 so
        // its changes trigger rebinds. Dirty flag 4 and property 91 then schedule the redraw.
        ActionButtonsBindingImpl bindingImpl = (ActionButtonsBindingImpl) binding;
        bindingImpl.updateRegistration(2, check);
        bindingImpl.withdrawalCheck = check;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(91);
        bindingImpl.requestRebind();

        binding.setItem(getWithdrawalViewModel());

        Context context = requireContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // True only while the preference has never been stored, whatever its value would be.
        binding.setSecondState(!prefs.contains("enableTransportWithdrawalPeriod"));
        binding.setFirstState(canCreateDrugAdministration());

        // The three buttons share one listener class, told apart by index.
        binding.thirdButton.setOnClickListener(new WithdrawalPeriodClickListener(this, 0));
        binding.secondButton.setOnClickListener(new WithdrawalPeriodClickListener(this, 1));
        binding.firstButton.setOnClickListener(new WithdrawalPeriodClickListener(this, 2));

        addSyncListener(new FragmentActionRunner(this, binding));

        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();

        Transport transport = getTransport();
        PendingTransportViewModel entriesViewModel = getWithdrawalViewModel();

        // A null list means no result has arrived yet, so navigationDone is cleared to let a later
        // result navigate.
        if (entriesViewModel.entries.getValue() == null) {
            navigationDone = false;
            boolean isSlaughterhouse = transport.getToSlaughterhouseSyncId() != null;

            int labelResourceId;
            // A slaughterhouse destination wins. Any other set destination, a government code or a
            // customer, gets the second label, and none gets the third.
            if (isSlaughterhouse) {
                labelResourceId = 2131888489;
            } else if (transport.getToGovernmentCode() != null || transport.getToCustomerSyncId() != null || transport.getToSlaughterhouseSyncId() != null) {
                labelResourceId = 2131888490;
            } else {
                labelResourceId = 2131888488;
            }

            LabelViewModel labelViewModel = (LabelViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
            labelViewModel.setSecondLabel(getString(labelResourceId));

            // The automatic check needs all of these: a slaughterhouse destination, a network, an
            // explicitly stored preference and no drug-administration API action.
            if (isSlaughterhouse && JsonHelpers.isNetworkAvailable(requireContext())) {
                Context context = requireContext();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (prefs.contains("enableTransportWithdrawalPeriod") && !canCreateDrugAdministration()) {
                    checkViolations();
                }
            }
        } else {
            // A result is already present, so the flow moves on without reloading.
            goToNextStep(entriesViewModel);
        }
    }

    public final void checkViolations() {
        PendingTransportViewModel entriesViewModel = getWithdrawalViewModel();
        Transport transport = getTransport();
        // Without a transport or its customer location, an error message is set on the view model
        // and nothing is loaded.
        if (transport == null || transport.getCustomerLocationId() == null) {
            entriesViewModel.errorMessage.setValue(getString(R.string.survey_pen_list_pen_selection));
            return;
        }

        // Offline, nothing happens and loading stays unchanged.
        if (JsonHelpers.isNetworkAvailable(requireContext())) {
            // Loading is set before the loader is submitted, so the UI shows progress while the
            // request is pending.
            entriesViewModel.loading.setValue(true);

            RemoteEntityListLoader loader = new RemoteEntityListLoader(
                    requireContext(),
                    transport.getCustomerLocationId(),
                    new CallbackAdapter(8, this),
                    new DispatchAdapter(this, 7, entriesViewModel),
                    0);

            PenReminderKind.submitCallable(loader);
        }
    }

    public final Transport getTransport() {
        return ((TransportPigViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).transport;
    }

    public final PendingTransportViewModel getWithdrawalViewModel() {
        // Activity-scoped, the same lookup the violations screen uses, so its entries survive the
        // move between the two fragments.
        return (PendingTransportViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(PendingTransportViewModel.class));
    }

    public final void goToNextStep(PendingTransportViewModel entriesViewModel) {
        // Guards against a second navigation when onResume and a callback both reach here.
        if (navigationDone) {
            // No longer run this
            return;
        }
        navigationDone = true;

        final Transport transport = getTransport();

        // A toast is shown only when a result exists: one message when there are violations,
        // another when the list is empty.
        if (entriesViewModel.entries.getValue() != null) {
            List violations = entriesViewModel.entries.getValue();

            if (violations != null && !violations.isEmpty()) {
                Toast.makeText(requireContext(), 2131888583, 0).show();
            } else {
                Toast.makeText(requireContext(), 2131888584, 0).show();
            }
        }

        Bundle bundle = getArguments();
        TransportWithdrawalPeriodFragmentArgs args;
        // Missing arguments become an empty map, so the argument getters return their defaults.
        if (bundle == null) {
            HashMap map = new HashMap();
            args = new TransportWithdrawalPeriodFragmentArgs(map);
        } else {
            args = TransportWithdrawalPeriodFragmentArgs.fromBundle(bundle);
        }
        // With a pig selection, only violations for the selection count; otherwise the ones
        // matched to the transport's tags count. No remaining match means complete.
        PigSelection selection = args.getPigSelection();
        boolean complete;
        if (selection != null) {
            complete = entriesViewModel.filterBySelection(selection).isEmpty();
        } else {
            complete = entriesViewModel.filterByTag(transport).isEmpty();
        }

        // Remaining violations open the violations screen, carrying over the selection and the
        // sendTransport flag.
        if (!complete) {
            ShowViolationsAction action = new ShowViolationsAction();
            HashMap actionArguments = action.arguments;
            actionArguments.put("pigSelection", selection);
            actionArguments.put("sendTransport", args.getSendTransport());
            navigate(action);
        } else if (selection != null) {
            navigate(new AddSelectionArgs(selection));
        } else if (args.getSendTransport()) {
            // A transport already synced to the slaughterhouse skips queueing; otherwise it is
            // queued before navigating.
            if (transport.isSlaughterhouseSynced()) {
                navigate(new ActionOnlyNavDirections(R.id.ida1d));
            } else {
                AppHelper.queueTransport(requireContext(), transport);
                navigate(new ActionOnlyNavDirections(R.id.viewById));
            }
        } else {
            // A user who is not flagged and has no pigs on the transport goes to the id862
            // destination; anyone else goes to pig scanning.
            if (!PenReminderKind.session.isCurrentUserFlagged(requireContext()) && !transport.getPigs(true).exists()) {
                navigate(new ActionOnlyNavDirections(R.id.id862));
            } else {
                navigate(new ActionOnlyNavDirections(R.id.scanPigs));
            }
        }

    }

}
