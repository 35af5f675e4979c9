/*
 * Passes the destination of directions to the weighing fragment's handleInput, tagged "manual" for
 * kind 0 and "digital" for any other kind.
 */
package app.ui2;

import android.view.View;

import app.ui.DeferredViewAction;

public final class TreatmentModeClickListener implements View.OnClickListener {
  public final AbstractWeighingFragment fragment;
  public final int kind;
  public final ScanNavDirections directions;

  public TreatmentModeClickListener(AbstractWeighingFragment fragment, ScanNavDirections directions, int kind) {
    this.kind = kind;
    this.fragment = fragment;
    this.directions = directions;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        fragment.handleInput(directions.destinationId, "manual");
        break;
      default:
        // On the digital path the button is disabled, so taps are ignored, and the scale value is
        // cleared before input is handled. DeferredViewAction is then posted to run on the button
        // after 500 ms.
        view.setEnabled(false);
        fragment.getScaleViewModel().setValue(null);
        fragment.handleInput(directions.destinationId, "digital");
        view.postDelayed(new DeferredViewAction(view, 1), 500L);
        break;
    }
  }
}
