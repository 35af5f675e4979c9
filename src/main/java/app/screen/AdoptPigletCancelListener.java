/*
 * Notifies the adopt-piglet screen when a dialog is cancelled. On cancel it looks up the fragment
 * currently in the content container and, if that fragment is a ScanTagFragment, calls its
 * onDialogCancelled; for any other fragment, or none, nothing happens.
 */
package app.screen;

import androidx.fragment.app.Fragment;

import android.content.DialogInterface;

import eu.renrinex.android.R;
import eu.renrinex.android.activity.AdoptPigletActivity;
import eu.renrinex.android.fragment.ScanTagFragment;

public final class AdoptPigletCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Picks a switch branch in onCancel, but case 0 and the default branch do the same work, so
     * every value behaves alike.
     */
    public final int kind;
    public final AdoptPigletActivity activity;

    public AdoptPigletCancelListener(AdoptPigletActivity adoptPigletActivity, int i) {
        this.kind = i;
        this.activity = adoptPigletActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.kind;
        AdoptPigletActivity activity = this.activity;
        switch (i) {
            case 0: {
                int noId = AdoptPigletActivity.NO_ID;
                // The fragment is looked up when the dialog is cancelled, not when the listener is
                // built, so the call reaches whichever fragment is showing at that moment.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
                if (fragment instanceof ScanTagFragment) {
                    ((ScanTagFragment) fragment).onDialogCancelled();
                    break;
                }
                break;
            }
            default: {
                int noId = AdoptPigletActivity.NO_ID;
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
                if (fragment instanceof ScanTagFragment) {
                    ((ScanTagFragment) fragment).onDialogCancelled();
                    break;
                }
                break;
            }
        }
    }
}
