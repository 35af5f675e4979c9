/*
 * Turns one of three button clicks on the balance-pen remove-pigs screen into a navigation call,
 * picking the action by the clickIndex fixed at construction.
 */
package app.ui2;

import android.view.View;

import app.model.state.PigSampleSummaryVM;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.BalancePenRemovePigsFragment;

public final class BalancePenRemovePigsClickListener implements View.OnClickListener {

  public final int clickIndex;
  public final BalancePenRemovePigsFragment fragment;

  public BalancePenRemovePigsClickListener(BalancePenRemovePigsFragment fragment, int clickIndex) {
    this.clickIndex = clickIndex;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // 0 opens the select destination, 1 opens the clear-pen destination for the current selection,
    // and any other index opens pen scanning.
    switch (clickIndex) {
      case 0: {
        androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.selectDestination);
        fragment.navigate(action);
        return;
      }
      case 1: {
        BalancePenRemovePigsFragment f = fragment;
        // Assumes the view model already holds a PigSampleSummaryVM; a null value would throw a
        // NullPointerException here.
        PigSelection selection = ((PigSampleSummaryVM) f.selectionViewModel.getValue()).getSelection();
        f.navigate(new ClearPenArgs(selection));
        return;
      }
      default: {
        androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.scanPen);
        fragment.navigate(action);
        return;
      }
    }
  }
}
