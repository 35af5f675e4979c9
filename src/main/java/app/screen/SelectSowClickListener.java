/*
 * Click listener on the prepare-birth screen that replaces the content container with a new
 * SelectSowFragment under the tag "selectSow", passing 6 as navigateToFragment's last argument.
 * kind picks a branch, but every branch makes the same call.
 */
package app.screen;

import app.ui2.SelectSowFragment;

import android.view.View;

import eu.renrinex.android.R;
import eu.renrinex.android.activity.PrepareBirthActivity;

public final class SelectSowClickListener implements View.OnClickListener {
    public final int kind;
    public final PrepareBirthActivity activity;

    public SelectSowClickListener(PrepareBirthActivity prepareBirthActivity, int i) {
        this.kind = i;
        this.activity = prepareBirthActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        PrepareBirthActivity activity = this.activity;
        switch (i) {
            case 0: {
                // A new fragment is built on each click, so nothing carries over from an earlier
                // selection.
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                activity.navigateToFragment(R.id.content_container, new SelectSowFragment(), "selectSow", 6);
                break;
            }
            case 1: {
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                activity.navigateToFragment(R.id.content_container, new SelectSowFragment(), "selectSow", 6);
                break;
            }
            default: {
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                activity.navigateToFragment(R.id.content_container, new SelectSowFragment(), "selectSow", 6);
                break;
            }
        }
    }
}
