/*
 * Pig detail screen inside a group activity that offers one removal action. It removes the pig
 * given by the PIG_ID argument from the activity's current group, then queues the removal for sync
 * and reloads the pigs when that succeeds. The views are refreshed whenever a group id exists, and
 * the activity is dismissed in every case.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import app.helpers.AppHelper;
import app.icons2.Icons;
import app.pigs.PigGroupSyncViewModel;
import eu.renrinex.android.PigGroupActivity;
import eu.renrinex.android.R;

public class PigGroupRemovalFragment extends PigDetailFragment {
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        showActionButton(getText(R.string.pig_group_removal), Icons.REMOVE);
    }

    @Override
    public final void onPrimaryAction() {
        // The host must be a PigGroupActivity, since the result of requireActivity() is cast to it.
        SelectionCallbacks2 selectionCallbacks2 = (SelectionCallbacks2) requireActivity();
        long requiredLongArgument = getRequiredLongArgument("nl.leeo.extra.PIG_ID");
        PigGroupActivity pigGroupActivity = (PigGroupActivity) selectionCallbacks2;
        Long l = pigGroupActivity.getGroupId();
        if (l != null) {
            // A false result skips queueing and reloading, but the views are still refreshed.
            if (AppHelper.removePigFromGroup(l, requiredLongArgument)) {
                ((PigGroupSyncViewModel) pigGroupActivity.getViewModel(PigGroupSyncViewModel.class)).queueRemovals(requiredLongArgument);
                pigGroupActivity.reloadPigs(false);
            }
            pigGroupActivity.refreshViews(true, false);
        }
        // Runs even when the group id is null, so the screen closes without any removal.
        pigGroupActivity.onDismiss();
    }
}
