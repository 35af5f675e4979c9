/*
 * Adds the pigs of a selection, passed in the navigation arguments, to the transport held in the
 * shared TransportPigViewModel. onCreate counts how many selected pigs the transport already has
 * and passes that count and the selection size to a fragment-scoped RangeViewModel. onResume names
 * an empty, unnamed transport after the selection and starts a PigSelectionTask. completeSelection
 * then chooses the next screen. It goes to the conflicts screen while pending records still match
 * selected transport pigs whose withdrawal period was not ignored, and to the transport dashboard
 * otherwise.
 */
package eu.renrinex.android.fragment;

import databinding.FragmentTransportAddPigSelectionBinding;
import databinding.FragmentTransportAddPigSelectionBindingImpl;

import app.ui.SwitchingObserver;

import app.model.Transport;

import app.ui2.SyncAwareFragment;
import app.ui2.TransportAddPigSelectionUpdater;
import app.ui2.TransportAddClickListener;
import app.ui2.PigSelectionTask;
import app.ui2.TransportAddPigSelectionFragmentArgs;

import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;

import app.helpers.AppHelper;

import app.util.Strings;


import app.ui2.ViewModelLookup;

import kotlin.reflect.KClass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import androidx.navigation.ActionOnlyNavDirections;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.ui4.PenReminderKind;

import app.api.PigRecord;

import app.pigs.PendingTransportViewModel;
import app.pigs.RangeViewModel;

import app.model.state.TransportPigViewModel;
import androidx.databinding.DataBindingUtil;

public class TransportAddPigSelectionFragment extends SyncAwareFragment {

