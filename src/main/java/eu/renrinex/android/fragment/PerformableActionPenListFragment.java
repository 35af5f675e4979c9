package eu.renrinex.android.fragment;

import N2.x7;

import S5.q_2;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.PigSelection;

import f1.B_2;
import f1.h;
import f1.x_2;

import app.farm.JsonRecord;
import app.farm.PenIdSetter;

import app.ui2.PenListFragment;

import app.helpers.AppHelper;

import app.weight.filter.RfidReaderController;

import app.cache.holder.AnalyticsLogger;

import app.pigs.BarnPenViewModel;
import app.pigs.PigSelectionViewModel;

public class PerformableActionPenListFragment extends FilterablePenListFragment {

    @Override
    public final void onItemChanged(PenListFragment fragment, RfidReaderController rfidReaderController, long penId) {
        JsonRecord entity = ((BarnPenViewModel) getViewModelProvider().get(q_2.a(BarnPenViewModel.class))).getPen();
        // The pen is set only when the entity accepts a pen id. Otherwise nothing changes and no
        // navigation happens.
        if (entity instanceof PenIdSetter) {
            AnalyticsLogger.logEvent(1);
            PenIdSetter setPenId = (PenIdSetter) entity;
            setPenId.setPenId(penId);

            openNextStep();
        }
    }

    @Override
    public final void onItemRemoved(PenListFragment fragment, long id) {
        JsonRecord entity = ((BarnPenViewModel) getViewModelProvider().get(q_2.a(BarnPenViewModel.class))).getPen();
        if (entity instanceof PenIdSetter) {
            PenIdSetter setPenId = (PenIdSetter) entity;
            setPenId.setPenId(id);

            openNextStep();
        }
    }

    @Override
    public final void openNextStep() {
        B_2 navTag = x7.a(this);

        // Navigation only happens when the current destination has this action and it resolves to
        // a destination in the graph. Otherwise the transport action runs with the current
        // selection.
        x_2 currentDestination = navTag.b.g();
        h navAction = currentDestination == null ? null : currentDestination.b(2131297657);
        x_2 nextDestination = navAction == null ? null : navTag.b.h().h(navAction.a);

        if (nextDestination != null) {
            e0_2.s(2131297657, navTag);
            return;
        }
        AppHelper.onTransportAction(requireActivity(), (PigSelection) ((PigSelectionViewModel) getViewModelProvider().get(q_2.a(PigSelectionViewModel.class))).selected.d());
    }
}
