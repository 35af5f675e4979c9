package app.ui.binding;

import android.view.View;

import app.pigs.LabelViewModel;

/**
 * Base for bindings of a LabelViewModel. localFieldCount is passed to the superclass unchanged.
 */
public abstract class ViewModelBindingBase extends N0.z_2 {
  public LabelViewModel viewModel;
  
  public ViewModelBindingBase(int localFieldCount, View view, Object bindingComponent) {
    super(localFieldCount, view, bindingComponent);
  }
  
  public abstract void setViewModel(LabelViewModel viewModel);
}
