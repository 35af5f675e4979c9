package app.ui.binding;

import android.view.View;

import app.databinding.BindingBase;
import app.pigs.PigDetailViewModel;

public abstract class SingleChoiceBinding extends BindingBase {
  public PigDetailViewModel choiceModel;

  /**
   * Unlike the other bindings, the caller chooses the local field count.
   */
  public SingleChoiceBinding(int localFieldCount, View view, Object component) {
    super(localFieldCount, view, component);
  }

  public abstract void setChoiceModel(PigDetailViewModel choiceModel);
}
