/*
 * Click listener that passes one insemination to the prepare-birth activity's showResolveConflict.
 * kind picks a switch branch, but cases 0, 1 and the default all make the same call.
 */
package app.screen;

import app.model.Insemination;

import android.view.View;

import eu.renrinex.android.activity.PrepareBirthActivity;

public final class PrepareBirthSelectListener implements View.OnClickListener {
    public final int kind;
    public final PrepareBirthActivity activity;
    public final Insemination insemination;

    /**
     * Keeps the insemination reference, so the conflict view gets the object as it is when the
     * click happens.
     */
    public PrepareBirthSelectListener(PrepareBirthActivity prepareBirthActivity, Insemination insemination, int i) {
        this.kind = i;
        this.activity = prepareBirthActivity;
        this.insemination = insemination;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Insemination insemination = this.insemination;
        PrepareBirthActivity activity = this.activity;
        switch (i) {
            case 0: {
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                // Nothing is returned and no state is kept; the activity does the rest.
                activity.showResolveConflict(insemination);
                break;
            }
            case 1: {
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                activity.showResolveConflict(insemination);
                break;
            }
            default: {
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                activity.showResolveConflict(insemination);
                break;
            }
        }
    }
}
