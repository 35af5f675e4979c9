/*
 * Drives the transport flow: it loads or creates the transport, binds it to the screen and moves
 * the navigation graph to the first step that fits. The transport lives in TransportPigViewModel,
 * so it survives activity recreation. onCreate fills it from an intent transport id, or builds a
 * new one. It then inflates the layout and, on first creation only, calls navigateFromSelection.
 * That method uses the new/existing state, the customer location and the pig selection from
 * getPigSelection to choose the next screen. onResume and onCreate both finish the activity with a
 * message once the transport is missing or deleted.
 */
package eu.renrinex.android.activity;

import app.ui.binding.SelectableCardBinding2;

import app.model.Transport;

import app.ui2.LifecycleHandler;
import app.ui2.TransportAddPigSelectionFragmentArgs;
import app.ui2.TransportRecipientArgs;
import app.ui2.TransportSourceFragmentArgs;
import app.ui2.TransportWithdrawalPeriodFragmentArgs;

import app.db.Model;

import app.farm.util.JsonHelpers;

import app.cache.holder.DialogUtils;

import app.pig2.DatabaseTables;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.fragment.NavHostFragment;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.NavDestination;

import java.io.Serializable;
import java.util.HashMap;

import app.ui4.ActivityClickHandler;
import base.BaseSelectionActivity;
import app.ui4.PenReminderKind;

import app.screen.TransportObserver;

import app.core.UserSession;

import app.pigs.LabelViewModel;
import app.pigs.TransportViewModel;

import app.model.state.TransportPigViewModel;

import app.helpers.AppHelper;

/**
 * Hosts the fragments needed to complete a transport
 */
public class TransportActivity extends BaseSelectionActivity {
    public static final int SORT_ORDER = 0;
    /**
     * Bundle key under which wasNew is kept across recreation.
     */
    private static final String ARG_WAS_NEW = "WasNew";

    /**
     * Whether the transport was new when the flow started. It is computed only on first creation
     * and restored from the saved state afterwards, because the transport itself may no longer
     * report isNew by then.
     */
    public boolean wasNew;

    @Override
    public final boolean isTablet() {
        return true;
    }

    /**
     * The base class uses this id to find the NavHostFragment that getNavHostFragment returns.
     */
    @Override
    public final int getNavHostId() {
        return R.id.navhost;
    }

    @Override
    public final int getLayoutId() {
        return R.navigation.transport;
    }

