package adapter;

import app.ui.binding.FormFieldsBinding;

import recycler.RecyclerHolder;

public final class SpinnerBindingHolder extends RecyclerHolder {
  public final FormFieldsBinding binding;

  /**
   * The item view is the binding root.
   */
  public SpinnerBindingHolder(FormFieldsBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }
}
