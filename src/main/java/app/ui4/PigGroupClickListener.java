/*
 * Handles three click actions on the pig group screen, chosen by mode. Mode 0 leaves the screen.
 * Mode 1 leaves only after confirmation while the sync view model still holds unconfirmed ids. Any
 * other value switches the left pane from the pig search to the group selection list, or from
 * anything else back to the pig search.
 */
package app.ui4;

import android.os.Bundle;
import android.view.View;

import app.pig2.DatabaseTables;
import app.pigs.PigGroupSyncViewModel;
import app.ui2.PigGroupSelectionFragment;
import app.ui2.PigSearchFragment;

import eu.renrinex.android.PigGroupActivity;
import eu.renrinex.android.R;


import java.util.ArrayList;

public final class PigGroupClickListener implements View.OnClickListener {
    public final int mode;

    public final PigGroupActivity activity;

    public PigGroupClickListener(PigGroupActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
      PigGroupActivity pigGroupActivity = activity;
      switch (mode) {
        case 0:
            int n = PigGroupActivity.DEFAULT_VALUE;
            pigGroupActivity.leaveScreen();
            break;
        case 1:
            n = PigGroupActivity.DEFAULT_VALUE;
            ArrayList unconfirmedIds = ((PigGroupSyncViewModel) pigGroupActivity.getViewModel(PigGroupSyncViewModel.class)).unconfirmedIds;
            // With unconfirmed ids, the dialog gets their count and a PigGroupLeaveRefresh holding
            // the list; with none, the screen is left at once.
            if (!unconfirmedIds.isEmpty()) {
                pigGroupActivity.showConfirmDialog(unconfirmedIds.size(), new PigGroupLeaveRefresh(pigGroupActivity, unconfirmedIds));
            } else {
                pigGroupActivity.leaveScreen();
            }
            break;
        default:
            n = PigGroupActivity.DEFAULT_VALUE;
            if (pigGroupActivity.currentFragment() instanceof PigSearchFragment) {
              // Inside this branch the fragment test is already true, so n2 is always 5.
              int n2 = ((boolean)(pigGroupActivity.currentFragment() instanceof PigSearchFragment) ? true : false) ? 5 : 7;
              Bundle bundle = new Bundle();
              // CanAddGroups is true, when nothing is selected, as soon as any group exists; with
              // a selection it is true only for more than one group, so a single group that is
              // already selected gives false.
              bundle.putBoolean("CanAddGroups", (boolean)((pigGroupActivity.currentSelection() == null) ? DatabaseTables.PIG_GROUPS.exists() : (DatabaseTables.PIG_GROUPS.count(null) > 1)));
              androidx.fragment.app.Fragment fragment = new PigGroupSelectionFragment();
              fragment.setArguments(bundle);
              pigGroupActivity.navigateToFragment(R.id.fragment_left, fragment, null, n2);
            } else {
              pigGroupActivity.showPigSearch();
            }
            break;
      }
    }
}