    /**
     * Assigned in onCreateView and null before it.
     */
    public FragmentTransportAddPigSelectionBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PigSelection pigSelection = TransportAddPigSelectionFragmentArgs.fromBundle(requireArguments()).getPigSelection();
        // A selection that is empty, or whose model no longer exists, ends at once without a
        // toast, since showMessage is false.
        if (pigSelection.isEmpty() || !pigSelection.getModel().exists()) {
            completeSelection(false);
        } else {
            Transport transport = getPigViewModel().transport;
            if (transport == null) {
                // onResume finishes through completeSelection when there is no transport.
                return;
            }
            // queryPigs(false) with the pigId-in-subquery filter counts the transport pigs that
            // belong to the selection. For example, a 12-pig selection with 4 pigs already on the
            // transport gives setRange(4, 12).
            QueryBuilder pigs = transport.queryPigs(false);
            SqlFilter pigFilter = new SqlFilter("transportPigs", "pigId");
            pigFilter.inSubquery(pigSelection.getModel().addTableColumns("pigs", false, new String[]{"_id"}));
            int offset = pigs.having(new SqlFilter[]{pigFilter}).count(null);
            getTransportViewModel().setRange(offset, pigSelection.getModel().count(null));

            // Registered in onCreate with the fragment as owner, so the observer follows the
            // fragment's lifecycle rather than the view's.
            getTransportViewModel().current.observe(this, new SwitchingObserver(19, this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentTransportAddPigSelectionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_transport_add_pig_selection, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        RangeViewModel viewModel = getTransportViewModel();
        FragmentTransportAddPigSelectionBindingImpl bindingImpl = (FragmentTransportAddPigSelectionBindingImpl) binding;
        // Assign the view model, mark it dirty and rebind
        bindingImpl.mViewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(148);
        bindingImpl.requestRebind();
        binding.rightButton.setOnClickListener(new TransportAddClickListener(this, 0));
        binding.leftButton.setOnClickListener(new TransportAddClickListener(this, 1));
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();

        Transport transport = getPigViewModel().transport;
        PigSelection pigSelection = TransportAddPigSelectionFragmentArgs.fromBundle(requireArguments()).getPigSelection();
        // On this path the toast may appear, unless RangeViewModel already reports finished as
        // TRUE.
        if ((transport == null) || pigSelection.isEmpty()) {
            completeSelection(true);
        } else {
            // A transport is renamed only when it has no related records and a blank name, so an
            // existing name is never overwritten.
            if (transport.hasNoRelatedRecords(true) && Strings.isBlank(transport.getName())) {
                transport.set(Strings.truncate(40, AppHelper.getSelectionName(pigSelection)), "name");
                // The name is saved before it is pushed into customerName, so the shown name
                // matches the stored one.
                transport.saveOrThrow();
                getPigViewModel().customerName.setValue(transport.getName());
            }

            // Pigs whose withdrawal period was already ignored are handed to the task together
            // with the transport, the selection and both view models.
            long[] ignoredPigs = TransportAddPigSelectionFragmentArgs.fromBundle(requireArguments()).getIgnoredWithdrawalPeriodPigIds();
            PenReminderKind.execute(
                    new PigSelectionTask(requireContext(), transport, pigSelection, ignoredPigs, getTransportViewModel(), getPigViewModel(), new TransportAddPigSelectionUpdater(this, 0)));
        }
    }

    public final RangeViewModel getTransportViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RangeViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return (RangeViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
    }

    public final TransportPigViewModel getPigViewModel() {
        return (TransportPigViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TransportPigViewModel.class));
    }

    /**
     * showMessage only controls the toast. Navigation always happens, to exactly one of two
     * destinations.
     */
    public final void completeSelection(boolean showMessage) {
        boolean hasUnprocessedPigs = false;
        if (showMessage && !kotlin.jvm.internal.Intrinsics.areEqual(getTransportViewModel().finished.getValue(), Boolean.TRUE)) {
            Toast.makeText(requireContext(), R.string.transport_addpigs_message_cannotselectmore, Toast.LENGTH_SHORT).show();
        }
        PigSelection currentSelection = TransportAddPigSelectionFragmentArgs.fromBundle(requireArguments()).getPigSelection();
        List<PigRecord> unprocessedPigs = (List<PigRecord>) ((PendingTransportViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PendingTransportViewModel.class))).filterBySelection(currentSelection);
        // The pigId of each pending record is matched against pigs.syncId. The set also removes
        // duplicate ids before they go into the IN list.
        if (!unprocessedPigs.isEmpty() && getPigViewModel().transport != null) {
            HashSet syncIds = new HashSet<>(unprocessedPigs.size());
            for (PigRecord unprocessedPig : unprocessedPigs) {
                syncIds.add(unprocessedPig.pigId);
            }
            // Joining pigs on transportPigs.pigId lets the filters below test columns of both
            // tables in one query.
            FieldRules joined = getPigViewModel().transport
                    .queryPigs(true)
                    .innerJoinEq("pigs", "_id", "transportPigs", "pigId");
            SqlFilter syncIdFilter = new SqlFilter("pigs", "syncId");
            syncIdFilter.inValues(syncIds);
            SqlFilter pigFilter = new SqlFilter("transportPigs", "pigId");
            pigFilter.inSubquery(currentSelection.getModel().addTableColumns("pigs", false, new String[]{"_id"}));
            // Only transport pigs whose withdrawalPeriodIgnoredAt is still null count as
            // unprocessed.
            SqlFilter withdrawalFilter = new SqlFilter("transportPigs", "withdrawalPeriodIgnoredAt");
            withdrawalFilter.isNull();
            SqlFilter[] filters = {syncIdFilter, pigFilter, withdrawalFilter};
            QueryBuilder query = (QueryBuilder) joined;
            ArrayList whereArgs = (ArrayList) query.whereArgs;
            // The three filters are appended straight into the builder's whereClause and
            // whereArgs, so the join and these conditions run as a single query.
            QueryBuilder.appendFilters((StringBuilder) query.whereClause, whereArgs, filters, true);
            // exists() needs just one matching row. If two pending pigs are selected and only one
            // is already marked as ignored, the other still sends the user to the conflicts
            // screen.
            hasUnprocessedPigs = query.exists();
        }
        if (hasUnprocessedPigs) {
            navigate((new ActionOnlyNavDirections(R.id.action_transportAddPigSelectionFragment_to_transportAddProcessingConflictsFragment)));
        } else {
            navigate((new ActionOnlyNavDirections(R.id.action_transportAddPigSelectionFragment_to_transportDashboardFragment)));
        }
    }
}
