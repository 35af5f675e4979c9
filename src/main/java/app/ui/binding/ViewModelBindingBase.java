/*
 * Abstract binding that holds a LabelViewModel and passes the local observable field count through
 * to ViewDataBinding; subclasses implement setViewModel.
 */
package app.ui.binding;

import android.view.View;

import app.pigs.LabelViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class ViewModelBindingBase extends ViewDataBinding {
  public LabelViewModel viewModel;
  
  public ViewModelBindingBase(int localFieldCount, View view, Object bindingComponent) {
    super(bindingComponent, view, localFieldCount);
  }
  
  public abstract void setViewModel(LabelViewModel viewModel);
}
