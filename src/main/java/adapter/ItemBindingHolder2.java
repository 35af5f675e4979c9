/*
 * Recycler view holder that keeps a text row binding and uses the binding's root as its item view.
 */
package adapter;

import app.ui.binding.TextRowBinding2;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ItemBindingHolder2 extends ViewHolder {
  public final TextRowBinding2 binding;

  public ItemBindingHolder2(TextRowBinding2 binding) {
    super(binding.getRoot());
    this.binding = binding;
  }
}
