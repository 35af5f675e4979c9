/*
 * Lists the withdrawal-period violations for a transport or a pig selection and lets the user
 * carry on despite them. Carrying on either returns to the selection with the violating pigs
 * excluded, or records every violation against the transport and continues the transport flow.
 * onCreate copies the selection from the arguments into a fragment-scoped PigSelectionViewModel,
 * which getPigSelection reads back everywhere. The entries come from the activity-scoped
 * PendingTransportViewModel filled by the previous step, filtered by selection or by the
 * transport's tags. When there is nothing to show, onCreate proceeds at once, so the screen is
 * skipped.
 */
package eu.renrinex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.action.ApiActions;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.ui4.PenReminderKind;


import app.db.QueryBuilder;
import app.db.SqlFilter;

import eu.renrinex.android.PigSelection;

import app.helpers.AppHelper;

import io.sentry.android.core.SentryLogcatAdapter;

import app.ui.binding.FabBinding5;
import app.ui.binding.RecyclerContainerBinding;

import adapter.MultiTypeAdapter2;

import app.model.Transport;

import androidx.navigation.ActionOnlyNavDirections;

import app.api.PigRecord;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.model.state.TransportPigViewModel;


import app.pig2.DatabaseTables;

import app.ui2.ActionClickListener;
import app.ui2.AddSelectionArgs2;
import app.ui2.CallbackAdapter;
import app.ui2.RecyclerListFragment;
import app.ui2.TransportWithdrawalPeriodViolationsArgs;

import app.farm.util.JsonHelpers;

