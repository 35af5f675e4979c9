/*
 * Lists FeedWeightState items with their feed name and display value, diffed by the list adapter
 * with diff callback 16.
 */
package adapter;

import app.model.FeedRecord;
import app.pigs.FeedWeightState;
import app.ui.binding.EarTagBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class TextItemAdapter extends androidx.recyclerview.widget.ListAdapter {
    public TextItemAdapter()
    {
        super(new DiffCallback(16));
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position)
    {
        TextItemViewHolder holder = (TextItemViewHolder) viewHolder;
        // Stays null when the item has no feed, so the name is bound as null.
        String name = null;

        FeedRecord feed = ((FeedWeightState) getItem(position)).feed;
        if (feed != null) {
            name = feed.getName();
        }

        EarTagBinding binding = holder.binding;
        binding.setEarTag(name);
        // The display value is read once per bind, so later changes show only after the row is
        // bound again.
        binding.setSequence(((FeedWeightState) getItem(position)).displayValue.getValue());
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        EarTagBinding binding = (EarTagBinding) DataBindingUtil.inflate(layoutInflater, R.layout.list_item_feed_registration_release, parent, false);
        return new TextItemViewHolder(binding);
    }
}
