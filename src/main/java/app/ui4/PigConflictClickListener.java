/*
 * Handles the buttons for a PigConflict between two pigs, with type choosing the action. Types 0
 * and 1 open ChangePigIdentifierActivity for pig 1 or pig 2, under request code 1001. Type 2 and
 * any other type show the conflict dialog, with pig 1 or pig 2 as the chosen pig.
 */
package app.ui4;

import android.content.Intent;
import android.view.View;

import app.model.PigConflict;
import eu.renrinex.android.PigConflictActivity;
import eu.renrinex.android.activity.ChangePigIdentifierActivity;

public final class PigConflictClickListener implements View.OnClickListener {
    public final int type;
    public final PigConflictActivity activity;
    public final PigConflict conflict;

    public PigConflictClickListener(PigConflictActivity activity, PigConflict conflict, int type) {
        this.type = type;
        this.activity = activity;
        this.conflict = conflict;
    }

    @Override
    public final void onClick(View view) {
        PigConflict pigConflict = this.conflict;
        PigConflictActivity pigConflictActivity = this.activity;
        switch (this.type) {
            case 0:
                pigConflictActivity.startActivityForResult(new Intent(pigConflictActivity, ChangePigIdentifierActivity.class).putExtra("nl.leeo.extra.PIG_ID", pigConflict.getPig1Id()), 1001);
                return;
            case 1:
                pigConflictActivity.startActivityForResult(new Intent(pigConflictActivity, ChangePigIdentifierActivity.class).putExtra("nl.leeo.extra.PIG_ID", pigConflict.getPig2Id()), 1001);
                return;
            case 2:
                // Passes the chosen pig's id, that pig's sync id read from the conflict's values,
                // then the other pig's id; the default branch swaps the two roles.
                pigConflictActivity.showConflictDialog(pigConflict.getPig1Id(), (String) pigConflict.getValue("pig1SyncId"), pigConflict.getPig2Id());
                return;
            default:
                pigConflictActivity.showConflictDialog(pigConflict.getPig2Id(), (String) pigConflict.getValue("pig2SyncId"), pigConflict.getPig1Id());
                return;
        }
    }
}
