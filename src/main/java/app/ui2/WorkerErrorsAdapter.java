/*
 * Shows one pig row per PendingPigEntry in a RecyclerView, with the pig as the row input and the
 * entry's callback message as its hint; item diffing comes from the WorkerErrorItemCallback passed
 * to ListAdapter.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.pig2.DatabaseTables;
import app.model.Pig;
import app.ui.binding.ListItemBinding2;
import eu.renrinex.android.fragment.PerformableActionWorkerErrorsFragment;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class WorkerErrorsAdapter extends androidx.recyclerview.widget.ListAdapter {
    public final PerformableActionWorkerErrorsFragment fragment;
    public final LayoutInflater inflater;

    public WorkerErrorsAdapter(PerformableActionWorkerErrorsFragment fragment, WorkerErrorItemCallback dataSource, LayoutInflater inflater) {
        super(dataSource);
        this.fragment = fragment;
        this.inflater = inflater;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
        // requireContext throws if the fragment is detached when a holder is created; the context
        // is kept on the holder for the hint lookup in onBindViewHolder.
        Context context = this.fragment.requireContext();
        ListItemBinding2 binding = (ListItemBinding2) DataBindingUtil.inflate(this.inflater, R.layout.list_item_work_list_pig, parent, false);
        return new BindingViewHolder(context, binding);
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder bindingHolder = (BindingViewHolder) holder;
        PendingPigEntry entry = (PendingPigEntry) this.getItem(position);

        // The pig is loaded lazily and kept on the entry
        if (entry.pig == null) {
            // A pig that is not found stays null, so that entry is queried again on every bind.
            entry.pig = (Pig) DatabaseTables.PIGS.findById(entry.rowId);
        }

        Pig pig = entry.pig;
        ListItemBinding2 binding = bindingHolder.listItemBinding;

        binding.setInput(pig);
        binding.setHint(entry.callback.getMessage(bindingHolder.context));
    }
}
