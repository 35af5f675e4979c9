/*
 * Shows SyncRecord rows in cards, with the list adapter diffing each new list against the one
 * shown. Each row shows the record's label, a detail text chosen by its index, and optionally an
 * amount with a plural unit. The constructor and update both submit a copy of the observable
 * source, and onCreateViewHolder gives every holder this adapter and the activity as lifecycle
 * owner.
 */
package adapter;

import app.pigs.SyncRecord;
import app.ui.binding.HealthInfoBinding;
import app.ui.binding.HealthInfoCardBinding;

import eu.renrinex.android.HealthInfoActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import eu.renrinex.android.R;

public final class HealthInfoAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Read when each row is bound, so changing it affects only rows bound afterwards.
     */
    public boolean showCounts;
    /**
     * Given to each new holder's card binding when the holder is created, so it must be set before
     * rows are first created.
     */
    public HealthInfoActivity boundActivity;

    public final HealthInfoActivity activity;

    public HealthInfoAdapter(HealthInfoActivity activity, ObservableList source) {
        super(new DiffCallback(3));

        this.showCounts = true;
        this.activity = activity;
        // Submitting a copy means later changes to the source reach the differ only through
        // update.
        submitList(new java.util.ArrayList(source));
    }

    /** Shows a copy of the changed source list, so the differ compares it with the rows shown before. */
    public final void update(ObservableList source) {
        submitList(new java.util.ArrayList(source));
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        HealthInfoViewHolder holder = (HealthInfoViewHolder) viewHolder;
        SyncRecord item = (SyncRecord)this.getItem(position);
        Context context = holder.binding.getRoot().getContext();
        HealthInfoCardBinding cardBinding = (HealthInfoCardBinding) holder.binding;
        cardBinding.setIndex(position);
        holder.binding.setItem(item);
        holder.binding.handler.titleView.setText(item.label);
        // Index 0 shows a fixed text and 1 shows the note; any other value shows the count with a
        // plural word, so index 3 gives 3 followed by the plural form for three.
        if (item.index == 0) {
            holder.binding.handler.detailView.setText(2131887466);
        } else if (item.index == 1) {
            holder.binding.handler.detailView.setText(item.note);
        } else {
            holder.binding.handler.detailView.setText(String.format(Locale.getDefault(), "%1$d %2$s", Integer.valueOf(item.index),
                    context.getResources().getQuantityString(2131755087, item.index)));
        }

        // This holder's adapter is this adapter, since holders of this type are made in
        // onCreateViewHolder here.
        if (holder.adapter.showCounts) {
            holder.binding.handler.countView.setVisibility(View.VISIBLE);
            holder.binding.handler.countView.setText(String.format(Locale.getDefault(), "%1$d %2$s", Integer.valueOf(item.amount),
                    context.getResources().getQuantityString(2131755079, item.amount)));
        } else {
            holder.binding.handler.countView.setVisibility(8);
        }

        // Applies the bound values now instead of on the next frame, so the row is measured with
        // its final text.
        holder.binding.executePendingBindings();
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        HealthInfoBinding binding = (HealthInfoBinding) DataBindingUtil.inflate(layoutInflater, R.layout.list_item_affliction_info, viewGroup, false);
        // Lets LiveData in the row's binding update while the activity is active.
        binding.setLifecycleOwner(this.activity);
        return new HealthInfoViewHolder(this, binding);
    }
}
