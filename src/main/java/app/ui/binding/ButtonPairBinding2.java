/*
 * Holds a confirm and a cancel MaterialButton for a layout binding; the constructor stores both
 * and tells ViewDataBinding that no fields are observed.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPairBinding2 extends ViewDataBinding {
  public final MaterialButton cancelButton;

  public final MaterialButton confirmButton;

  public ButtonPairBinding2(final DataBindingComponent component, final View root, final MaterialButton confirmButton, final MaterialButton cancelButton) {
    super(component, root, 0);
    this.confirmButton=confirmButton;
    this.cancelButton=cancelButton;
  }
}
