/*
 * Handles clicks on the name options of a StageFilterFragment. Index 0 opens the pig options
 * dialog in the fragment's child fragment manager. Any other index refreshes the fragment.
 */
package app.ui4;

import android.view.View;

import app.ui.PigOptionsDialogFragment;

public final class NameOptionsClickListener implements View.OnClickListener {

    public final StageFilterFragment stageFilterFragment;
    public final int actionIndex;

    public NameOptionsClickListener(StageFilterFragment stageFilterFragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.stageFilterFragment = stageFilterFragment;
    }

    @Override
    public final void onClick(View view) {
        switch(actionIndex) {
            case 0: {
                // The dialog is shown with the tag "NameOptionsDiag" through the child fragment
                // manager, so it is tied to this fragment.
                new PigOptionsDialogFragment().show(stageFilterFragment.getChildFragmentManager(), "NameOptionsDiag");
                return;
            }
            default: {
                stageFilterFragment.refresh();
                break;
            }
        }
    }
}
