/*
 * Handles the two buttons of the pig edit dialog when it is hosted by AddPigsActivity: kind 0
 * opens the full pig screen for the dialog's pig, and any other kind deletes it. Both branches
 * cast the host activity to AddPigsActivity, so the dialog must be shown from that activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.cache.holder.DialogUtils;
import app.db.Model;
import app.pig2.DatabaseTables;
import eu.renrinex.android.AddPigsActivity;
import eu.renrinex.android.PigActivity;
import eu.renrinex.android.R;

public final class AddPigsClickListener implements View.OnClickListener {
    public final int kind;
    public final PigEditDialogFragment fragment;

    public AddPigsClickListener(PigEditDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PigEditDialogFragment fragment = this.fragment;
                // With no pig loaded, the click does nothing.
                if (fragment.pig != null) {
                    AddPigsActivity activity = (AddPigsActivity) fragment.getActivity();
                    Model pig = fragment.pig;
                    // reloadPending is set on the activity before PigActivity starts, and the
                    // pig's id travels in the pig-id extra.
                    activity.reloadPending = true;
                    activity.startActivity(new Intent(activity, PigActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId()));
                }
                return;
            default:
                final PigEditDialogFragment fragment2 = this.fragment;
                AddPigsActivity activity2 = (AddPigsActivity) fragment2.getActivity();
                Model pig2 = fragment2.pig;
                // Deleting is only possible while the pig still has API actions to count
                if (DatabaseTables.API_ACTIONS.countActionsFor(pig2) > 0) {
                    pig2.delete();
                } else {
                    DialogUtils.showTimedMessage(activity2, R.string.pig_not_synchronized_delete_not_possible, 2000, null);
                }
                // The list reloads and the dialog closes whether or not the delete happened.
                activity2.reloadPigList();
                fragment2.getDialog().dismiss();
                return;
        }
    }
}
