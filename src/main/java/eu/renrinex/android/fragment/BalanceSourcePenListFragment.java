/*
 * Pen list for picking the source of a pen balance. A picked pen becomes an OnPenSelectedAction:
 * its first argument is the id of the summary view model's parent model, and its selection is the
 * picked pen alone. The picked pen id is also stored under "fromPenId". Each resume turns
 * liveSummary off.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.model.state.PigSampleSummaryVM;

import app.db.Model;

import eu.renrinex.android.PigSelection;

import androidx.navigation.NavDirections;

import app.ui2.BalanceSourceViewModelProvider;
import app.ui2.OnPenSelectedAction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class BalanceSourcePenListFragment extends BalanceFilterablePenListFragment {
    public final Lazy sourceViewModel;

    @Override
    public final NavDirections newPenSelection(long penId) {
        // Both parent and its id must be non-null; checkNotNull throws NullPointerException
        // otherwise.
        Model sourcePen = ((PigSampleSummaryVM) this.sourceViewModel.getValue()).parent;
        Intrinsics.checkNotNull(sourcePen);
        Long id = sourcePen.getId();
        Intrinsics.checkNotNull(id);
        long sourceId = id;
        PigSelection selection = PigSelection.ofPens(penId);
        OnPenSelectedAction action = new OnPenSelectedAction(sourceId, selection);
        Long fromPenId = penId;
        // Example: parent id 12 and picked pen 34 give OnPenSelectedAction(12, ofPens(34)) with
        // fromPenId 34.
        action.arguments.put("fromPenId", fromPenId);
        return action;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((PigSampleSummaryVM) this.sourceViewModel.getValue()).liveSummary.setValue(Boolean.FALSE);
    }

    public BalanceSourcePenListFragment() {
        this.sourceViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigSampleSummaryVM.class), new BalanceSourceViewModelProvider(this, 0), new BalanceSourceViewModelProvider(this, 1), new BalanceSourceViewModelProvider(this, 2));
    }
}
