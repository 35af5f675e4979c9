package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonPairBinding2 extends N0.z_2 {
  public final MaterialButton cancelButton;

  public final MaterialButton confirmButton;

  /**
   * Confirm comes before cancel. Swapping the arguments swaps which field holds which button.
   */
  public ButtonPairBinding2(final N0.f_2 component, final View root, final MaterialButton confirmButton, final MaterialButton cancelButton) {
    super(0,root,component
    );
    this.confirmButton=confirmButton;
    this.cancelButton=cancelButton;
  }
}
