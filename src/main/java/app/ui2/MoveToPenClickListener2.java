/*
 * Handles the clicks of MoveToPenFragment's buttons, with the action picked by kind. Kinds 0 and 1
 * both open the showPigs destination. Kinds 2 and above look at the tag view model first: with no
 * tags they act straight away, otherwise they show a confirmation that carries a
 * MoveToPenRunnable, and that runnable decides what happens after confirming.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

import app.pig2.DatabaseTables;
import app.databinding.text.FragmentScope;

import eu.renrinex.android.fragment.MoveToPenFragment;
import eu.renrinex.android.R;

public final class MoveToPenClickListener2 implements View.OnClickListener {
    public final int kind;
    public final MoveToPenFragment fragment;

    public MoveToPenClickListener2(MoveToPenFragment moveToPenFragment, int i) {
        this.kind = i;
        this.fragment = moveToPenFragment;
    }

    @Override
    public final void onClick(View view) {
        MoveToPenFragment moveToPenFragment;
        switch (this.kind) {
            case 0:
                moveToPenFragment = this.fragment;
                // getClass() throws NullPointerException when fragment is null, before
                // findNavController is reached.
                moveToPenFragment.getClass();
                FragmentScope.findNavController(moveToPenFragment).navigate(R.id.showPigs, null, null);
                return;
            case 1:
                moveToPenFragment = this.fragment;
                moveToPenFragment.getClass();
                FragmentScope.findNavController(moveToPenFragment).navigate(R.id.showPigs, null, null);
                return;
            case 2:
                moveToPenFragment = this.fragment;
                // With an empty tag list the move activity starts at once. With tags present the
                // user must confirm first, and the runnable is given kind 1.
                if (moveToPenFragment.getTagViewModel().tags.isEmpty()) {
                    moveToPenFragment.startMovePigActivity();
                    return;
                } else {
                    moveToPenFragment.showConfirmation(new MoveToPenRunnable(moveToPenFragment, 1));
                    return;
                }
            default:
                moveToPenFragment = this.fragment;
                if (moveToPenFragment.getTagViewModel().tags.isEmpty()) {
                    // A sync is started only when API actions are queued. The activity is finished
                    // either way, unless getActivity() returns none.
                    if (DatabaseTables.API_ACTIONS.query().exists()) {
                        moveToPenFragment.triggerSync(false);
                    }
                    Activity activity = moveToPenFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                }
                // This confirmation carries a runnable of kind 0, unlike kind 2's runnable of kind
                // 1.
                moveToPenFragment.showConfirmation(new MoveToPenRunnable(moveToPenFragment, 0));
                return;
        }
    }
}
