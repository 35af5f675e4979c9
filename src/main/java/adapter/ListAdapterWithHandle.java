/*
 * Creates work-list rows from the pig layout. Each row binding follows the adapter's lifecycle
 * owner, so LiveData-backed fields refresh while it is active. Each row is wrapped in a
 * FieldCursorViewHolder that shares the adapter's work item and handle listener.
 */
package adapter;

import app.livestock.WorkItem;
import app.ui.binding.ListItemBinding2;

import eu.renrinex.android.WorkListActivity;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class ListAdapterWithHandle extends WorkListItemBase {
    public ListAdapterWithHandle(WorkListActivity workListActivity, WorkItem workItem) {
        super(workListActivity, workItem);
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ListItemBinding2 listItemBinding2 = (ListItemBinding2) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.list_item_work_list_pig, viewGroup, false);
        listItemBinding2.setLifecycleOwner(this.owner);
        // Every row gets the icon from handleIcon as it is when the row is created.
        listItemBinding2.setIcon(this.handleIcon);
        return new FieldCursorViewHolder(listItemBinding2, this.workItem, this.handleListener);
    }
}
