/*
 * Lists the pigs of the pen chosen in the lost-ear-tag flow, in a RecyclerView fed by the loader
 * base class. Both view models are resolved lazily through ActivityStoreProvider producers.
 * PigListViewModel2 supplies the pager that createDataSource orders, and LabelViewModel receives
 * the header labels on each resume. Selecting an item with a non-null id navigates to that pig. A
 * database session is opened in onResume and released in onPause.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.ButtonBinding4;

import kotlin.Lazy;

import app.ui2.ActivityStoreProvider;
import app.ui2.PigSelectedDirections;
import app.ui2.RecyclerLoaderFragment;
import app.ui2.DispatchingClickListener;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;


import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.PigListAdapterBase;

import app.ui.decoration.DividerDecoration;

import app.pigs.LabelViewModel;
import app.pigs.PigListViewModel2;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class LostEarTagPigListFragment extends RecyclerLoaderFragment {
    /**
     * Resolved on the first getValue, which in this file happens in onResume.
     */
    public final Lazy penTitleViewModel;
    /**
     * Resolved on the first getValue, which in this file happens in createDataSource.
     */
    public final Lazy pigSelectionViewModel;
    /**
     * Null until the first onResume; onPause checks for that before releasing.
     */
    public DatabaseSession refreshHandle;


    public LostEarTagPigListFragment() {
        super();
        KClass labelClass = Reflection.getOrCreateKotlinClass(LabelViewModel.class);
        // The three producers are ActivityStoreProvider instances told apart by index 0 to 2; the
        // second view model uses 3 to 5.
        penTitleViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, labelClass, new ActivityStoreProvider(this, 0), new ActivityStoreProvider(this, 1), new ActivityStoreProvider(this, 2));


        KClass pigListClass = Reflection.getOrCreateKotlinClass(PigListViewModel2.class);
        pigSelectionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, pigListClass, new ActivityStoreProvider(this, 3), new ActivityStoreProvider(this, 4), new ActivityStoreProvider(this, 5));
    }


    @Override
    public final void onItemStateChanged(int position, Object item) {
        Long id = (Long)item;
        // A null id leaves the screen unchanged.
        if (id != null) {
            long pigId = id;
            this.navigate(new PigSelectedDirections(pigId));
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButtonBinding4 binding = (ButtonBinding4) DataBindingUtil.inflate(inflater, R.layout.fragment_lost_ear_tag_pig_list, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        TextView headerView = binding.recyclerContainer.headerText;
        headerView.setText(this.getText(R.string.rfid_reader_error));

        RecyclerView listView = binding.recyclerContainer.listView;
        this.requireContext();

        // A vertical linear layout with dividers between rows. The adapter set below was created
        // in onCreate, which runs before onCreateView.
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        listView.setLayoutManager(lm);
        Context cc = this.requireContext();
        DividerDecoration decoration = new DividerDecoration(cc);
        listView.addItemDecoration(decoration);
        listView.setAdapter(this.adapter);


        binding.button.setOnClickListener(new DispatchingClickListener(9,this));
        View root = binding.getRoot();
        return root;
    }

    @Override
    public final FieldRules createDataSource(Bundle savedInstanceState) {
        // The pager from PigListViewModel2 is ordered by code and then by bornOn, as chained, and
        // wrapped with the pig detail columns.
        return PigListAdapterBase.withPigDetails(((PigListViewModel2)this.pigSelectionViewModel.getValue()).createPigPager().orderByCode().orderByBornOn(1));
    }

    @Override
    public final void onPause() {
        DatabaseSession session = this.refreshHandle;
        if (session != null) {
            session.release(false);
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new session is opened on every resume and released in the matching onPause.
        this.refreshHandle = DatabaseManager.openSession();
        ((LabelViewModel) this.penTitleViewModel.getValue()).setFirstLabel(this.getText(R.string.lost_ear_tag_pig_list));
        ((LabelViewModel) this.penTitleViewModel.getValue()).setSecondLabel(this.getText(R.string.lost_ear_tag_pig_list_2));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new adapter is created only when the base class holds none yet, so an existing one is
        // kept.
        if (this.adapter == null) {
            this.setAdapter2(new PigListAdapterBase(this.requireContext(), null));
        }

    }
}
