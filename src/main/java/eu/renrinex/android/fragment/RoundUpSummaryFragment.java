package eu.renrinex.android.fragment;

import app.ui.binding.ThreeCardBinding;
import app.ui.binding.PartialPigCollectionBinding;

import C.h;

import app.ui.ViewModelOwnerSupplier;
import app.ui.MultiFunctionLambda;

import D5.d_2;
import D5.e;

import app.model.Picklist;

import E5.i_2;

import app.ui2.SyncAwareFragment;
import app.ui2.ViewModelOwnerLookup;
import app.ui2.RoundUpSummaryClickHandler;
import app.ui2.ViewModelStoreLookup;

import app.db.Model;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.SqlFilter;

import N0.g_2;

import N2.e0_2;
import N2.w6_2;

import app.pig2.PigQuery;

import S5.q_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.PigSelection;

import java.util.Arrays;

import app.pigs.PigSelectionViewModel;
import app.pigs.LabelViewModel;

import app.model.state.PenListViewModel;

/**
 * Summary of a round-up: the picklist pigs chosen so far, plus rows leading to the picker, info
 * and action.
 */
public final class RoundUpSummaryFragment extends SyncAwareFragment {
    public final h roundUpViewModel = w6_2.a(this, q_2.a(LabelViewModel.class), new ViewModelStoreLookup(this, 0), new ViewModelStoreLookup(this, 1), new ViewModelStoreLookup(this, 2));
    public final h sessionViewModel = w6_2.a(this, q_2.a(PenListViewModel.class), new ViewModelStoreLookup(this, 3), new ViewModelStoreLookup(this, 4), new ViewModelStoreLookup(this, 5));
    public final h summaryViewModel;

    /**
     * summaryViewModel is scoped to the owner supplied by ViewModelStoreLookup(this, 6), not to
     * this fragment.
     */
    public RoundUpSummaryFragment() {
        ViewModelStoreLookup ownerProducer = new ViewModelStoreLookup(this, 6);
        d_2 owner = e0_2.a(e.NONE, new ViewModelOwnerSupplier(25, ownerProducer));
        summaryViewModel = w6_2.a(this, q_2.a(PigSelectionViewModel.class), new ViewModelOwnerLookup(owner, 12), new ViewModelOwnerLookup(owner, 13), new MultiFunctionLambda(this, 19, owner));
    }

    @Override
    public final void E0(Bundle bundle) {
        super.E0(bundle);
        PigSelectionViewModel viewModel = (PigSelectionViewModel) summaryViewModel.getValue();
        Picklist picklist = (Picklist) ((PenListViewModel) sessionViewModel.getValue()).picklist.d();
        PigSelection selection;
        // Pigs whose picklist status is "selected" or "forced" form the selection; rejected and
        // unset pigs are left out. With no picklist, or when ofPigs returns null, an empty
        // selection is set instead.
        if (picklist != null) {
            QueryBuilder query = picklist.pigs();
            SqlFilter statusFilter = new SqlFilter("picklistPigs", "status");
            statusFilter.setValues(new String[]{"selected", "forced"});
            FieldRules filtered = ModelFinder.join(query.where(new SqlFilter[]{statusFilter}), "picklistPigs");
            long[] ids = i_2.v(new PigQuery(filtered, 3).pluck("pigId"));
            // The plucked ids are passed as a copy of the array.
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
    public final View G0(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        S5.i_2.f(inflater, "inflater");
        int layoutMarker = ThreeCardBinding.initMarker;
        ThreeCardBinding binding = (ThreeCardBinding) g_2.c(inflater, 2131493177, group, false);
        S5.i_2.e(binding, "inflate(...)");
        binding.U(q0());
        PenListViewModel sessionModel = (PenListViewModel) sessionViewModel.getValue();
        PartialPigCollectionBinding bindingImpl = (PartialPigCollectionBinding) binding;
        bindingImpl.sessionModel = sessionModel;
        // The 8 dirty bit is raised while holding the binding's own lock after the session model
        // is assigned.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.Q();
        binding.setSelectionViewModel((PigSelectionViewModel) summaryViewModel.getValue());
        View pickerButton = binding.pickerRow;
        Model picklist = (Picklist) ((PenListViewModel) sessionViewModel.getValue()).picklist.d();
        // The picker row is shown (0) only when pickableType is exactly "TransportPlan", and
        // hidden (8) otherwise, including with no picklist.
        pickerButton.setVisibility(S5.i_2.a(picklist != null ? (String) picklist.get("pickableType") : null, "TransportPlan") ? 0 : 8);
        binding.pickerRow.setOnClickListener(new RoundUpSummaryClickHandler(this, 0));
        binding.infoRow.setOnClickListener(new RoundUpSummaryClickHandler(this, 1));
        binding.actionRow.setOnClickListener(new RoundUpSummaryClickHandler(this, 2));
        View root = binding.T;
        S5.i_2.e(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void P0() {
        super.P0();
        // Title and subtitle are cleared each time P0 runs.
        h labels = roundUpViewModel;
        ((LabelViewModel) labels.getValue()).setTitle(null);
        ((LabelViewModel) labels.getValue()).setSubtitle(null);
    }
}
