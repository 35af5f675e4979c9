/*
 * Handles three buttons on the round-up scan screen, selected by kind. Kind 0 opens the pen list
 * for the pen currently held by the scan view model. Kind 1, after a pig scan, stops the scan
 * animation, resets the scan state and shows a pig action dialog. Any other kind navigates to the
 * room summary.
 */
package app.ui2;

import android.animation.Animator;
import android.view.View;

import app.db.Model;
import app.model.Room;
import app.ui.PigActionFragment;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.RoundUpScanFragment;
import kotlin.jvm.internal.Intrinsics;


public final class RoundUpScanClickListener implements View.OnClickListener {
  public final RoundUpScanFragment fragment;
  public final int kind;

  public RoundUpScanClickListener(RoundUpScanFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        RoundUpScanFragment scanFragment = this.fragment;
        // No pen in the view model yet means the click does nothing.
        Model pen = (Room) scanFragment.getScanViewModel().penLiveData.getValue();
        if (pen != null) {
          scanFragment.navigate(new ShowPenListArgs(pen.getId()));
        }
        return;
      }
      case 1: {
        RoundUpScanFragment scanFragment = this.fragment;
        // Acts only while a scanned pig is present in the view model.
        if (scanFragment.getScanViewModel().pigScanned.getValue() != null) {
          Animator animator = scanFragment.pigScannedAnimation;
          if (animator != null) {
            // The animation is cancelled and the scan state reset before the dialog opens.
            animator.cancel();
            scanFragment.resetScanState();
            PigActionFragment dialog = new PigActionFragment();
            dialog.dismissListener = new DismissListener(scanFragment, 1);
            dialog.show(scanFragment.getParentFragmentManager(), null);
          } else {
            // The animation must be assigned before this click can be handled; otherwise
            // UninitializedPropertyAccessException is thrown and the throw null below never runs.
            Intrinsics.throwUninitializedPropertyAccessException("pigScannedAnimation");
            throw null;
          }
        }
        return;
      }
      default: {
        androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.showRoomSummary);
        this.fragment.navigate(action);
        return;
      }
    }
  }
}
