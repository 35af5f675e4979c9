/*
 * Recycler view holder that keeps the form fields binding for a feed weight row, with the
 * binding's root as its item view.
 */
package adapter;

import app.ui.binding.FormFieldsBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SpinnerBindingHolder extends ViewHolder {
  public final FormFieldsBinding binding;

  public SpinnerBindingHolder(FormFieldsBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }
}
