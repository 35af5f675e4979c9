/*
 * Handles the weaning pig-selection screen's buttons, choosing the action by clickIndex. 0 and 1
 * open pen or room selection, 2 and 3 turn the fragment's selection mode off or on, and any other
 * index opens the day summary.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.WeaningPigSelectionFragment;

public final class WeaningPigSelectionClickListener implements View.OnClickListener {

  public final int clickIndex;
  public final WeaningPigSelectionFragment fragment;

  public WeaningPigSelectionClickListener(WeaningPigSelectionFragment fragment, int clickIndex) {
    this.clickIndex = clickIndex;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (clickIndex) {
      case 0: {
        WeaningPigSelectionFragment f = fragment;
        PigSelection selection = (PigSelection) f.getWeaningViewModel().pigSelection.getValue();
        // A non-empty selection with no pens is cleared before pen selection, so pen picking
        // starts empty instead of adding to a selection made without pens.
        if (selection != null
            && !selection.isEmpty()
            && selection.getPenIds().isEmpty()) {
          selection.clear();
        }
        f.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.selectWeaningPens));
        return;
      }
      case 1: {
        WeaningPigSelectionFragment f = fragment;
        PigSelection selection = (PigSelection) f.getWeaningViewModel().pigSelection.getValue();
        // Likewise, a non-empty selection with no rooms is cleared before room selection opens.
        if (selection != null
            && !selection.isEmpty()
            && selection.getRoomIds().isEmpty()) {
          selection.clear();
        }
        f.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.selectWeaningRooms));
        return;
      }
      case 2: {
        fragment.setSelectionMode(false);
        return;
      }
      case 3: {
        fragment.setSelectionMode(true);
        return;
      }
      default: {
        androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.daySummary);
        fragment.navigate(action);
        return;
      }
    }
  }
}
