/*
 * Builds the vaccination dashboard with three cards. The first card sums up the most recent
 * unfinished vaccination session when it had activity in the last two days: the drugs used, the
 * number of distinct pigs and the room names. When there is no such session, the first card is
 * hidden. A VolumeViewModel is attached and bound, and the other two cards get click listeners.
 * logVaccinationEntry starts a new session of a given entry type on the lazily created
 * VaccinationViewModel.
 */
package eu.renrinex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding.adapters.ViewUtils;

import app.ui.ClickDispatcher;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;


import app.db.QueryBuilder;
import app.db.SqlFilter;

import kotlin.Lazy;

import kotlin.ranges.IntRange;
import androidx.fragment.app.FragmentViewModelLazyKt;

import layouts.ThreeCardBinding;
import layouts.ThreeCardBindingImpl;

import app.farm.DrugUsageRecord;

import app.model.VaccinationSessionRecord;

import kotlin.jvm.internal.Reflection;

import app.pig2.DatabaseTables;
import app.pig2.RecordQuery;

import app.ui2.SyncAwareFragment;
import app.ui2.VaccinationDashboardClickListener;
import app.ui2.VaccinationViewModelSupplier;

import app.farm.util.JsonHelpers;



import app.pigs.VaccinationViewModel;
import app.pigs.VolumeViewModel;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import androidx.databinding.DataBindingUtil;
import kotlin.collections.CollectionsKt;
import eu.renrinex.android.R;

public final class VaccinationDashboardFragment extends SyncAwareFragment {

