/*
 * Handles clicks on the error correction screen, with the constructor's type choosing the action.
 * Type 0 opens an ErrorCorrectionFragment for the actions that the current ActionListFragment
 * lists, carrying over its Type argument. Any other type calls applyScanResult with two nulls.
 */
package app.ui4;

import android.os.Bundle;
import android.view.View;

import app.farm.util.JsonHelpers;
import app.ui2.ActionListFragment;
import app.ui2.ErrorCorrectionFragment;
import eu.renrinex.android.ErrorCorrectionActivity;
import eu.renrinex.android.R;

public final class ErrorCorrectionClickListener implements View.OnClickListener {
    public final int type;
    public final ErrorCorrectionActivity activity;

    public ErrorCorrectionClickListener(ErrorCorrectionActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ErrorCorrectionActivity errorCorrectionActivity = this.activity;
        switch (this.type) {
            case 0:
                androidx.fragment.app.Fragment fragment = errorCorrectionActivity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
                // Nothing happens unless the content fragment is an ActionListFragment that has a
                // non-null Type argument.
                if (fragment instanceof ActionListFragment) {
                    ActionListFragment actionListFragment = (ActionListFragment) fragment;
                    String stringArgument = actionListFragment.getStringArgument("Type", (String) null);
                    if (stringArgument != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Type", stringArgument);
                        // Rebuilds the list fragment's query for its own penId and pigId, groups
                        // by apiActions._id so each action id appears once, and stores those ids
                        // as a primitive long array.
                        bundle.putLongArray("ApiActionIds", JsonHelpers.toPrimitiveLongs(((app.db.QueryBuilder) actionListFragment.buildQuery(actionListFragment.penId, actionListFragment.pigId)).groupBy("apiActions", "_id").pluckLongsOf("apiActions", "_id")));
                        androidx.fragment.app.Fragment errorCorrectionFragment = new ErrorCorrectionFragment();
                        errorCorrectionFragment.setArguments(bundle);
                        // The new fragment replaces whatever is in the content container, under
                        // the tag errorCorrectionFragment.
                        errorCorrectionActivity.navigateToFragment(R.id.content_fragment, errorCorrectionFragment, "errorCorrectionFragment", 6);
                        return;
                    }
                    return;
                }
                return;
            default:
                errorCorrectionActivity.applyScanResult(null, null);
                return;
        }
    }
}
