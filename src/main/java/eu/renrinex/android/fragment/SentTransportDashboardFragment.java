package eu.renrinex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.F_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

import com.google.android.material.datepicker.d_2;

import io.sentry.android.core.H_2;

import app.ui.binding.BaseItemBinding;
import bindings.BaseItemBindingImpl;
import bindings.SendStatusBinding;

import app.ui.DialogClickHandler;

import app.helpers.AppHelper;

import app.model.Transport;

import app.ui2.ActivityHost;
import app.ui2.CallbackAdapter;
import app.ui2.SentTransportDashboardClickListener;
import app.ui2.SyncAwareFragment;

import app.ui4.PenReminderKind;

import app.api.action.SyncListener;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import app.model.state.TransportPigViewModel;

import app.databinding.text.DateFormatter;

import app.pigs.LabelViewModel;
import app.pigs.PigListViewModel3;
import app.pigs.SelectionViewModel3;

import N0.g_2;
import N0.n_2;

import R1.i_2;

import S5.q_2;

import app.icons2.f_2;

/**
 * Dashboard for a transport that was already sent. It shows when it was sent and whether its send
 * action is still pending or failed, and it refreshes after every sync.
 */
public class SentTransportDashboardFragment extends SyncAwareFragment implements SyncListener {

    @Override
    public final void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);

        addSyncListener(this);
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TransportPigViewModel model = (TransportPigViewModel) getViewModelProvider().a(q_2.a(TransportPigViewModel.class));
        final Transport transport = model.transport;
        // A missing or unsent transport finishes the activity and returns no view, so nothing
        // below is set up.
        if (transport == null || transport.getSentAt() == null) {
            final Activity activity;
            if (transport == null) {
                H_2.p("SentTransp.", "Transport cannot be found");
                activity = g0();
            } else {
                H_2.p("SentTransp.", "Transport is not sent yet");
                activity = g0();
            }
            if (activity != null) {
                activity.finish();
            }
            return null;
        }

        final BaseItemBinding binding = (BaseItemBinding) g_2.c(inflater, 2131493188, container, false);
        binding.U(q0());

        final SelectionViewModel3 source = AppHelper.createTransportInfo(transport.getCustomerLocation(), false);
        final BaseItemBindingImpl bindingImpl = (BaseItemBindingImpl) binding;
        bindingImpl.location = source;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(189);
        bindingImpl.Q();

        binding.setItemData(AppHelper.getTransportInfo(Z0(), transport));
        binding.setExpanded(PenReminderKind.session.isEnabled(Z0()));

        binding.footerView.setText(n0(2131888550, DateFormatter.formatDateWithFlags(i0(), transport.getSentAt(), false, 12), DateFormatter.formatTime(i0(), transport.getSentAt())));

        binding.secondaryCard.setOnClickListener(new SentTransportDashboardClickListener(this, 0));
        binding.cardView.setOnClickListener(new SentTransportDashboardClickListener(this, 1));

        final SendStatusBinding statusBinding = binding.statusView;
        final h0_2 store = U();
        final f0_2 factory = G();
        // The key is the provider's default key plus the class name. It must match the one in
        // refreshTransport so both use the same PigListViewModel3 instance.
        final i_2 provider = e0_2.m(factory, "factory", store, factory, H());
        final S5.e modelClass = q_2.a(PigListViewModel3.class);
        final String qualifiedName = modelClass.b();
        // Local and anonymous classes have no qualified name, so no key can be built for them.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        statusBinding.setViewModel((PigListViewModel3) provider.n(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName)));
        binding.statusView.setPresenter(new ActivityHost(13, new CallbackAdapter(7, this)));

        return binding.T;
    }

    @Override
    public final void P0() {
        super.P0();

        final LabelViewModel labelModel = (LabelViewModel) getViewModelProvider().a(q_2.a(LabelViewModel.class));
        labelModel.setSecondLabel(null);

        refreshTransport();
    }

    public final void refreshTransport() {
        final TransportPigViewModel model = (TransportPigViewModel) getViewModelProvider().a(q_2.a(TransportPigViewModel.class));
        final Transport transport = model.transport;
        if (transport == null) {
            return;
        }
        final h0_2 store = U();
        final f0_2 factory = G();
        final i_2 provider = e0_2.m(factory, "factory", store, factory, H());
        final S5.e modelClass = q_2.a(PigListViewModel3.class);
        final String qualifiedName = modelClass.b();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        final PigListViewModel3 pigListModel = (PigListViewModel3) provider.n(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        final EntityQuery apiActions = DatabaseTables.API_ACTIONS;
        // sent is true while a sendTransport API action for this transport is still pending.
        // Otherwise the status panel is hidden and its texts are left as they were.
        final boolean sent = apiActions.actionsOfType("leeo/v2/sendTransport").actionsForAssociation(transport).pendingActions().exists();
        final n_2 visible = pigListModel.searchFilter;
        if (!sent) {
            visible.F(false);
            return;
        }
        pigListModel.selectedPig.k(m0(2131888553));
        // failed checks all pending API actions, not only those of this transport.
        final boolean failed = apiActions.pendingActions().failed().exists();
        final F_2 actionText = pigListModel.loading;
        final F_2 messageText = pigListModel.errorMessage;
        if (failed) {
            messageText.k(m0(2131888552));
            actionText.k(m0(2131887292));
        } else {
            messageText.k(m0(2131888554));
            actionText.k(m0(2131887293));
        }
        // The panel is made visible only after its texts are set.
        visible.F(true);
    }

    /**
     * Every finished sync re-evaluates the pending and failed state.
     */
    @Override
    public final void onSyncFinished() {
        refreshTransport();
    }

    @Override
    public final void onSyncStarted() {
    }

    /**
     * A missing transport just finishes the activity. Without confirmation only a dialog is shown
     * and nothing is deleted.
     */
    public final void finishWithConfirmation(final boolean confirmed) {
        final TransportPigViewModel model = (TransportPigViewModel) getViewModelProvider().a(q_2.a(TransportPigViewModel.class));
        final Transport transport = model.transport;
        if (transport == null) {
            final Activity activity = g0();
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        if (!confirmed) {
            final d_2 dialog = new d_2(Z0(), 2131099788);
            dialog.v(2131888462);
            dialog.y(2131887456, f_2.z2, null);
            dialog.A(2131888888, f_2.E, new DialogClickHandler(11, this));
            dialog.G();
            return;
        }
        // Only a persisted transport is deleted; an unsaved one has no stored row to delete.
        if (transport.isPersisted()) {
            transport.delete();
        }
        final Activity activity = g0();
        if (activity != null) {
            activity.finish();
        }
    }
}
