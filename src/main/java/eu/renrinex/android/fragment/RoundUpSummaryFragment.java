/*
 * Shows the round-up summary. On creation it loads the ids of pigs whose picklist entries are
 * selected or forced into a PigSelectionViewModel, and the bound view shows that selection beside
 * the session's PenListViewModel. Three rows get click handlers, and the picker row appears only
 * for picklists whose pickableType is TransportPlan. Resuming clears both labels of the shared
 * LabelViewModel.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.ThreeCardBinding;
import app.ui.binding.PartialPigCollectionBinding;


import app.ui.ViewModelOwnerSupplier;
import app.ui.MultiFunctionLambda;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.model.Picklist;

import kotlin.collections.ArraysKt;

import app.ui2.SyncAwareFragment;
import app.ui2.ViewModelOwnerLookup;
import app.ui2.RoundUpSummaryClickHandler;
import app.ui2.ViewModelStoreLookup;

import app.db.Model;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.SqlFilter;


import kotlin.LazyKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.pig2.PigQuery;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.PigSelection;

import java.util.Arrays;

import app.pigs.PigSelectionViewModel;
import app.pigs.LabelViewModel;

import app.model.state.PenListViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class RoundUpSummaryFragment extends SyncAwareFragment {
    /**
     * Created on first use; each lookup is a ViewModelStoreLookup distinguished only by its index.
     */
    public final Lazy roundUpViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new ViewModelStoreLookup(this, 0), new ViewModelStoreLookup(this, 1), new ViewModelStoreLookup(this, 2));
    public final Lazy sessionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PenListViewModel.class), new ViewModelStoreLookup(this, 3), new ViewModelStoreLookup(this, 4), new ViewModelStoreLookup(this, 5));
    public final Lazy summaryViewModel;

    /**
     * summaryViewModel is scoped to an owner produced by ViewModelStoreLookup 6.
     * LazyThreadSafetyMode.NONE resolves that owner once, without locking, and the same owner Lazy
     * feeds both the store and the extras lookups.
     */
    public RoundUpSummaryFragment() {
        ViewModelStoreLookup ownerProducer = new ViewModelStoreLookup(this, 6);
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(25, ownerProducer));
        summaryViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class), new ViewModelOwnerLookup(owner, 12), new ViewModelOwnerLookup(owner, 13), new MultiFunctionLambda(this, 19, owner));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PigSelectionViewModel viewModel = (PigSelectionViewModel) summaryViewModel.getValue();
        Picklist picklist = (Picklist) ((PenListViewModel) sessionViewModel.getValue()).session.getValue();
        PigSelection selection;
        if (picklist != null) {
            QueryBuilder query = picklist.getPigList();
            // The filter keeps only picklistPigs rows whose status is selected or forced.
            SqlFilter statusFilter = new SqlFilter("picklistPigs", "status");
            statusFilter.setValues(new String[]{"selected", "forced"});
            FieldRules filtered = ModelFinder.join(query.having(new SqlFilter[]{statusFilter}), "picklistPigs");
            long[] ids = ArraysKt.toLongArray(new PigQuery(filtered, 3).pluckLongs("pigId"));
            selection = PigSelection.ofPigs(Arrays.copyOf(ids, ids.length));
            if (selection != null) {
                viewModel.setSelection(selection);
                return;
            }
        }
        selection = new PigSelection();
        viewModel.setSelection(selection);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ThreeCardBinding binding = (ThreeCardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_round_up_summary, group, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        binding.setLifecycleOwner(getViewLifecycleOwner());
        PenListViewModel sessionModel = (PenListViewModel) sessionViewModel.getValue();
        // The session model is set on the implementation directly. The field is assigned, its
        // dirty bit is set under the binding's own monitor, and then a property change is sent and
        // every binding invalidated so the next pass reads the new model.
        PartialPigCollectionBinding bindingImpl = (PartialPigCollectionBinding) binding;
        bindingImpl.mViewModel = sessionModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.invalidateAll();
        binding.setSelectionViewModel((PigSelectionViewModel) summaryViewModel.getValue());
        View pickerButton = binding.pickerRow;
        Model picklist = (Picklist) ((PenListViewModel) sessionViewModel.getValue()).session.getValue();
        // 0 is VISIBLE and 8 is GONE: the picker row shows only when pickableType equals
        // TransportPlan, and it stays hidden when there is no picklist.
        pickerButton.setVisibility(Intrinsics.areEqual(picklist != null ? (String) picklist.get("pickableType") : null, "TransportPlan") ? 0 : 8);
        binding.pickerRow.setOnClickListener(new RoundUpSummaryClickHandler(this, 0));
        binding.infoRow.setOnClickListener(new RoundUpSummaryClickHandler(this, 1));
        binding.actionRow.setOnClickListener(new RoundUpSummaryClickHandler(this, 2));
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Lazy labels = roundUpViewModel;
        ((LabelViewModel) labels.getValue()).setFirstLabel(null);
        ((LabelViewModel) labels.getValue()).setSecondLabel(null);
    }
}
