/*
 * Starts one of four selection flows for PerformActionPigSelectionFragment. Type 0 goes to pen
 * scanning, 1 to weaning pens, 2 to weaning rooms, and 3 or higher to R.id.action841. Before
 * navigating, each branch checks three of the four id lists in the shared PigSelection and calls
 * clear() if any of them is non-empty. A selection that holds only the list the branch leaves
 * unchecked is kept as it is.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.PerformActionPigSelectionFragment;

public final class PigSelectionClickListener2 implements View.OnClickListener {

    public final int type;
    public final PerformActionPigSelectionFragment fragment;

    public PigSelectionClickListener2(PerformActionPigSelectionFragment performActionPigSelectionFragment, int type) {
        this.type = type;
        this.fragment = performActionPigSelectionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PigSelection selection;
        boolean z;
        switch (this.type) {
            case 0:
                PerformActionPigSelectionFragment _this = this.fragment;
                selection = _this.getSelection();
                // Pig ids alone keep the selection. Any pen, room or group id makes this branch
                // call clear(); for example, one pig plus one pen triggers it.
                z = (selection.getPenIds().isEmpty() && selection.getRoomIds().isEmpty() && selection.getGroupIds().isEmpty()) ? false : true;
                if (z) {
                    selection.clear();
                }
                // navigate goes through SyncAwareFragment, which logs and swallows
                // IllegalArgumentException when the action is not valid from the current
                // destination.
                _this.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.scanPen));
                return;
            case 1:
                PerformActionPigSelectionFragment _this2 = this.fragment;
                selection = _this2.getSelection();
                // This branch keeps a selection that holds only pen ids.
                z = (selection.getPigIds().isEmpty() && selection.getRoomIds().isEmpty() && selection.getGroupIds().isEmpty()) ? false : true;
                if (z) {
                    selection.clear();
                }
                _this2.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.selectWeaningPens));
                return;
            case 2:
                PerformActionPigSelectionFragment _this3 = this.fragment;
                selection = _this3.getSelection();
                // This branch keeps a selection that holds only room ids.
                z = (selection.getPigIds().isEmpty() && selection.getPenIds().isEmpty() && selection.getGroupIds().isEmpty()) ? false : true;
                if (z) {
                    selection.clear();
                }
                _this3.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.selectWeaningRooms));
                return;
            default:
                PerformActionPigSelectionFragment _this4 = this.fragment;
                selection = _this4.getSelection();
                // This branch keeps a selection that holds only group ids.
                z = (selection.getPigIds().isEmpty() && selection.getPenIds().isEmpty() && selection.getRoomIds().isEmpty()) ? false : true;
                if (z) {
                    selection.clear();
                }
                _this4.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action841));
                return;

        }
    }
}
