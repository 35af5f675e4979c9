/*
 * Handles four buttons on the pig registration screen, with kind choosing the action: launching a
 * result request, clearing the chosen pig groups, starting a scan, or registering the pig by its
 * tag number.
 */
package app.ui2;

import androidx.activity.result.ActivityResultLauncher;
import android.view.View;

import app.ui4.ResourceLabels;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final PigRegistrationFragment fragment;

    public ClickActionListener(PigRegistrationFragment pigRegistrationFragment, int i) {
        this.kind = i;
        this.fragment = pigRegistrationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.resultLauncher.launch(Boolean.TRUE);
                return;
            case 1: {
                PigRegistrationFragment pigRegistrationFragment = this.fragment;
                // pigGroupIds is set to null before updatePigGroups, so the update runs with no
                // groups selected.
                pigRegistrationFragment.pigGroupIds = null;
                pigRegistrationFragment.updatePigGroups();
                return;
            }
            case 2: {
                PigRegistrationFragment pigRegistrationFragment = this.fragment;
                ActivityResultLauncher activityResultLauncher = pigRegistrationFragment.scanLauncher;
                // When scanLauncher is null, ResourceLabels is started on the fragment instead of
                // launching.
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(null);
                    return;
                } else {
                    new ResourceLabels(pigRegistrationFragment).start();
                    return;
                }
            }
            default: {
                PigRegistrationFragment pigRegistrationFragment = this.fragment;
                // Registers the pig under the tag number currently read from the fragment, passing
                // false.
                pigRegistrationFragment.registerPig(pigRegistrationFragment.getTagNumber(), false);
                return;
            }
        }
    }
}
