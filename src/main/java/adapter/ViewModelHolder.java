/*
 * Recycler view holder that creates its own pig detail view model once and attaches it to the row
 * binding, so the holder keeps the same model for its whole life and callers update that model
 * instead of replacing it.
 */
package adapter;

import app.pigs.PigDetailViewModel;
import app.ui.binding.IncludedInfoBinding;
import app.ui.binding.TwoTextBinding3;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ViewModelHolder extends ViewHolder {
  public final TwoTextBinding3 binding;
  public final PigDetailViewModel viewModel;

  public ViewModelHolder(TwoTextBinding3 binding) {
    super(binding.getRoot());
    this.binding = binding;
    viewModel = new PigDetailViewModel();
    // Same work as the generated binding's view model setter
    IncludedInfoBinding bindingImpl = (IncludedInfoBinding) binding;
    bindingImpl.setViewModel(viewModel);
  }
}
