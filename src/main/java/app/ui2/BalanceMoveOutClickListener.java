/*
 * Click handler for the balance move-out screen; caseIndex, fixed at construction, selects one of
 * three navigations from BalancePigSelectionMoveOutFragment. Index 0 goes to BalanceMoveOutAction
 * with the current pig selection. Index 1 goes to ConfirmMovementDirections with -1, and every
 * other index with -2. In those two cases the source room or pen, taken from the pen selection
 * view model's parent, is added to the parameters.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.fragment.BalancePigSelectionMoveOutFragment;

import java.util.HashMap;

import app.model.Pen;
import app.model.Room;

public final class BalanceMoveOutClickListener
    implements View.OnClickListener
{

    public final int caseIndex;
    public final BalancePigSelectionMoveOutFragment fragment;

    public BalanceMoveOutClickListener(BalancePigSelectionMoveOutFragment moveOutFragment, int caseValue) {
        caseIndex = caseValue;
        fragment = moveOutFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
        case 0: {
            BalancePigSelectionMoveOutFragment moveOutFragment = fragment;
            PigSelection pigSelection = moveOutFragment.getPigSelection3();
            moveOutFragment.navigate(new BalanceMoveOutAction(pigSelection));
            return;
        }

        case 1: {
            BalancePigSelectionMoveOutFragment moveOutFragment = fragment;
            // At most one of the two ids is set: a Room parent fills roomId, a Pen parent fills
            // penId, and any other or null parent leaves both null. For a Pen parent with id 7,
            // fromRoomId is null and fromPenId is 7.
            Long roomId = moveOutFragment.getPenSelectionViewModel().parent instanceof Room ? moveOutFragment.getPenSelectionViewModel().parent.getId() : null;
            Long penId = moveOutFragment.getPenSelectionViewModel().parent instanceof Pen ? moveOutFragment.getPenSelectionViewModel().parent.getId() : null;
            PigSelection pigSelection = moveOutFragment.getPigSelection3();
            ConfirmMovementDirections survey = new ConfirmMovementDirections(-1L, pigSelection);
            // Both keys are always written, even with null values, so the destination finds the
            // keys present rather than absent.
            HashMap params = survey.params;
            params.put("fromRoomId", roomId);
            params.put("fromPenId", penId);
            moveOutFragment.navigate(survey);
            return;
        }

        default: {
            BalancePigSelectionMoveOutFragment moveOutFragment = fragment;
            Long roomId = moveOutFragment.getPenSelectionViewModel().parent instanceof Room ? moveOutFragment.getPenSelectionViewModel().parent.getId() : null;
            Long penId = moveOutFragment.getPenSelectionViewModel().parent instanceof Pen ? moveOutFragment.getPenSelectionViewModel().parent.getId() : null;
            PigSelection pigSelection = moveOutFragment.getPigSelection3();
            // Identical to index 1 apart from the first argument, -2 instead of -1.
            ConfirmMovementDirections survey = new ConfirmMovementDirections(-2L, pigSelection);
            HashMap params = survey.params;
            params.put("fromRoomId", roomId);
            params.put("fromPenId", penId);
            moveOutFragment.navigate(survey);
            return;
        }
        }
    }
}