    /**
     * Created on the first getValue, through the three suppliers with indices 3 to 5.
     */
    public final Lazy vaccinationViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(VaccinationViewModel.class),
            new VaccinationViewModelSupplier(this, 3),
            new VaccinationViewModelSupplier(this, 4),
            new VaccinationViewModelSupplier(this, 5));

    /**
     * Empty lists give null, so the text view shows nothing. Up to five items are joined with ",
     * ". Longer lists show four items and the count left: seven names A to G give "A, B, C, D +3".
     * The count is formatted with the default locale.
     */
    public static String collapseList(List list) {
        if (list.isEmpty()) {
            return null;
        } else if (list.size() > 5) {
            // Show the first four items followed by the number of remaining items
            IntRange indices = new IntRange(0, 3);
            List head;
            if (indices.isEmpty()) {
                head = EmptyList.INSTANCE;
            } else {
                // The range end is inclusive, so adding one gives the exclusive end of subList, 4,
                // taking indices 0 to 3.
                int end = indices.getLast() + 1;
                head = CollectionsKt.toList(list.subList(indices.getFirst(), end));
            }

            String names = CollectionsKt.joinToString(head, ", ", "", "", -1, "...", null);
            return ViewUtils.concat(names, " +", NumberFormat.getInstance().format(Integer.valueOf(list.size() - 4)));
        } else {
            return CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ThreeCardBinding binding = (ThreeCardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_vaccination_dashboard, container, false);

        binding.setLifecycleOwner(getViewLifecycleOwner());

        // A fresh lazy is built on each view creation, and the model is attached to the view
        // lifecycle so it follows this view.
        Lazy volumeModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(VolumeViewModel.class),
                new VaccinationViewModelSupplier(this, 0),
                new VaccinationViewModelSupplier(this, 1),
                new VaccinationViewModelSupplier(this, 2));

        ((VolumeViewModel) volumeModel.getValue()).attach(requireContext(), getViewLifecycleOwner());

        // Bind the volume model and schedule a rebind
        VolumeViewModel volumeViewModel = (VolumeViewModel) volumeModel.getValue();
        // The model is written straight into the binding, so dirty flag 2 and property 210 are set
        // and a rebind is requested.
        ThreeCardBindingImpl bindingImpl = (ThreeCardBindingImpl) binding;
        bindingImpl.volumeModel = volumeViewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(210);
        bindingImpl.requestRebind();

        RecordQuery allMappings = DatabaseTables.VACCINATION_SESSIONS;

        // Only sessions with no finishedAt are considered, and the first row of the createdAt
        // ordering is taken.
        SqlFilter finishedAt = new SqlFilter("vaccinationSessions", "finishedAt");
        finishedAt.isNull();

        VaccinationSessionRecord lastSession = (VaccinationSessionRecord) allMappings.first(allMappings.having(new SqlFilter[]{finishedAt}).orderBy(null, "createdAt", 2, false));
        // Recency uses the later of the newest drug administration and the session's own creation.
        // For example, an administration made yesterday gives 1, which is below 2, so the card is
        // shown.
        if (lastSession != null && JsonHelpers.daysBetween((Date) JsonHelpers.max(new Date[]{lastSession.getDrugAdministrations().scalarDate("MAX(createdAt)"), (Date) lastSession.getValue("createdAt")}), JsonHelpers.clock.now()) < 2) {
            // Joins administrations to pigs, pens and rooms to reach the room names for this
            // session.
            app.db.FieldRules roomsQuery = ((QueryBuilder) ((QueryBuilder) lastSession.getDrugAdministrations().join("pigs", "_id", "drugAdministrations", "pigId"))
                    .innerJoinEq("pens", "_id", "pigs", "penId")).innerJoinEq("rooms", "_id", "pens", "roomId");
            SqlFilter roomName = new SqlFilter("rooms", "name");
            // Negating isNull makes the filter require a room name, which is appended to the
            // builder's where clause with its args.
            roomName.negated = true;
            roomName.isNull();
            SqlFilter[] roomFilters = {roomName};
            QueryBuilder roomsBuilder = (QueryBuilder) roomsQuery;
            ArrayList whereArgs = (ArrayList) roomsBuilder.whereArgs;
            QueryBuilder.appendFilters((StringBuilder) roomsBuilder.whereClause, whereArgs, roomFilters, true);
            // Gives distinct room names sorted by name.
            final String[] rooms = roomsBuilder.orderBy("rooms", "name", 1, false).distinct().pluckStringsOf("rooms", "name");

            binding.firstValue.setText(collapseList(ArraysKt.asList(((QueryBuilder) lastSession.getDrugAdministrations().join("drugs", "_id", "drugAdministrations", "drugId")).distinct()
                    .pluckStringsOf("drugs", "name"))));
            String roomSummary = collapseList(ArraysKt.asList(rooms));
            binding.thirdValue.setText(roomSummary);
            // Counts distinct pigs, so a pig given several drugs counts once.
            int countPigs = lastSession.getDrugAdministrations().distinct().countOfColumn("drugAdministrations", "pigId");
            TextView secondValue = binding.secondValue;
            // Zero gets a fixed text; any other count uses a plural resource with the number.
            if (countPigs == 0) {
                secondValue.setText(2131888712);
            } else {
                secondValue.setText(getResources().getQuantityString(2131755233, countPigs, Integer.valueOf(countPigs)));
            }

            binding.firstCard.setOnClickListener(new ClickDispatcher(this, 29, lastSession));
        } else {
            // GONE also removes the card's space from the layout.
            binding.firstCard.setVisibility(View.GONE);
        }

        binding.thirdCard.setOnClickListener(new VaccinationDashboardClickListener(this, 0));
        binding.secondCard.setOnClickListener(new VaccinationDashboardClickListener(this, 1));
        View root = binding.getRoot();

        return root;
    }

    /**
     * Each call replaces the model's session with a new unsaved one carrying only the entry type.
     */
    public final void logVaccinationEntry(String entry) {
        VaccinationViewModel vaccinationEntry = (VaccinationViewModel) vaccinationViewModel.getValue();
        VaccinationSessionRecord session = new VaccinationSessionRecord();
        session.setValue(entry, "entryType");
        vaccinationEntry.setSession(session);

        DrugUsageRecord lastEntries = vaccinationEntry.vaccinationData.getValue();
        if (lastEntries != null) {
            Date cutOff = JsonHelpers.ago(12, 10);
            Date ts = lastEntries.startTime;
            // Drug usage data that started before the JsonHelpers.ago(12, 10) cut-off is cleared,
            // and notifyChange refreshes the observers. Newer data is kept for the new session.
            if (ts.before(cutOff)) {
                lastEntries.entries.clear();
                lastEntries.notifyChange();
            }
        }

    }

}
