package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.pigs.WeightUnitViewModel;

public abstract class CheckBoxRowBinding extends N0.z_2 {
  public final MaterialCheckBox firstCheckBox;

  public final MaterialCheckBox secondCheckBox;

  public final LinearLayout rowContainer;

  public WeightUnitViewModel itemState;

  /**
   * rowContainer comes first, then the two check boxes in first/second order. Swapping the
   * same-typed pair compiles silently.
   */
  public CheckBoxRowBinding(N0.f_2 bindingComponent, View view, LinearLayout rowContainer, MaterialCheckBox firstCheckBox, MaterialCheckBox secondCheckBox) {
    super(3, view, bindingComponent);
    this.rowContainer = rowContainer;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
  }

  public abstract void setItemState(WeightUnitViewModel weightItemModel);
}
