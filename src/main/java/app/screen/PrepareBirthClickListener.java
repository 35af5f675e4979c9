/*
 * Click listener for the prepare-birth screen, tied to one pig. Kind 0 starts MovePigActivity for
 * that pig with the pen type set to farrowing and waits for a result under request code 1002;
 * every other kind passes the pig to the activity's startInseminationAction.
 */
package app.screen;

import app.model.Pig;

import android.content.Intent;
import android.view.View;

import eu.renrinex.android.MovePigActivity;
import eu.renrinex.android.activity.PrepareBirthActivity;

public final class PrepareBirthClickListener implements View.OnClickListener {
    /**
     * 0 picks the move; 1 to 4 and any other value all give the insemination action.
     */
    public final int kind;
    public final PrepareBirthActivity activity;
    public final Pig pig;

    public PrepareBirthClickListener(PrepareBirthActivity prepareBirthActivity, Pig pig, int i) {
        this.kind = i;
        this.activity = prepareBirthActivity;
        this.pig = pig;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Pig pig = this.pig;
        PrepareBirthActivity activity = this.activity;
        switch (i) {
            case 0: {
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                // The intent carries the pen type and the pig's id, and the answer comes back
                // through the activity's onActivityResult with request code 1002.
                Intent intent = new Intent(activity, MovePigActivity.class);
                intent.putExtra("nl.leeo.extra.PEN_TYPE", "farrowing");
                intent.putExtra("nl.leeo.extra.PIG_ID", pig.getId());
                activity.startActivityForResult(intent, 1002);
                break;
            }
            case 1: {
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                // Cases 1 to 4 and the default branch make the same call.
                activity.startInseminationAction(pig);
                break;
            }
            case 2: {
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                activity.startInseminationAction(pig);
                break;
            }
            case 3: {
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                activity.startInseminationAction(pig);
                break;
            }
            case 4: {
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                activity.startInseminationAction(pig);
                break;
            }
            default: {
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                activity.startInseminationAction(pig);
                break;
            }
        }
    }
}
