/*
 * Builds the navigation action taken when a pen is chosen as a balancing destination. It forwards
 * the chosen pen id and the pig selection read from this fragment's arguments. It also records
 * where the pigs come from, taken from the parent of the shared summary view model. Pen listing
 * and filtering come from BalanceFilterablePenListFragment.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;

import app.model.Pen;
import app.model.Room;

import app.ui2.BalanceDestinationViewModelProvider;
import app.ui2.OnPenSelectedDirections;
import app.ui2.PigSelectionArgs;

import androidx.fragment.app.FragmentViewModelLazyKt;


import eu.renrinex.android.PigSelection;


import java.util.HashMap;

import app.model.state.PigSampleSummaryVM;

public final class BalanceDestinationPenListFragment extends BalanceFilterablePenListFragment {
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigSampleSummaryVM.class),
            new BalanceDestinationViewModelProvider(this, 0),
            new BalanceDestinationViewModelProvider(this, 1),
            new BalanceDestinationViewModelProvider(this, 2));

    @Override
    public final androidx.navigation.NavDirections newPenSelection(long penId) {
        // When the parent is a Room, only fromRoomId is set. When it is a Pen, only fromPenId is
        // set. Any other parent, or none, leaves both null.
        Long fromRoomId = ((PigSampleSummaryVM) viewModel.getValue()).parent instanceof Room
                ? ((PigSampleSummaryVM) viewModel.getValue()).parent.getId() : null;
        Long fromPenId = ((PigSampleSummaryVM) viewModel.getValue()).parent instanceof Pen
                ? ((PigSampleSummaryVM) viewModel.getValue()).parent.getId() : null;
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments, so this screen must always be opened with a pig selection.
        PigSelection pigSelection = PigSelectionArgs.fromBundle(requireArguments()).getPigSelection();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pigSelection, "getPigSelection(...)");
        OnPenSelectedDirections directions = new OnPenSelectedDirections(penId, pigSelection);
        // The origin ids are written straight into the action's argument map, with null values
        // kept as entries.
        HashMap arguments = directions.arguments;
        arguments.put("fromRoomId", fromRoomId);
        arguments.put("fromPenId", fromPenId);
        return directions;
    }
}
