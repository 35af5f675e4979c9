/*
 * Abstract binding for a row with two checkboxes in a LinearLayout. It exposes the views and a
 * WeightUnitViewModel variable, and subclasses implement setItemState and the binding logic using
 * three local field slots for observables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.pigs.WeightUnitViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxRowBinding extends ViewDataBinding {
  public final MaterialCheckBox firstCheckBox;

  public final MaterialCheckBox secondCheckBox;

  public final LinearLayout rowContainer;

  public WeightUnitViewModel itemState;

  public CheckBoxRowBinding(DataBindingComponent bindingComponent, View view, LinearLayout rowContainer, MaterialCheckBox firstCheckBox, MaterialCheckBox secondCheckBox) {
    super(bindingComponent, view, 3);
    this.rowContainer = rowContainer;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
  }

  public abstract void setItemState(WeightUnitViewModel weightItemModel);
}
