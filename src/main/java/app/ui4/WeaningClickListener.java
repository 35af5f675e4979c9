/*
 * Handles clicks on the older weaning screen. Selector 0 opens the pen list for a result. Any
 * other value reads the clicked view's tag as a pig id and opens the weaned-piglet edit dialog for
 * that pig, or opens the activity's pig fragment when the view has no tag. While the dialog is
 * open, tag reading in the fragment shown in the main container is paused.
 */
package app.ui4;

import app.model.Pig;
import app.db.Model;
import app.pig2.DatabaseTables;
import app.ui.EditWeanedPigletDialogFragment2;
import app.ui2.InstructionFragment;
import app.ui2.WeightPickerDialogFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import eu.renrinex.android.PenListActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.WeaningActivityOld;
import eu.renrinex.android.fragment.ScanTagFragment;

public final class WeaningClickListener implements View.OnClickListener {
    public final int which;
    public final WeaningActivityOld activity;

    public WeaningClickListener(WeaningActivityOld activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WeaningActivityOld activity;
        int which = this.which;
        activity = this.activity;
        switch (which) {
            case 0:
                Intent intent = new Intent(activity, PenListActivity.class);
                // Passes the activity's pen types to the pen list as an extra.
                intent.putExtra("nl.leeo.extra.PEN_TYPES", WeaningActivityOld.penTypes);
                // The chosen pen comes back to the activity's result handling under request code
                // 9001.
                activity.startActivityForResult(intent, 9001);
                return;
            default:
                // The view stays disabled after the click, because this handler never enables it
                // again.
                view.setEnabled(false);
                // The tag must be a Long or null; any other type fails the cast.
                Long tag = (Long) view.getTag();
                if (tag == null) {
                    activity.showPigFragment(null, true);
                } else {
                    // If the lookup gives null, the dialog still opens, but without the pig id and
                    // API action extras.
                    Pig pig = (Pig) DatabaseTables.PIGS.findById(tag);
                    EditWeanedPigletDialogFragment2 editWeanedPigletDialogFragment2 = new EditWeanedPigletDialogFragment2();
                    // Arguments are built from the pig, which may be null here, and the activity's
                    // remaining count.
                    Bundle weaningFragmentArguments = WeightPickerDialogFragment.createArguments(true, false, pig, activity.remainingCount, null);
                    if (pig != null) {
                        weaningFragmentArguments.putLong("nl.leeo.extra.PIG_ID", tag.longValue());
                        Model apiAction = DatabaseTables.API_ACTIONS.findForPig(pig, "leeo/v2/wean");
                        // When no stored wean API action exists for this pig, 0 is put as the
                        // action id.
                        weaningFragmentArguments.putLong("nl.leeo.extra.API_ACTION_ID", apiAction == null ? 0L : apiAction.getId().longValue());
                    }
                    editWeanedPigletDialogFragment2.setArguments(weaningFragmentArguments);
                    editWeanedPigletDialogFragment2.show(activity.getSupportFragmentManager(), null);
                    androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
                    // Only these three fragment types are paused; any other fragment in the
                    // container keeps reading.
                    if (fragment instanceof ScanTagFragment) {
                        ((ScanTagFragment) fragment).pauseReading();
                    } else if (fragment instanceof InstructionFragment) {
                        ((InstructionFragment) fragment).presenter.pauseReading();
                    } else if (fragment instanceof WeightPickerDialogFragment) {
                        ((WeightPickerDialogFragment) fragment).delegate.pauseReading();
                    }
                }
                return;
        }
    }
}
