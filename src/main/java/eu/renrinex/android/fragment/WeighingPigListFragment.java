/*
 * Lists pigs from the selection that were weighed in the last seven days, in a ListView with an
 * empty-state text and a filter button. The adapter is created in onCreate and its cursor dropped
 * in onDestroy. Each onResume makes a fresh cancel token and reloads the cursor with it, and
 * onPause cancels that token, so every load belongs to one resumed period.
 */
package eu.renrinex.android.fragment;

import databinding.FragmentWeighingPigListBinding;

import listener.PigItemClickListener;

import app.ui2.SyncAwareFragment;
import ui.FragmentClickListener;

import orm.CancelToken;
import orm.CancelTokens;
import app.db.Query;


import app.farm.util.JsonHelpers;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import eu.renrinex.android.R;

import adapter.WeightCursorAdapter;

import app.pigs.PigSelectionViewModel;
import androidx.databinding.DataBindingUtil;

/**
 * View a list of previously weighed pigs.
 */
public class WeighingPigListFragment extends SyncAwareFragment {

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentWeighingPigListBinding binding = (FragmentWeighingPigListBinding) DataBindingUtil.inflate(inflater, R.layout.weighing_pig_history, container, false);

        TextView emptyView = binding.list.empty;
        emptyView.setText(getString(R.string.no_pigs_in_list));

        ListView listView = binding.list.listView;
        // Stacking from the bottom fills the list from its last rows upward, so those rows are
        // shown first.
        listView.setStackFromBottom(true);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new PigItemClickListener(4, this));
        // adapter is created in onCreate, which runs before onCreateView, so it is already set
        // here.
        listView.setAdapter(adapter);

        View.OnClickListener showFilters = new FragmentClickListener(17, this);
        binding.filterButton.setOnClickListener(showFilters);

        return binding.getRoot();
    }

    public WeightCursorAdapter adapter;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new WeightCursorAdapter((androidx.appcompat.app.AppCompatActivity) getActivity());
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A new token is needed on each resume because onPause cancels the previous one.
        cancelToken = CancelTokens.create();

        loadPigs();
    }

    @Override
    public final void onPause() {
        cancelToken.cancel(false);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Passing null leaves the adapter without a cursor before the fragment is destroyed.
        adapter.changeCursor(null);
        super.onDestroy();
    }

    public CancelToken cancelToken;

    public final void loadPigs() {
        PigSelectionViewModel nav = (PigSelectionViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class));
        // Pigs weighed during the last seven days
        Query query = nav.getPigSet().weighings()
                .since(JsonHelpers.addToDate(JsonHelpers.clock.now(), 5, -7))
                .select("pigs", false, new String[]{"*"});
        // The joins add the birth weight and weight columns to each pig row, so the adapter can
        // read them.
        query.join("birthWeight", true, "weight", "weighedOn");
        query.join("weights", true, "weight", "weighedOn");
        query.orderBy("weights", "createdAt", 1, false);
        // The cursor is opened with the current token, so a later onPause cancel applies to this
        // load.
        adapter.changeCursor(query.cursor(cancelToken));
        adapter.notifyDataSetChanged();
    }
}
