package app.cache.holder;

import android.app.Activity;
import android.view.View;

import app.farm.util.JsonHelpers;
import app.pigs.ButtonBinding;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.fragment.PerformableActionListFragment;

/**
 * Click handler of the action keypad (KeypadBinding's viewProvider): a tap on an action button starts that action for
 * the fragment's current pig selection, as PerformActionActivity does for an action passed by key.
 */
public final class ActionButtonHandler {
    public Activity activity;
    public PerformableActionListFragment fragment;

    public void onActionClick(View view, ButtonBinding action) {
        PigSelection selection = fragment.selection;
        // A refused start is reported; a null selection is reported as "null".
        if (!action.callback.matches(activity, selection)) {
            JsonHelpers.reportException(new IllegalStateException("Action '" + action.key
                    + "' could not be started for selection " + (selection == null ? "null" : selection.toString())), true);
        }
    }
}
