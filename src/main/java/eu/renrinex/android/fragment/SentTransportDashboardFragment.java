/*
 * Shows the dashboard of a transport that has already been sent: its customer location, its info,
 * the sent date and time, and a status card that follows the pending send action. The fragment
 * registers itself as a sync listener, so each finished sync calls refreshTransport again, as
 * every resume does. onCreateView closes the activity when there is no transport or it has no sent
 * time. refreshTransport hides the status card when no send action is pending, and otherwise fills
 * it with either failure or sync texts. finishWithConfirmation first asks for confirmation, then
 * deletes a persisted transport and closes the activity.
 */
package eu.renrinex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.datepicker.d_2;

import io.sentry.android.core.SentryLogcatAdapter;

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


import kotlin.jvm.internal.Reflection;

import app.icons2.Icons;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import kotlin.reflect.KClass;
import eu.renrinex.android.R;

public class SentTransportDashboardFragment extends SyncAwareFragment implements SyncListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate, before any view exists; refreshTransport returns early when
        // there is no transport.
        addSyncListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TransportPigViewModel model = (TransportPigViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class));
        final Transport transport = model.transport;
        // A missing or unsent transport logs its own warning, closes the activity if there is one
        // and returns no view.
        if (transport == null || transport.getSentAt() == null) {
            final Activity activity;
            if (transport == null) {
                SentryLogcatAdapter.w("SentTransp.", "Transport cannot be found");
                activity = getActivity();
            } else {
                SentryLogcatAdapter.w("SentTransp.", "Transport is not sent yet");
                activity = getActivity();
            }
            if (activity != null) {
                activity.finish();
            }
            return null;
        }

        final BaseItemBinding binding = (BaseItemBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_sent_transport_dashboard, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // The location info is written straight into the binding; the dirty flag,
        // notifyPropertyChanged and requestRebind make the layout show it.
        final SelectionViewModel3 source = AppHelper.createTransportInfo(transport.getCustomerLocation(), false);
        final BaseItemBindingImpl bindingImpl = (BaseItemBindingImpl) binding;
        bindingImpl.location = source;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(189);
        bindingImpl.requestRebind();

        binding.setItemData(AppHelper.getTransportInfo(requireContext(), transport));
        // The expanded state follows whether the current user is flagged in the reminder session.
        binding.setExpanded(PenReminderKind.session.isCurrentUserFlagged(requireContext()));

        // The footer combines the sent date and the sent time of the same sentAt value.
        binding.footerView.setText(getString(R.string.transport_list_message, DateFormatter.formatDateWithFlags(getContext(), transport.getSentAt(), false, 12), DateFormatter.formatTime(getContext(), transport.getSentAt())));

        binding.secondaryCard.setOnClickListener(new SentTransportDashboardClickListener(this, 0));
        binding.cardView.setOnClickListener(new SentTransportDashboardClickListener(this, 1));

        final app.ui.binding.SummaryCardBinding8 statusBinding = binding.statusView;
        final ViewModelStore store = getViewModelStore();
        final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // The view model is stored under the default key prefix plus the class's qualified name;
        // refreshTransport builds the same key, so the card and the refresh work on the same
        // model.
        final ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        final KClass modelClass = Reflection.getOrCreateKotlinClass(PigListViewModel3.class);
        final String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        statusBinding.setViewModel((PigListViewModel3) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass));
        // The status card's presenter wraps a callback adapter that holds this fragment.
        binding.statusView.setPresenter(new ActivityHost(13, new CallbackAdapter(7, this)));

        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();

        final LabelViewModel labelModel = (LabelViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
        // The second label is cleared on each resume before the status is refreshed.
        labelModel.setSecondLabel(null);

        refreshTransport();
    }

    public final void refreshTransport() {
        final TransportPigViewModel model = (TransportPigViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class));
        final Transport transport = model.transport;
        if (transport == null) {
            return;
        }
        final ViewModelStore store = getViewModelStore();
        final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        final ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        final KClass modelClass = Reflection.getOrCreateKotlinClass(PigListViewModel3.class);
        final String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        final PigListViewModel3 pigListModel = (PigListViewModel3) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        final EntityQuery apiActions = DatabaseTables.API_ACTIONS;
        // True only when a sendTransport API action tied to this transport is still pending; when
        // none is pending the status card is hidden and nothing else changes.
        final boolean sent = apiActions.actionsOfType("leeo/v2/sendTransport").actionsForAssociation(transport).pendingActions().exists();
        final ObservableBoolean visible = pigListModel.searchFilter;
        if (!sent) {
            visible.set(false);
            return;
        }
        pigListModel.selectedPig.setValue(getString(R.string.sent_transport_dashboard_2));
        // This check covers pending failed actions of any type, not only this transport's send
        // action.
        final boolean failed = apiActions.pendingActions().failed().exists();
        final LiveData actionText = pigListModel.loading;
        final LiveData messageText = pigListModel.errorMessage;
        // A failure shows the failure message with a refresh label; otherwise the pending message
        // is shown with the sync status label.
        if (failed) {
            ((androidx.lifecycle.MutableLiveData) messageText).setValue(getString(R.string.sent_transport_dashboard));
            ((androidx.lifecycle.MutableLiveData) actionText).setValue(getString(R.string.sent_transport_dashboard_refresh_transport));
        } else {
            ((androidx.lifecycle.MutableLiveData) messageText).setValue(getString(R.string.sent_transport_dashboard_3));
            ((androidx.lifecycle.MutableLiveData) actionText).setValue(getString(R.string.main_sync_status));
        }
        // The card is made visible only after both texts are set.
        visible.set(true);
    }

    @Override
    public final void onSyncFinished() {
        refreshTransport();
    }

    @Override
    public final void onSyncStarted() {
    }

    public final void finishWithConfirmation(final boolean confirmed) {
        final TransportPigViewModel model = (TransportPigViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class));
        final Transport transport = model.transport;
        // With no transport there is nothing to delete, so the activity just closes.
        if (transport == null) {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        // Unconfirmed calls only show a confirmation dialog and return, leaving the transport in
        // place.
        if (!confirmed) {
            final d_2 dialog = new d_2(requireContext(), R.color.notification_sync_status);
            dialog.v(2131888462);
            dialog.y(2131887456, Icons.CANCEL, null);
            dialog.A(R.string.action_click_7, Icons.CONFIRM, new DialogClickHandler(11, this));
            dialog.G();
            return;
        }
        // Only a persisted transport is deleted; the activity closes in both cases.
        if (transport.isPersisted()) {
            transport.delete();
        }
        final Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
