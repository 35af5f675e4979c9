/*
 * Handles three taps on the older weaning-finished screen, chosen by the index given at
 * construction: picking a destination pen, correcting the last weaned piglet, or validating the
 * sow and moving on. Each branch delegates to WeaningFinishedActivityOld and keeps no state of its
 * own.
 */
package app.ui4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.db.Model;
import app.db.ModelFinder;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.ui.EditWeanedPigletDialogFragment2;
import app.ui2.WeightPickerDialogFragment;
import eu.renrinex.android.PenListActivity;
import eu.renrinex.android.WeaningFinishedActivityOld;

public final class WeaningFinishedClickListener implements View.OnClickListener {

    public final int index;
    public final WeaningFinishedActivityOld activity;

    @Override
    public final void onClick(View view) {
        WeaningFinishedActivityOld weaningFinishedActivityOld = this.activity;
        switch (index) {
            case 0:
                String[] strArr = WeaningFinishedActivityOld.penTypes;
                Intent intent = new Intent(weaningFinishedActivityOld, PenListActivity.class);
                intent.putExtra("nl.leeo.extra.PEN_TYPES", WeaningFinishedActivityOld.penTypes);
                // The flag is set before the pen list starts, so it is already true when the
                // result for request code 9001 comes back.
                weaningFinishedActivityOld.selectingDestinationPen = true;
                weaningFinishedActivityOld.startActivityForResult(intent, 9001);
                break;
            case 1:
                String[] strArr2 = WeaningFinishedActivityOld.penTypes;
                ModelFinder modelFinder = DatabaseTables.PIGS;
                // The last pig id comes from the activity's intent and defaults to 0 when absent.
                // If no pig is found for it, the tap does nothing.
                Pig pig = (Pig) modelFinder.findById(weaningFinishedActivityOld.getIntent().getLongExtra("nl.leeo.extra.LAST_PIG_ID", 0L));
                if (pig != null) {
                    // The newest wean action for this pig, if any, is passed on by id; with none,
                    // the dialog gets 0 as the action id.
                    Model weanAction = DatabaseTables.API_ACTIONS.findLatest(pig, "leeo/v2/wean");
                    EditWeanedPigletDialogFragment2 editWeanedPigletDialogFragment2 = new EditWeanedPigletDialogFragment2();
                    Bundle arguments = WeightPickerDialogFragment.createArguments(true, false, pig, null, null);
                    arguments.putLong("nl.leeo.extra.PIG_ID", pig.getId().longValue());
                    arguments.putLong("nl.leeo.extra.API_ACTION_ID", weanAction != null ? weanAction.getId().longValue() : 0L);
                    editWeanedPigletDialogFragment2.setArguments(arguments);
                    editWeanedPigletDialogFragment2.show(weaningFinishedActivityOld.getSupportFragmentManager(), (String) null);
                    weaningFinishedActivityOld.pauseScanFragment();
                    break;
                }
                break;
            default:
                String[] strArr3 = WeaningFinishedActivityOld.penTypes;
                // Any index other than 0 or 1 validates the sow found by the activity, with true
                // as the flag, and passes a WeaningFinishedRunnable built with index 3 as the
                // callback.
                weaningFinishedActivityOld.validateAndProceed(weaningFinishedActivityOld.findSow(), true, new WeaningFinishedRunnable(weaningFinishedActivityOld, 3));
                break;
        }
    }

    public WeaningFinishedClickListener(WeaningFinishedActivityOld weaningFinishedActivityOld, int index) {
        this.index = index;
        this.activity = weaningFinishedActivityOld;
    }
}
