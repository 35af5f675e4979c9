/*
 * Closes a dialog from a button click, using one listener class whose behaviour is picked by the
 * index given at construction. Most indices cancel the dialog and a few dismiss it. Index 20 also
 * asks the current session to sync in the background and records the time in
 * BaseActivity.lastSyncMillis. Any index without its own case falls to the default branch, which
 * cancels.
 */
package app.ui2;

import android.content.DialogInterface;

import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import com.lyft.kronos.internal.KronosClockImpl;
import app.ui4.BaseActivity;
import eu.renrinex.android.AllocateTransportActivity;
import eu.renrinex.android.MovePigActivity;
import eu.renrinex.android.PigListActivity;
import eu.renrinex.android.ReceiveTransportActivity;
import eu.renrinex.android.WeaningActivityOld;
import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseListener implements DialogInterface.OnClickListener {
   /**
    * Selects the branch in onClick; values 0 to 27 have their own cases, and every other value,
    * negative ones included, takes the default branch.
    */
   public final int index;

   public DialogCloseListener(int index) {
      this.index = index;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // On Android, cancel fires the dialog's cancel listener and then dismisses it, while dismiss
      // fires only the dismiss listener, so the choice per case decides which listener the owning
      // dialog sees.
      switch (this.index) {
         case 0:
            dialog.cancel();
            return;
         case 1:
            dialog.cancel();
            return;
         case 2:
            dialog.cancel();
            return;
         case 3:
            dialog.dismiss();
            return;
         case 4:
            // Throws a NullPointerException for a null dialog before cancel is reached; cases
            // without this check fail on the cancel call instead.
            Intrinsics.checkNotNull(dialog);
            dialog.cancel();
            return;
         case 5:
            Intrinsics.checkNotNull(dialog);
            dialog.cancel();
            return;
         case 6:
            dialog.cancel();
            return;
         case 7:
            dialog.cancel();
            return;
         case 8:
            dialog.cancel();
            return;
         case 9:
            dialog.cancel();
            return;
         case 10:
            dialog.dismiss();
            return;
         case 11:
            dialog.cancel();
            return;
         case 12:
            dialog.cancel();
            return;
         case 13:
            dialog.dismiss();
            return;
         case 14:
            dialog.cancel();
            return;
         case 15:
            dialog.cancel();
            return;
         case 16:
            dialog.dismiss();
            return;
         case 17:
            Intrinsics.checkNotNull(dialog);
            dialog.cancel();
            return;
         case 18: {
            int NO_ID = AllocateTransportActivity.NO_ID;
            dialog.dismiss();
            return;
         }
         case 19:
            dialog.cancel();
            return;
         case 20: {
            // Dismissal comes first, so the dialog is already closed if the sync request or the
            // clock read below throws.
            dialog.dismiss();
            KronosClockImpl session = AppHelper.currentSession;
            // With no current session the sync request is skipped.
            if (session != null) {
               session.syncInBackground();
            }

            // The time comes from JsonHelpers.clock and is written even when no session existed
            // and no sync was requested.
            BaseActivity.lastSyncMillis = JsonHelpers.clock.currentMillis();
            return;
         }
         case 21:
            dialog.cancel();
            return;
         case 22: {
            int DEFAULT_VALUE = MovePigActivity.DEFAULT_VALUE;
            dialog.cancel();
            return;
         }
         case 23: {
            int DEFAULT_VALUE = PigListActivity.DEFAULT_VALUE;
            dialog.cancel();
            return;
         }
         case 24: {
            int DEFAULT_VALUE = PigListActivity.DEFAULT_VALUE;
            dialog.cancel();
            return;
         }
         case 25: {
            dialog.cancel();
            return;
         }
         case 26:
            dialog.dismiss();
            return;
         case 27:
            dialog.dismiss();
            return;
         default: {
            String[] penTypes = WeaningActivityOld.penTypes;
            dialog.cancel();
         }
      }
   }
}
