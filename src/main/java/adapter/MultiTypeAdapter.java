/*
 * Shows one of two row types, chosen once by kind: kind 0 binds AllocatedSequence items into
 * quantity rows, and any other kind binds RoomSummary items into room summary rows. Creating and
 * binding both switch on the same kind, so every row of one adapter uses one layout and viewType
 * is not consulted. The layout inflater is created lazily on the first onCreateViewHolder call.
 */
package adapter;

import app.pigs.AllocatedSequence;
import app.ui.binding.QuantityRowBinding;
import app.ui.binding.RoomSummaryBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kotlin.Lazy;
import kotlin.LazyKt;
import eu.renrinex.android.R;

public final class MultiTypeAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Filled on the first getValue call from a LayoutInflaterProvider for the constructor's
     * context.
     */
    public final Lazy inflater;

    /**
     * Fixed at construction; the casts in create and bind rely on it staying the same.
     */
    public final int kind;

    public MultiTypeAdapter(Context context, int kind)
    {
        // Only kind 1 uses diff callback 17; kind 0 and every other kind use 4.
        super(new DiffCallback(kind == 1 ? 17 : 4));
        this.kind = kind;
        switch (kind) {
            case 1:
                LayoutInflaterProvider inflaterHelper2 = new LayoutInflaterProvider(context, 2);
                inflater = LazyKt.lazy(inflaterHelper2);
                break;

            default:
                LayoutInflaterProvider inflaterHelper = new LayoutInflaterProvider(context, 0);
                inflater = LazyKt.lazy(inflaterHelper);
        }
    }

    private final void bindHeader(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position)
    {
        InfoItemViewHolder infoHolder = (InfoItemViewHolder) viewHolder;
        QuantityRowBinding binding = infoHolder.binding;
        binding.setItem((AllocatedSequence)this.getItem(position));
        // Applies the item now so the row shows its data before it is measured.
        infoHolder.binding.executePendingBindings();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position)
    {
        switch(kind)
        {
            case 0:
                bindHeader(viewHolder, position);
                return;
            default:
                BindingViewHolder2 vh2 = (BindingViewHolder2)viewHolder;
                RoomSummary summary = (RoomSummary)this.getItem(position);
                RoomSummaryBinding binding = vh2.binding;
                binding.setRoom(summary.room);
                vh2.binding.setPenNames(summary.penNames);
                // The pig count is shown only when more than one room is listed; with one item,
                // null is bound in place of its count.
                Integer countOrNull = this.getItemCount() > 1 ? Integer.valueOf(summary.pigCount) : null;
                vh2.binding.setPigCount(countOrNull);
                vh2.binding.executePendingBindings();
                return;
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Lazy lazyInflater = inflater;
        switch (kind) {
            case 0:
                Object value = lazyInflater.getValue();
                LayoutInflater binding = (LayoutInflater) value;
                QuantityRowBinding layoutId = (QuantityRowBinding) DataBindingUtil.inflate(binding, R.layout.list_item_assign_codes_summary, parent, false);
                return new InfoItemViewHolder(layoutId);
            default:
                Object value2 = lazyInflater.getValue();
                LayoutInflater binding2 = (LayoutInflater) value2;
                RoomSummaryBinding layoutId2 = (RoomSummaryBinding) DataBindingUtil.inflate(binding2, R.layout.list_item_room_pens_summary, parent, false);
                return new BindingViewHolder2(layoutId2);
        }
    }
}
