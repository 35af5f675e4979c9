package adapter;

import app.model.FeedRecord;
import app.pigs.FeedWeightState;
import app.ui.binding.EarTagBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class TextItemAdapter extends o1.C_2 {
    public TextItemAdapter()
    {
        super(new DiffCallback(16));
    }

    @Override
    public final void l(o1.i0_2 viewHolder, int position)
    {
        TextItemViewHolder holder = (TextItemViewHolder) viewHolder;
        String name = null;

        FeedRecord feed = ((FeedWeightState) v(position)).feed;
        // Items without a feed show no name.
        if (feed != null) {
            name = feed.getName();
        }

        EarTagBinding binding = holder.binding;
        binding.setEarTag(name);
        // displayValue.d() must hold an Integer or the cast throws.
        binding.setSequence((Integer) ((FeedWeightState) v(position)).displayValue.d());
    }

    @Override
    public final o1.i0_2 m(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        EarTagBinding binding = (EarTagBinding) N0.g_2.c(layoutInflater, 2131493283, parent, false);
        return new TextItemViewHolder(binding);
    }
}
