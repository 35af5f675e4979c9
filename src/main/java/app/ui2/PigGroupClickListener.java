/*
 * Handles clicks on a pig group selection screen, with the action chosen at construction. Actions
 * 0 and 1 reset the fragment's mode and open a list in choice mode 2: pens under request code 1002
 * or pig groups under 1001. Any other action finishes the selection.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import eu.renrinex.android.PenListActivity;
import eu.renrinex.android.PigGroupActivity;
import eu.renrinex.android.PigGroupListActivity;

public final class PigGroupClickListener
implements View.OnClickListener {
    public final int action;
    public final PigGroupSelectionFragment fragment;

    public PigGroupClickListener(PigGroupSelectionFragment pigGroupSelectionFragment, int action) {
        this.action = action;
        this.fragment = pigGroupSelectionFragment;
    }

    @Override
    public final void onClick(View view) {
        PigGroupSelectionFragment pigGroupSelectionFragment;
        Activity activity;
        switch (this.action) {
            default: {
                this.fragment.finishSelection();
                return;
            }
            case 0: {
                pigGroupSelectionFragment = this.fragment;
                pigGroupSelectionFragment.applyMode(pigGroupSelectionFragment.getView(), -1);
                // The host must be a PigGroupActivity. Because the activity, not the fragment,
                // starts the request, the activity's onActivityResult receives the result.
                activity = (PigGroupActivity) pigGroupSelectionFragment.getActivity();
                activity.startActivityForResult(new Intent(activity, PenListActivity.class).putExtra("nl.leeo.extra.CHOICE_MODE", 2), 1002);
                return;
            }
            case 1:
        }
        pigGroupSelectionFragment = this.fragment;
        pigGroupSelectionFragment.applyMode(pigGroupSelectionFragment.getView(), -1);
        activity = (PigGroupActivity) pigGroupSelectionFragment.getActivity();
        // The distinct request codes, 1001 here and 1002 for pens, let the result handler tell
        // which list answered.
        activity.startActivityForResult(new Intent(activity, PigGroupListActivity.class).putExtra("nl.leeo.extra.CHOICE_MODE", 2), 1001);
    }
}
