/*
 * Shows drug entry forms from an observable list, each row checked by the shared highlighted flag
 * and clickable only while a click listener is set. The items list must be set before the
 * RecyclerView asks for the count. Since highlighted and clickListener are read at bind time and
 * nothing here notifies the view, changes to them show only on rows bound afterwards.
 */
package adapter;

import app.farm.DrugEntryForm;
import app.ui.binding.SummaryBinding;
import app.ui2.CallbackAdapter;
import app.ui4.ClickActionListener;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import eu.renrinex.android.R;

public final class SelectableListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public boolean highlighted;
    public CallbackAdapter clickListener;
    public ObservableArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        DrugEntryForm item = (DrugEntryForm)this.items.get(position);
        SummaryBinding binding = holder.binding;
        binding.setChecked(this.highlighted);
        holder.binding.setModel(item);
        // Without a listener the row is neither clickable nor focusable, so it gives no touch or
        // focus feedback.
        holder.binding.getRoot().setClickable(this.clickListener != null);
        holder.binding.getRoot().setFocusable(this.clickListener != null);
        if (this.clickListener != null) {
            // Each bind makes a new listener holding this row's position and item.
            holder.binding.getRoot().setOnClickListener(new ClickActionListener(this, position, item, 5));
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        SummaryBinding binding = (SummaryBinding) DataBindingUtil.inflate(layoutInflater, R.layout.view_pager_item_drug_info, parent, false);
        return new BindingViewHolder(binding);
    }
}
