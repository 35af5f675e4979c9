/*
 * Builds work-list location rows as PigRowBinder holders that share the adapter's work item and
 * handle listener. The compact flag is read as each row is created: true gives pen rows (mode 0)
 * and false gives room rows (mode 1), so changing it affects only rows created afterwards.
 */
package adapter;

import app.livestock.WorkItem;
import app.ui.binding.ItemDetailCardBinding;

import eu.renrinex.android.WorkListActivity;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class WorkListAdapter extends WorkListItemBase {
    public boolean compact;

    public WorkListAdapter(WorkListActivity workListActivity, WorkItem workItem) {
        super(workListActivity, workItem);
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemDetailCardBinding itemDetailCardBinding = (ItemDetailCardBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.list_item_work_list_location, viewGroup, false);
        itemDetailCardBinding.setLifecycleOwner(this.owner);
        // handleIcon is copied into each binding at creation, so rows share the value held
        // then.
        itemDetailCardBinding.setLabelStyle(this.handleIcon);
        return this.compact ? new PigRowBinder(itemDetailCardBinding, this.workItem, this.handleListener, 0) : new PigRowBinder(itemDetailCardBinding, this.workItem, this.handleListener, 1);
    }
}
