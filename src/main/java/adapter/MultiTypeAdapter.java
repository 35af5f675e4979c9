package adapter;

import app.pigs.AllocatedSequence;
import app.ui.binding.QuantityRowBinding;
import app.ui.binding.RoomSummaryBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * One instance shows a single kind of row. Kind 0 binds AllocatedSequence rows into
 * QuantityRowBinding, and any other kind binds RoomSummary rows.
 */
public final class MultiTypeAdapter extends o1.C_2 {
    public final D5.k_2 inflater;

    public final int kind;

    public MultiTypeAdapter(Context context, int kind)
    {
        // Kind 1 gets DiffCallback(17) and provider type 2. Every other kind, including 0, gets 4
        // and type 0.
        super(new DiffCallback(kind == 1 ? 17 : 4));
        this.kind = kind;
        switch (kind) {
            case 1:
                LayoutInflaterProvider inflaterHelper2 = new LayoutInflaterProvider(context, 2);
                inflater = new D5.k_2(inflaterHelper2);
                break;

            default:
                LayoutInflaterProvider inflaterHelper = new LayoutInflaterProvider(context, 0);
                inflater = new D5.k_2(inflaterHelper);
        }
    }

    private final void bindHeader(o1.i0_2 viewHolder, int position)
    {
        InfoItemViewHolder infoHolder = (InfoItemViewHolder) viewHolder;
        QuantityRowBinding binding = infoHolder.binding;
        binding.item = (AllocatedSequence)this.v(position);
        synchronized (binding) {
            binding.dirtyFlags |= 1L;
        }
        binding.notifyPropertyChanged(173);
        binding.Q();
        infoHolder.binding.G();
    }

    @Override
    public final void l(o1.i0_2 viewHolder, int position)
    {
        switch(kind)
        {
            case 0:
                bindHeader(viewHolder, position);
                return;
            default:
                BindingViewHolder2 vh2 = (BindingViewHolder2)viewHolder;
                RoomSummary summary = (RoomSummary)this.v(position);
                RoomSummaryBinding binding = vh2.binding;
                binding.room = summary.room;
                synchronized (binding) {
                    binding.dirtyFlags |= 4L;
                }
                binding.notifyPropertyChanged(157);
                binding.Q();
                vh2.binding.setPenNames(summary.penNames);
                // The pig count is passed only when c() is above 1; otherwise null is passed.
                Integer countOrNull = this.c() > 1 ? Integer.valueOf(summary.pigCount) : null;
                vh2.binding.setPigCount(countOrNull);
                vh2.binding.G();
                return;
        }
    }

    @Override
    public final o1.i0_2 m(ViewGroup parent, int viewType) {
        D5.k_2 lazyInflater = inflater;
        // viewType is ignored and kind alone picks the layout, so l always receives the matching
        // holder type.
        switch (kind) {
            case 0:
                Object value = lazyInflater.getValue();
                LayoutInflater binding = (LayoutInflater) value;
                QuantityRowBinding layoutId = (QuantityRowBinding) N0.g_2.c(binding, 2131493273, parent, false);
                return new InfoItemViewHolder(layoutId);
            default:
                Object value2 = lazyInflater.getValue();
                LayoutInflater binding2 = (LayoutInflater) value2;
                RoomSummaryBinding layoutId2 = (RoomSummaryBinding) N0.g_2.c(binding2, 2131493296, parent, false);
                return new BindingViewHolder2(layoutId2);
        }
    }
}
