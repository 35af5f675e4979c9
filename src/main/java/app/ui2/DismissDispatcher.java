package app.ui2;

import android.content.DialogInterface;

import app.databinding.adapters.ScreenTask;
import app.ui4.PenReminderKind;
import app.ui4.SelectionCallback;
import eu.renrinex.android.fragment.MoveToPenFragment;
import eu.renrinex.android.fragment.PerformActionPigListFragment;
import eu.renrinex.android.fragment.RoundUpPigListFragment;
import eu.renrinex.android.fragment.SlaughterTagScanFragment;

/**
 * Dismiss listeners of the scan screens' dialogs; the kind selects the screen, which carries on
 * with what it paused while the dialog was shown.
 */
public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                // The balance move screen pauses nothing while its stage prompt is open: no reader
                // runs there, and the move starts only from the prompt's button (DialogClickHandler 2).
                return;
            case 1: {
                // The "switched to pen" notice closed (after 2 s, or cancelled by the next switch or
                // onDestroyView): the fragment forgets it unless a newer notice took its place.
                MoveToPenFragment fragment = (MoveToPenFragment) this.target;
                if (fragment.alertDialog == dialogInterface) {
                    fragment.alertDialog = null;
                }
                return;
            }
            case 2:
                // The reader was stopped before the error message was shown.
                ((PerformActionPigListFragment) this.target).resetReader();
                return;
            case 3:
                // The list is reloaded as on resume, since the pig action may have changed it.
                PenReminderKind.submitRunnable(new ScreenTask(22, (RoundUpPigListFragment) this.target));
                return;
            case 4:
                // Scanning was paused while the alert was open.
                ((SlaughterTagScanFragment) this.target).resumeScanning();
                return;
            case 5:
                // The pig was already weaned: the selection is reset, as when the move question is cancelled.
                ((SelectionCallback) this.target).onReset();
                return;
            default:
                throw new IllegalArgumentException("Unknown dismiss kind " + this.kind);
        }
    }
}