import app.pigs.LabelViewModel;
import app.pigs.PendingTransportViewModel;
import app.pigs.PigSelectionViewModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class TransportWithdrawalPeriodViolationsFragment extends RecyclerListFragment {

    /**
     * The adapter used to display PendingTransports
     */
    public final MultiTypeAdapter2 violationsAdapter = new MultiTypeAdapter2();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Transport transport = ((TransportPigViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).transport;
        // A missing transport logs a warning and finishes the activity, but onCreate keeps
        // running. The later steps handle it with an empty list and no automatic proceed.
        if (transport == null) {
            SentryLogcatAdapter.w("WithdrawalViolation", "Transport cannot be found");
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        final MultiTypeAdapter2 adapter = violationsAdapter;
        setAdapter(adapter);

        adapter.listener = new CallbackAdapter(9, this);

        Bundle args = getArguments();
        // Without arguments the selection is null, which selects the transport path below.
        PigSelection selection = args == null ? null : TransportWithdrawalPeriodViolationsArgs.fromBundle(args).getPigSelection();

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((PigSelectionViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass)).setSelection(selection);
        final List entries;
        // The selection is read back from the view model, the same source proceedWithViolations
        // and onResume use.
        if (getPigSelection() != null) {
            entries = ((PendingTransportViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(PendingTransportViewModel.class))).filterBySelection(getPigSelection());
        } else if (transport != null) {
            entries = ((PendingTransportViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(PendingTransportViewModel.class))).filterByTag(transport);
        } else {
            entries = java.util.Collections.emptyList();
        }

        adapter.setItems(entries);
        // Nothing to show for an existing transport means the user is moved on without seeing an
        // empty list.
        if (transport != null && (entries == null || entries.isEmpty())) {
            proceedWithViolations();
        }
    }

    /**
     * Builds the provider over this fragment's store with the default key each time, so it reaches
     * the instance onCreate filled.
     */
    public final PigSelection getPigSelection() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return ((PigSelectionViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass)).selected.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FabBinding5 binding = (FabBinding5) DataBindingUtil.inflate(inflater, R.layout.fragment_performable_action_selection_list, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        ViewGroup fabContainer = binding.fabContainer;
        // The list is inflated without attaching and then added by hand, so it sits inside the FAB
        // container.
        RecyclerContainerBinding listBinding = (RecyclerContainerBinding) DataBindingUtil.inflate(inflater, R.layout.recycler_list, fabContainer, false);
        listBinding.setLifecycleOwner(getViewLifecycleOwner());

        fabContainer.addView(listBinding.getRoot());

        ExtendedFloatingActionButton extendedFAB = binding.fab;
        extendedFAB.setText(2131887141);
        extendedFAB.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.notification_sync_status));
        extendedFAB.setOnClickListener(new ActionClickListener(11, this));

        return binding.getRoot();
    }

    /**
     * The entries are recomputed from the view model so the result matches the current selection.
     */
    public final void proceedWithViolations() {
        final List entries;
        if (getPigSelection() != null) {
            entries = ((PendingTransportViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(PendingTransportViewModel.class))).filterBySelection(getPigSelection());
        } else {
            entries = ((PendingTransportViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(PendingTransportViewModel.class))).filterByTag(((TransportPigViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).transport);
        }

        PigSelection selection = getPigSelection();
        if (selection != null) {
            // Stays null when there are no entries, and is passed on as null.
            long[] ignoredEntryIds = null;
            if (entries != null && !entries.isEmpty()) {
                ignoredEntryIds = new long[entries.size()];
                int i = 0;
                // Each entry carries a pig sync id, which is mapped to the local pigs._id; the
                // array keeps the order of the entries.
                for (PigRecord entry : (List<PigRecord>) entries) {
                    QueryBuilder pigs = DatabaseTables.PIGS;
                    SqlFilter syncIdFilter = new SqlFilter("pigs", "syncId");
                    syncIdFilter.equalToValue(entry.pigId);
                    long pigId = pigs.having(new SqlFilter[]{syncIdFilter}).scalarLongOf("pigs", "_id");
                    ignoredEntryIds[i] = pigId;
                    i++;
                }
            }
            // On the selection path, the violating pigs go back as ids to ignore, and the return
            // skips recording violations.
            AddSelectionArgs2 args = new AddSelectionArgs2(selection);
            args.arguments.put("ignoredWithdrawalPeriodPigIds", ignoredEntryIds);
            navigate(args);
            return;
        }

        final Transport transport = ((TransportPigViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).transport;

        // One timestamp is shared by every violation recorded in this pass.
        final Date now = JsonHelpers.clock.now();
        for (PigRecord entry : (List<PigRecord>) entries) {
            QueryBuilder pigs = DatabaseTables.PIGS;
            SqlFilter syncIdFilter = new SqlFilter("pigs", "syncId");
            syncIdFilter.equalToValue(entry.pigId);
            // Each violation is recorded against the transport with the pig's local id found by
            // sync id.
            AppHelper.recordWithdrawalViolation(transport, pigs.having(new SqlFilter[]{syncIdFilter}).scalarLongOf("pigs", "_id"), entry, now);
        }

        Bundle bundle = getArguments();
        TransportWithdrawalPeriodViolationsArgs violationsArgs;
        // Missing arguments become an empty map, so getSendTransport returns its default.
        if (bundle == null) {
            HashMap map = new HashMap();
            violationsArgs = new TransportWithdrawalPeriodViolationsArgs(map);
        } else {
            violationsArgs = TransportWithdrawalPeriodViolationsArgs.fromBundle(bundle);
        }

        if (violationsArgs.getSendTransport()) {
            // An already synced transport goes straight on; otherwise sendTransport is called
            // before navigating.
            if (transport.isSlaughterhouseSynced()) {
                navigate(new ActionOnlyNavDirections(R.id.ida1d));
            } else {
                ApiActions.sendTransport(requireContext(), transport);
                navigate(new ActionOnlyNavDirections(R.id.viewById));
            }
        } else if (PenReminderKind.session.isCurrentUserFlagged(requireContext()) || transport.getPigs(true).exists()) {
            navigate(new ActionOnlyNavDirections(R.id.scanPigs));
        } else {
            navigate(new ActionOnlyNavDirections(R.id.id862));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        LabelViewModel labelViewModel;
        // The second label depends on whether a pig selection is active.
        if( getPigSelection() != null ) {
            labelViewModel = (LabelViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
            labelViewModel.setSecondLabel(getString(2131888578));
        } else {
            labelViewModel = (LabelViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
            labelViewModel.setSecondLabel(getString(2131888577));
        }
    }

}
