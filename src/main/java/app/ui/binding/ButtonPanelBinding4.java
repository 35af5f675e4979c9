/*
 * Abstract base for a panel of three Material buttons and three text views, tied to a
 * VaccinationViewModel kept in model. It only stores the views it is handed, and a subclass
 * supplies the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.pigs.VaccinationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding4 extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  public VaccinationViewModel model;

  public final MaterialButton firstButton;
  public final TextView firstText;
  public final MaterialButton secondButton;
  public final MaterialButton thirdButton;
  public final TextView secondText;
  public final TextView thirdText;

  static {
    DEFAULT_FLAGS = 0;
  }

  public ButtonPanelBinding4(DataBindingComponent component, View v, MaterialButton firstButton, TextView firstText, MaterialButton secondButton, MaterialButton thirdButton, TextView secondText, TextView thirdText) {
    // The third argument, 1, is the local field count handed to ViewDataBinding, reserving one
    // slot for an observed field.
    super(component, v, 1);
    this.firstButton = firstButton;
    this.firstText = firstText;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
