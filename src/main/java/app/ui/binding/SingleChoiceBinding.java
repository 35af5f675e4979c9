/*
 * Abstract base for a binding driven by one PigDetailViewModel, which is set through the abstract
 * setChoiceModel.
 */
package app.ui.binding;

import android.view.View;

import app.pigs.PigDetailViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class SingleChoiceBinding extends ViewDataBinding {
  public PigDetailViewModel choiceModel;

  public SingleChoiceBinding(int localFieldCount, View view, Object component) {
    // The arguments are reordered into ViewDataBinding's order of component, root and field count.
    super(component, view, localFieldCount);
  }

  public abstract void setChoiceModel(PigDetailViewModel choiceModel);

  // setChoiceModel under the names the including layouts set it by.
  public final void bindStatus(PigDetailViewModel choiceModel) {
    setChoiceModel(choiceModel);
  }

  public final void setPigDetails(PigDetailViewModel choiceModel) {
    setChoiceModel(choiceModel);
  }
}