    /**
     * Merges the selection-related intent extras into one PigSelection, creating it lazily. It
     * returns null when none of them are present. Example: an intent carrying only a pen id of 7
     * yields a new selection holding pen 7. An intent carrying a parcelled selection plus a group
     * id yields that selection with the group added.
     */
    public final PigSelection getPigSelection() {
        PigSelection selection = null;
        if (getIntent().hasExtra("nl.leeo.extra.PIG_SELECTION")) {
            selection = getIntent().getParcelableExtra("nl.leeo.extra.PIG_SELECTION");
        }
        if (getIntent().hasExtra("nl.leeo.extra.PIG_GROUP_ID")) {
            if (selection == null) {
                selection = new PigSelection();
            }
            // The default of 0 is never used, because hasExtra was checked first.
            selection.addGroupId(getIntent().getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0));
        }
        if (getIntent().hasExtra("nl.leeo.extra.PEN_ID")) {
            if (selection == null) {
                selection = new PigSelection();
            }
            selection.addPenId(getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0));
        }
        if (getIntent().hasExtra("nl.leeo.extra.PIG_IDS")) {
            long[] ids = getIntent().getLongArrayExtra("nl.leeo.extra.PIG_IDS");
            // A pig id array that JsonHelpers.isEmptyLongs flags is skipped, so on its own it does
            // not create a selection.
            if (!JsonHelpers.isEmptyLongs(ids)) {
                if (selection == null) {
                    selection = new PigSelection();
                }
                for (long id : ids) {
                    selection.addPigId(id);
                }
            }
        }
        return selection;
    }

    /**
     * Chooses the first step of the flow, but only while the graph is still at transport_source or
     * has no destination yet. It does nothing once the user has moved on. A new transport goes to
     * customer selection if it has no customer location, and to destination selection otherwise.
     * An existing transport with a selection goes to the withdrawal-date step if AppHelper reports
     * it as unassigned, and to the add-pigs step otherwise. An existing transport without a
     * selection is handed to AppHelper.navigateTransportFlow, but only if it already has pigs or
     * tags.
     */
    public final void navigateFromSelection(NavHostFragment hostFragment, Transport transport, boolean isNew) {
        NavController navigator = hostFragment.getNavController();
        NavDestination current = navigator.getCurrentDestination();
        if (current == null || current.getId() == R.id.transport_source) {
            PigSelection selection = getPigSelection();
            if (isNew) {
                if (transport.getCustomerLocationId() == null) {
                    // Build the destination's arguments bundle
                    Bundle bundle;
                    // Without a selection, the destination gets no arguments bundle at all.
                    if (selection == null) {
                        bundle = null;
                    } else {
                        // Only pigSelection is put in the args map, so the containsKey checks
                        // below fall to their defaults, for example returnToDashboard becomes
                        // false.
                        HashMap map = new HashMap<>();
                        map.put("pigSelection", selection);
                        TransportSourceFragmentArgs args = new TransportSourceFragmentArgs(map);
                        bundle = new Bundle();
                        HashMap arguments = args.arguments;
                        if (arguments.containsKey("returnToDashboard")) {
                            bundle.putBoolean("returnToDashboard", (Boolean) arguments.get("returnToDashboard"));
                        } else {
                            bundle.putBoolean("returnToDashboard", false);
                        }
                        if (arguments.containsKey("pigSelection")) {
                            PigSelection argSelection = (PigSelection) arguments.get("pigSelection");
                            // getPigSelection reads the selection with getParcelableExtra, so
                            // PigSelection is Parcelable and the putParcelable branch is the one
                            // taken.
                            if (!Parcelable.class.isAssignableFrom(PigSelection.class) && argSelection != null) {
                                if (!Serializable.class.isAssignableFrom(PigSelection.class)) {
                                    throw new UnsupportedOperationException(PigSelection.class.getName()
                                            .concat(" must implement Parcelable or Serializable or must be an Enum."));
                                }
                                bundle.putSerializable("pigSelection",
                                        (Serializable) Serializable.class.cast(argSelection));
                            } else {
                                bundle.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(argSelection));
                            }
                        } else {
                            bundle.putSerializable("pigSelection", null);
                        }
                    }
                    // The NavOptions pop back to transport_source inclusively, so pressing Back on
                    // the next screen does not return to the source screen. The -1 values set no
                    // transition animations.
                    navigator.navigate(R.id.action_select_customer,
                            bundle,
                            new NavOptions(false, false, R.id.transport_source, true, false, -1, -1, -1, -1));
                } else {
                    Bundle bundle;
                    if (selection == null) {
                        bundle = null;
                    } else {
                        HashMap map = new HashMap<>();
                        map.put("pigSelection", selection);
                        TransportRecipientArgs args = new TransportRecipientArgs(map);
                        bundle = new Bundle();
                        // Same bundle rules as the customer branch: returnToDashboard defaults to
                        // false and the selection is stored as a Parcelable.
                        HashMap arguments = args.values;
                        if (arguments.containsKey("returnToDashboard")) {
                            bundle.putBoolean("returnToDashboard", (Boolean) arguments.get("returnToDashboard"));
                        } else {
                            bundle.putBoolean("returnToDashboard", false);
                        }
                        if (arguments.containsKey("pigSelection")) {
                            PigSelection argSelection = (PigSelection) arguments.get("pigSelection");
                            if (!Parcelable.class.isAssignableFrom(PigSelection.class) && argSelection != null) {
                                if (!Serializable.class.isAssignableFrom(PigSelection.class)) {
                                    throw new UnsupportedOperationException(PigSelection.class.getName()
                                            .concat(" must implement Parcelable or Serializable or must be an Enum."));
                                }
                                bundle.putSerializable("pigSelection",
                                        (Serializable) Serializable.class.cast(argSelection));
                            } else {
                                bundle.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(argSelection));
                            }
                        } else {
                            bundle.putSerializable("pigSelection", null);
                        }
                    }
                    navigator.navigate(R.id.action_select_destination,
                            bundle,
                            new NavOptions(false, false, R.id.transport_source, true, false, -1, -1, -1, -1));
                }
            } else if (selection != null) {
                // Only the selection is supplied here, so sendTransport defaults to false in the
                // bundle.
                if (AppHelper.isUnassignedTransport(transport)) {
                    HashMap map = new HashMap<>();
                    map.put("pigSelection", selection);
                    TransportWithdrawalPeriodFragmentArgs args = new TransportWithdrawalPeriodFragmentArgs(map);
                    Bundle bundle = new Bundle();
                    HashMap arguments = args.arguments;
                    if (arguments.containsKey("pigSelection")) {
                        PigSelection argSelection = (PigSelection) arguments.get("pigSelection");
                        if (!Parcelable.class.isAssignableFrom(PigSelection.class) && argSelection != null) {
                            if (!Serializable.class.isAssignableFrom(PigSelection.class)) {
                                throw new UnsupportedOperationException(PigSelection.class.getName()
                                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
                            }
                            bundle.putSerializable("pigSelection", (Serializable) Serializable.class.cast(argSelection));
                        } else {
                            bundle.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(argSelection));
                        }
                    } else {
                        bundle.putSerializable("pigSelection", null);
                    }
                    if (arguments.containsKey("sendTransport")) {
                        bundle.putBoolean("sendTransport", (Boolean) arguments.get("sendTransport"));
                    } else {
                        bundle.putBoolean("sendTransport", false);
                    }
                    navigator.navigate(R.id.action_start_withdrawal_date,
                            bundle,
                            new NavOptions(false, false, R.id.transport_source, true, false, -1, -1, -1, -1));
                } else {
                    HashMap map = new HashMap<>();
                    map.put("pigSelection", selection);
                    TransportAddPigSelectionFragmentArgs args = new TransportAddPigSelectionFragmentArgs(map);
                    Bundle bundle = new Bundle();
                    HashMap arguments = args.arguments;
                    if (arguments.containsKey("pigSelection")) {
                        PigSelection argSelection = (PigSelection) arguments.get("pigSelection");
                        if (!Parcelable.class.isAssignableFrom(PigSelection.class) && argSelection != null) {
                            if (!Serializable.class.isAssignableFrom(PigSelection.class)) {
                                throw new UnsupportedOperationException(PigSelection.class.getName()
                                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
                            }
                            bundle.putSerializable("pigSelection", (Serializable) Serializable.class.cast(argSelection));
                        } else {
                            bundle.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(argSelection));
                        }
                    }
                    // This key is never in the map, so the destination always receives a null
                    // array here.
                    if (arguments.containsKey("ignoredWithdrawalPeriodPigIds")) {
                        bundle.putLongArray("ignoredWithdrawalPeriodPigIds",
                                (long[]) arguments.get("ignoredWithdrawalPeriodPigIds"));
                    } else {
                        bundle.putLongArray("ignoredWithdrawalPeriodPigIds", null);
                    }
                    navigator.navigate(R.id.action_add_pig_selection,
                            bundle,
                            new NavOptions(false, false, R.id.transport_source, true, false, -1, -1, -1, -1));
                }
            } else if (transport.getPigs(true).exists() || transport.getTags().exists()) {
                AppHelper.navigateTransportFlow(hostFragment, transport);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.title_transport);
        setWindowBackground();
        enableHomeButton();

        // The view model outlives configuration changes, so a non-null transport here means the
        // activity is being recreated and loading is skipped.
        TransportPigViewModel transportPigViewModel = (TransportPigViewModel) getViewModel(TransportPigViewModel.class);
        UserSession sessionHolder = PenReminderKind.session;
        // A single flag from the session feeds both the view model's useCustomerName and the
        // binding's selected state further down.
        boolean sendToCustomer = transportPigViewModel.useCustomerName = sessionHolder.hasActiveUser(this);

        Transport transport = transportPigViewModel.transport;
        if (transport == null) {
            Long transportId = null;
            if (getIntent().hasExtra("nl.leeo.extra.TRANSPORT_ID")) {
                // The 0 default is never used, because hasExtra was checked first.
                transportId = getIntent().getLongExtra("nl.leeo.extra.TRANSPORT_ID", 0);
            }
            if (transportId != null) {
                transport = (Transport) DatabaseTables.TRANSPORTS.findById(transportId);
                // The id no longer resolves to a row, so the user is told the transport was
                // already saved and the activity closes before any layout is inflated.
                if (transport == null) {
                    DialogUtils.showMessage(this, R.string.msg_transport_already_saved);
                    finish();
                    return;
                }
            } else {
                // A new transport starts with every destination and customer field cleared and
                // type "send".
                transport = new Transport();
                transport.setValue(null, "name");
                transport.setValue(null, "sentAt");
                transport.setValue(null, "totalWeight");
                transport.setValue("send", "type");
                transport.setValue(null, "customerLocationId");
                transport.setValue(null, "toGovernmentCode");
                transport.setValue(null, "toLocationSyncId");
                transport.setValue(null, "toCustomerSyncId");
                transport.setValue(null, "toSlaughterhouseSyncId");
                // Without an active user, the customer location is filled in up front. The barn of
                // the pig selection is preferred, and the session's current location is used when
                // there is no selection.
                if (!sessionHolder.hasActiveUser(this)) {
                    Model location = sessionHolder.getCurrentLocation(this);
                    PigSelection selection = getPigSelection();
                    if (selection != null) {
                        transport.setCustomerLocationId(AppHelper.findSelectionBarnId(selection));
                    } else if (location != null) {
                        transport.setCustomerLocationId(location.getId());
                    }
                }
            }

            transportPigViewModel.transport = transport;
            // The transport is stored on the view model before its pigs are loaded, so later calls
            // and recreations reuse the same instance.
            transportPigViewModel.loadTransportPigs(transport);
        }

        // A deleted transport (its row gone) may not be edited. Finish before inflating the layout, and return so
        // nothing below runs.
        if (transport.isDeleted()) {
            DialogUtils.showMessage(this, R.string.msg_transport_already_saved);
            finish();
            return;
        }

        SelectableCardBinding2 binding = (SelectableCardBinding2) obtainWithRetry(R.layout.transport_activity);
        binding.setLifecycleOwner(this);
        binding.setItem(transportPigViewModel);
        binding.setSelected(sendToCustomer);
        binding.setDetails((LabelViewModel) getViewModel(LabelViewModel.class));
        // The number passed to ActionReceiver and ActivityClickHandler is used as it stands.
        binding.setOnClickListener(new ActivityClickHandler(12, this));

        TransportViewModel transportViewModel = (TransportViewModel) getViewModel(TransportViewModel.class);
        // TransportObserver reacts to loadedCount with access to both view models' data and the
        // binding.
        transportViewModel.loadedCount.observe(this, new TransportObserver(this, transportPigViewModel, binding));

        // Navigation and the lifecycle observer are set up only on first creation; after
        // recreation the graph restores its own back stack.
        if (savedInstanceState == null) {
            boolean isNew = transport.isNew();
            wasNew = isNew;

            NavHostFragment hostFragment = (NavHostFragment) getNavHostFragment();
            hostFragment.getLifecycle().addObserver(new LifecycleHandler(this, hostFragment, transport));

            // compareTo(CREATED) >= 0 holds for CREATED, STARTED and RESUMED. If the host fragment
            // is already that far, the first step is chosen now; otherwise the registered
            // LifecycleHandler is left to handle it.
            if (hostFragment.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.CREATED) >= 0) {
                navigateFromSelection(hostFragment, transport, isNew);
            }
        } else {
            wasNew = savedInstanceState.getBoolean(ARG_WAS_NEW);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        TransportPigViewModel viewModel = (TransportPigViewModel) getViewModel(TransportPigViewModel.class);
        Transport transport = viewModel.transport;
        // The transport can be deleted while the activity is in the background, so this check is
        // repeated on every resume, not just in onCreate.
        if (transport != null && !transport.isDeleted()) {
            return;
        }

        DialogUtils.showMessage(this, R.string.msg_transport_already_saved);
        finish();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(ARG_WAS_NEW, wasNew);
    }
}
