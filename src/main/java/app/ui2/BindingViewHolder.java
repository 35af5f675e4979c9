/*
 * Wraps an inflated ListItemBinding2 as a RecyclerView row, handing its root view to the base
 * holder and setting the list item icon once, at construction.
 */
package app.ui2;

import android.content.Context;

import app.icons2.Icons;
import app.ui.binding.ListItemBinding2;

public final class BindingViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final Context context;
    public final ListItemBinding2 listItemBinding;

    public BindingViewHolder(Context context, ListItemBinding2 listItemBinding) {
        super(listItemBinding.getRoot());
        this.context = context;
        this.listItemBinding = listItemBinding;
        listItemBinding.setIcon(Icons.LIST_ITEM);
    }
}
