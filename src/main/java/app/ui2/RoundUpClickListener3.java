/*
 * Click listener for the round-up intermediate summary screen, with the index choosing the action.
 * Index 0 navigates to the pig list. Any other index navigates to the pen held in the fragment's
 * PigSelectionViewModel2.
 */
package app.ui2;

import android.view.View;

import app.model.Pen;
import app.pigs.PigSelectionViewModel2;
import eu.renrinex.android.fragment.RoundUpIntermediateSummaryFragment;

public final class RoundUpClickListener3 implements View.OnClickListener {
   public final int index;
   public final RoundUpIntermediateSummaryFragment fragment;

   public RoundUpClickListener3(RoundUpIntermediateSummaryFragment fragment, int index) {
      this.index = index;
      RoundUpIntermediateSummaryFragment target;
      // Every branch stores the same fragment, so the index only matters in onClick.
      switch (index) {
         case 0:
            target = fragment;
            break;
         default:
            target = fragment;
      }

      this.fragment = target;
   }

   @Override
   public final void onClick(View view) {
      ShowPigsDirections2 directions;
      switch (this.index) {
         case 0:
            directions = new ShowPigsDirections2();
            this.fragment.navigate(directions);
            return;
         default:
            RoundUpIntermediateSummaryFragment summaryFragment = this.fragment;
            PigSelectionViewModel2 viewModel = (PigSelectionViewModel2)summaryFragment.pigSelectionViewModel.getValue();
            // The selected value is cast to Pen; when nothing is selected the click does nothing.
            Pen pen = (Pen)viewModel.selectedPig.getValue();
            if (pen != null) {
               // The id is passed as a boxed Long straight to ShowPenDirections, without a null
               // check here.
               Long id = pen.getId();
               ShowPenDirections penDirections = new ShowPenDirections(id);
               summaryFragment.navigate(penDirections);
            }

      }
   }
}
