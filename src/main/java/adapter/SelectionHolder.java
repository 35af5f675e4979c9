package adapter;

import app.pigs.ParentViewModel;
import app.ui.binding.PigCountsBinding;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.BoundHolder;
import app.selection.BoundItem;

/**
 * Each holder owns its ParentViewModel, which is attached to the binding once. selector starts as
 * null, and getBoundItem returns null until it is assigned.
 */
public final class SelectionHolder extends RecyclerView.ViewHolder implements BoundHolder {
  public final PigCountsBinding binding;
  public final ParentViewModel selectionState;
  public BoundItem selector;

  public SelectionHolder(PigCountsBinding binding) {
    super(binding.getRoot());
    this.selectionState = new ParentViewModel();
    this.binding = binding;
    this.binding.setCountsModel(selectionState);
  }

  @Override
  public final BoundItem getBoundItem() {
    return selector;
  }
}
