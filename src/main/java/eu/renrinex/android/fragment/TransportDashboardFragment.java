/*
 * Shows the dashboard for the transport held in the shared TransportPigViewModel and handles
 * closing it. onCreateView binds that view model, the customer location, the transport info and
 * the session's active-user state into the layout. It routes card and badge clicks to
 * TransportDashboardClickListener cases 0 to 3 and the action card to ClickDispatcher case 25.
 * closeDashboard either deletes an empty or forced transport and finishes the activity, or passes
 * an unprocessed-pigs message with cancel and continue labels to d_2.
 */
package eu.renrinex.android.fragment;

import databinding.FragmentTransportDashboardBinding;
import databinding.FragmentTransportDashboardBindingImpl;

import app.ui.ClickDispatcher;
import app.ui.DialogClickHandler;

import app.model.Transport;

import app.ui2.SyncAwareFragment;
import app.ui2.TransportDashboardClickListener;

import app.helpers.AppHelper;



import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.d_2;

import app.ui4.PenReminderKind;

import app.api.action.ApiActions;

import app.pigs.LabelViewModel;

import app.model.state.TransportPigViewModel;

import app.icons2.Icons;

import eu.renrinex.android.R;
import androidx.databinding.DataBindingUtil;

public class TransportDashboardFragment extends SyncAwareFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTransportDashboardBinding binding = (FragmentTransportDashboardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_transport_dashboard, container, false);

        binding.setLifecycleOwner(getViewLifecycleOwner());
        TransportPigViewModel pigViewModel = (TransportPigViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TransportPigViewModel.class));
        FragmentTransportDashboardBindingImpl bindingImpl = (FragmentTransportDashboardBindingImpl) binding;
        // Assign the view model, mark it dirty and rebind
        bindingImpl.mViewModel = pigViewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x20L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.requestRebind();
        binding.detailCard.setOnClickListener(new TransportDashboardClickListener(this, 0));

        // The transport may be null here. The info helpers then receive null, and the action text
        // below falls back to the send wording.
        Transport transport = getCurrentTransport();
        binding.bindSecondaryData(AppHelper.createTransportInfo(transport == null ? null : transport.getCustomerLocation(), false));
        binding.bindPrimaryData(AppHelper.getTransportInfo(requireContext(), transport));
        binding.bindActiveState(PenReminderKind.session.hasActiveUser(requireContext()));

        if (transport != null && transport.isIncoming()) {
            binding.actionText.setText(R.string.transport_complete_receive_button_text);
        } else {
            binding.actionText.setText(R.string.transport_complete_send_button_text);
        }
        // ClickDispatcher case 25 gets the transport as it is at view creation, which may be null.
        binding.actionCard.setOnClickListener(new ClickDispatcher(this, 25, transport));

        binding.rootCard.setOnClickListener(new TransportDashboardClickListener(this, 1));
        binding.statusBadge.textLabel.setOnClickListener(new TransportDashboardClickListener(this, 2));
        binding.statusBadge.buttonAction.setOnClickListener(new TransportDashboardClickListener(this, 3));

        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((LabelViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class))).setSecondLabel(null);
    }

    /**
     * Returns null while no transport has been set on the shared view model.
     */
    public final Transport getCurrentTransport() {
        return ((TransportPigViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).transport;
    }

    public final void closeDashboard(boolean force) {
        Transport transport = getCurrentTransport();
        // With force, or when the transport is empty, a persisted transport is deleted locally.
        // Only with a remote id, or a queued create, is deleteTransport queued and a sync requested. The
        // activity then finishes if still attached.
        if (force || transport == null || transport.hasNoRelatedRecords(true)) {
            // A transport that was never persisted is not deleted, but the activity still
            // finishes.
            if ((transport != null) && transport.isPersisted()) {
                transport.refresh("syncId");   // a sync may have created it on the server since it was loaded
                transport.delete();
                if (ApiActions.ensureSyncId(transport, "leeo/v2/createTransport")) {
                    ApiActions.deleteTransport(getContext(), transport);
                    triggerSync(false);
                }
            }
            Activity a = getActivity();
            if (a != null) {
                a.finish();
            }
        } else {
            d_2 dialog = new d_2(requireContext(), 2131099788);
            // The plural is resolved with quantity 1, and the number 1 is also its format
            // argument.
            dialog.w(getResources().getQuantityString(R.plurals.transport_summary_message_unprocessed, 1, 1));
            dialog.y(R.string.button_cancel, Icons.cancel, null);
            // Only the continue label carries a handler, DialogClickHandler case 13 on this
            // fragment. The cancel label passes null.
            dialog.A(R.string.transport_summary_continue_button_label, Icons.proceed, new DialogClickHandler(13, this));
            dialog.G();
        }
    }
}
