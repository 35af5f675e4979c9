/*
 * Shows the summary of a finished barn layout and sizes the name columns of its barn, room and pen
 * naming models. onCreateView inflates the summary binding and hands it the shared layout view
 * model and its current barn. It also counts the barns stored for the session's current customer
 * location and wires four buttons to one click handler class, told apart by an index.
 * adjustColumnWidths scans every barn and room for the longest names and only ever raises the
 * stored widths, so a width another screen set larger survives.
 */
package eu.renrinex.android;

import app.ui.binding.ObservationSummaryBinding;

import app.model.CustomerLocation;

import app.ui2.ViewModelHost;

import app.db.SqlFilter;
import app.db.QueryBuilder;

import androidx.databinding.ObservableInt;

import app.databinding.text.FragmentScope;

import app.pig2.DatabaseTables;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import java.util.ArrayList;

import app.ui4.BarnLayoutClickHandler;
import app.ui4.ToggleViewModel;
import app.ui4.PenReminderKind;
import app.ui4.DrawerScreen;

import app.pigs.EntryListModel;
import app.pigs.LabelBuilder;
import app.pigs.LabelListViewModel;
import androidx.databinding.DataBindingUtil;

public class BarnLayoutFinishedFragment extends ViewModelHost {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false: the fragment returns the root and the framework
        // attaches it to the container.
        ObservationSummaryBinding binding = (ObservationSummaryBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_barn_layout_finished, container, false);
        // With the view's lifecycle owner, LiveData bound in the layout stops updating once the
        // view is destroyed, even while the fragment itself lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        LabelListViewModel viewModel = getViewModel();
        // Bind the barn layout and mark it dirty so the views refresh
        binding.setBarnLayout(viewModel);
        binding.setSummary(viewModel.currentBarn());
        // The observation count is set only when a current location exists; with no location the
        // binding keeps the value the layout gives it.
        CustomerLocation location = PenReminderKind.session.getCurrentLocation(requireContext());
        if(location != null) {
            QueryBuilder barns = DatabaseTables.BARNS;
            SqlFilter locationFilter = new SqlFilter("customer_location_id");
            locationFilter.equalTo(location);
            // Filters BARNS on customer_location_id equal to the current location and binds the
            // number of matching rows.
            binding.setObservationCount(barns.having(new SqlFilter[]{locationFilter}).count(null));
        }
        // All four buttons share one handler class, and only the index 0 to 3 decides the action,
        // so the mapping here must stay in step with BarnLayoutClickHandler.
        binding.cancelButton.setOnClickListener(new BarnLayoutClickHandler(this, 0));
        binding.saveButton.setOnClickListener(new BarnLayoutClickHandler(this, 1));
        binding.addButton.setOnClickListener(new BarnLayoutClickHandler(this, 2));
        binding.removeButton.setOnClickListener(new BarnLayoutClickHandler(this, 3));
        return binding.getRoot();
    }

    public final void adjustColumnWidths() {
        LabelListViewModel viewModel = this.getViewModel();
        // A naming mode value of 2 means that level's names are skipped below, so a level in that
        // mode contributes 0 to its maximum.
        boolean variableGroupNames = viewModel.barnNaming.value == 2;
        boolean variableBaseNames = viewModel.roomNaming.value == 2;
        ArrayList groups = viewModel.barns;
        // Despite their names these hold the longest length seen per level, not a sum; starting at
        // 0 means an empty barn list leaves every ObservableInt width unchanged.
        int totalGroupNameBaseLength = 0;
        int totalBaseNameLength = 0;
        int totalDirectNameLength = 0;
        // Example: barn names "A" and "Barn 12" leave the barn maximum at 7, because only a longer
        // non-null name replaces the running value.
        for(EntryListModel group : (ArrayList<EntryListModel>) groups) {
            if(!variableGroupNames) {
                String name = (String) group.name.getValue();
                if(name != null && name.length() > totalGroupNameBaseLength) {
                    totalGroupNameBaseLength = name.length();
                }
            }
            for(LabelBuilder subgroup : (Iterable<LabelBuilder>) group.rooms) {
                if(!variableBaseNames) {
                    String name = (String) subgroup.name.getValue();
                    if(name != null && name.length() > totalBaseNameLength) {
                        totalBaseNameLength = name.length();
                    }
                }
                // The last pen name is measured for every room, whatever either naming mode is.
                String name = subgroup.lastPenName();
                if(name != null && name.length() > totalDirectNameLength) {
                    totalDirectNameLength = name.length();
                }
            }
        }

        // Each width is only raised, never lowered, so running this again with shorter names keeps
        // the wider value.
        ObservableInt groupNameLength = viewModel.barnNames.nameLength;
        if(groupNameLength.get() < totalGroupNameBaseLength) {
            groupNameLength.set(totalGroupNameBaseLength);
        }

        DrawerScreen roomNames = viewModel.roomNames;
        ObservableInt baseNameLength = roomNames.nameLength;
        if(baseNameLength.get() < totalBaseNameLength) {
            baseNameLength.set(totalBaseNameLength);
        }

        ToggleViewModel penNames = viewModel.penNames;
        ObservableInt directNameLength = penNames.nameLength;
        if(directNameLength.get() < totalDirectNameLength) {
            directNameLength.set(totalDirectNameLength);
        }

        // The room and pen naming screens keep their own copies of the barn and room widths in
        // LiveData; a null value counts as unset and is replaced, even by 0.
        LiveData observable13 = roomNames.barnNameLength;
        Integer length = (Integer) observable13.getValue();
        if(length == null || length < totalGroupNameBaseLength) {
            ((androidx.lifecycle.MutableLiveData) observable13).setValue(totalGroupNameBaseLength);
        }

        LiveData observable17 = penNames.barnNameLength;
        length = (Integer) observable17.getValue();
        if(length == null || length < totalGroupNameBaseLength) {
            ((androidx.lifecycle.MutableLiveData) observable17).setValue(totalGroupNameBaseLength);
        }

        observable17 = penNames.roomNameLength;
        length = (Integer) observable17.getValue();
        if(length == null || length < totalBaseNameLength) {
            ((androidx.lifecycle.MutableLiveData) observable17).setValue(totalBaseNameLength);
        }

        // With fewer than four barns both the room and pen naming models are switched off; with
        // four or more their enabled flags are left as they were.
        if(groups.size() < 4) {
            roomNames.enabled.set(false);
            penNames.enabled.set(false);
        }

        e0_2.s(2131297148, FragmentScope.of(this));
    }
}
