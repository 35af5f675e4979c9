package eu.renrinex.android.fragment;

import databinding.FragmentWeighingPigListBinding;

import listener.PigItemClickListener;

import ui.BaseFragment;
import ui.FragmentClickListener;

import orm.CancelToken;
import orm.CancelTokens;
import orm.Query;

import N0.g_2;

import util.CommonUtils;

import S5.q_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import eu.renrinex.android.R;

import adapter.WeighedPigAdapter;

import app.pigs.PigSelectionViewModel;

/**
 * View a list of previously weighed pigs.
 */
public class WeighingPigListFragment extends BaseFragment {

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentWeighingPigListBinding binding = (FragmentWeighingPigListBinding) g_2.c(inflater, R.layout.weighing_pig_history, container, false);

        TextView emptyView = binding.list.empty;
        emptyView.setText(m0(R.string.no_pigs_in_list));

        ListView listView = binding.list.listView;
        listView.setStackFromBottom(true);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new PigItemClickListener(4, this));
        // adapter is created in E0 and must already exist when this runs.
        listView.setAdapter(adapter);

        View.OnClickListener showFilters = new FragmentClickListener(17, this);
        binding.filterButton.setOnClickListener(showFilters);

        return binding.T;
    }

    public WeighedPigAdapter adapter;

    @Override
    public final void E0(@Nullable Bundle savedInstanceState) {
        super.E0(savedInstanceState);

        adapter = new WeighedPigAdapter(g0());
    }

    @Override
    public final void P0() {
        super.P0();

        // Each P0 creates a fresh token, which N0 cancels, so every load can be aborted.
        cancelToken = CancelTokens.create();

        loadPigs();
    }

    @Override
    public final void N0() {
        cancelToken.cancel(false);
        super.N0();
    }

    @Override
    public final void H0() {
        // The cursor is detached before the base teardown runs.
        adapter.changeCursor(null);
        super.H0();
    }

    public CancelToken cancelToken;

    public final void loadPigs() {
        PigSelectionViewModel nav = (PigSelectionViewModel) getActivityViewModelProvider().a(q_2.a(PigSelectionViewModel.class));
        // Pigs weighed during the last seven days
        Query query = nav.getPigSet().weighings()
                .since(CommonUtils.add(CommonUtils.clock.now(), 5, -7))
                .select("pigs", false, new String[]{"*"});
        // Each row gets weight and weighedOn from both birthWeight and weights, which the adapter
        // reads.
        query.join("birthWeight", true, "weight", "weighedOn");
        query.join("weights", true, "weight", "weighedOn");
        query.orderBy("weights", "createdAt", 1, false);
        // The cursor is bound to cancelToken, so N0 can abort a load that is still running.
        adapter.changeCursor(query.cursor(cancelToken));
        adapter.notifyDataSetChanged();
    }
}
