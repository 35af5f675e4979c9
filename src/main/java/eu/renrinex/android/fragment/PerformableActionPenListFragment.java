/*
 * Pen picker step of an action. Choosing or removing a pen writes that pen's id onto the current
 * entity from BarnPenViewModel when the entity implements PenIdSetter, and then onReject moves on.
 * onReject follows the current destination's next action when it leads to a node in the graph.
 * Otherwise it passes the current pig selection to AppHelper.onTransportAction.
 */
package eu.renrinex.android.fragment;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.PigSelection;

import androidx.navigation.NavController;
import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;

import app.farm.JsonRecord;
import app.farm.PenIdSetter;

import app.ui2.PenListFragment;

import app.helpers.AppHelper;

import app.weight.filter.RfidReaderController;

import app.cache.holder.AnalyticsLogger;

import app.pigs.BarnPenViewModel;
import app.pigs.PigSelectionViewModel;
import eu.renrinex.android.R;

public class PerformableActionPenListFragment extends FilterablePenListFragment {

    @Override
    public final void onItemChanged(PenListFragment fragment, RfidReaderController rfidReaderController, long penId) {
        JsonRecord entity = ((BarnPenViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class))).getPen();
        // Entities without PenIdSetter are left alone and the screen does not move on.
        if (entity instanceof PenIdSetter) {
            // Event 1 is logged only for a chosen pen, not for a removal.
            AnalyticsLogger.logEvent(1);
            PenIdSetter setPenId = (PenIdSetter) entity;
            setPenId.setPenId(penId);

            onReject();
        }
    }

    @Override
    public final void onItemRemoved(PenListFragment fragment, long id) {
        JsonRecord entity = ((BarnPenViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class))).getPen();
        if (entity instanceof PenIdSetter) {
            PenIdSetter setPenId = (PenIdSetter) entity;
            // A removal writes the removed item's id as the pen id, just as a change writes the
            // chosen one.
            setPenId.setPenId(id);

            onReject();
        }
    }

    @Override
    public final void onReject() {
        NavController navTag = FragmentKt.findNavController(this);

        NavDestination currentDestination = navTag.getCurrentDestination();
        // A null at any step (no destination, no next action, or no node for its target) leads to
        // the transport fallback below.
        NavAction navAction = currentDestination == null ? null : currentDestination.getAction(R.id.next);
        NavDestination nextDestination = navAction == null ? null : navTag.getGraph().findNode(navAction.getDestinationId());

        if (nextDestination != null) {
            // When the next node exists, navigation goes through this helper with this controller,
            // and the method returns without the fallback.
            e0_2.s(2131297657, navTag);
            return;
        }
        AppHelper.onTransportAction(requireActivity(), ((PigSelectionViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue());
    }
}
