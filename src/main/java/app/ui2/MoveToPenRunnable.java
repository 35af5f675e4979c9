package app.ui2;

import app.pig2.DatabaseTables;

import eu.renrinex.android.fragment.MoveToPenFragment;

/**
 * Action 0 finishes the move, and any other value starts the move-pig activity.
 */
public final class MoveToPenRunnable implements Runnable {
    public final MoveToPenFragment fragment;
    public final int action;

    public MoveToPenRunnable(MoveToPenFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final void run() {
        switch (this.action) {
            case 0: {
                MoveToPenFragment fragment = this.fragment;
                fragment.getClass();
                // completeMove(false) runs only when API actions are queued (as in the no-tag path). The
                // activity is finished either way, and a null activity is skipped.
                if (DatabaseTables.API_ACTIONS.query().exists()) {
                    fragment.completeMove(false);
                }
                android.app.Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            default: {
                this.fragment.startMovePigActivity();
                break;
            }
        }
    }
}
