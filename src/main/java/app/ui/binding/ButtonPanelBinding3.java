/*
 * Abstract holder for a panel layout's views: eight buttons, a title and subtitle, a flexbox
 * container and a nested ItemBaseBinding, all assigned once in the constructor. Subclasses supply
 * the binding logic, and selected and optionState are the variables they read. The 2 passed to the
 * superclass is the number of observable local field slots the binding may register.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import app.pigs.VolumeViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding3 extends ViewDataBinding {
  public final MaterialButton fifthButton;

  public final MaterialButton firstButton;

  /**
   * The included layout's own binding. Its views are reached through it, not through fields of
   * this class.
   */
  public final ItemBaseBinding extraControls;

  public final MaterialButton fourthButton;

  public final FlexboxLayout tagContainer;

  public final TextView subtitleView;

  public final MaterialButton secondButton;

  public final MaterialButton seventhButton;

  public final MaterialButton sixthButton;

  public final MaterialButton thirdButton;

  public final TextView titleView;

  public final MaterialButton eighthButton;

  /**
   * A plain variable with no change tracking here, so assigning it starts no rebind.
   */
  public boolean selected;

  public VolumeViewModel optionState;

  public ButtonPanelBinding3(DataBindingComponent bindingComponent, View view, MaterialButton firstButton, TextView titleView, MaterialButton secondButton, FlexboxLayout tagContainer, MaterialButton thirdButton, TextView subtitleView, MaterialButton fourthButton, MaterialButton fifthButton, MaterialButton sixthButton, MaterialButton seventhButton, MaterialButton eighthButton, ItemBaseBinding extraControls) {
    super(bindingComponent, view, 2);
    this.firstButton = firstButton;
    this.titleView = titleView;
    this.secondButton = secondButton;
    this.tagContainer = tagContainer;
    this.thirdButton = thirdButton;
    this.subtitleView = subtitleView;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.eighthButton = eighthButton;
    this.extraControls = extraControls;
  }
}
