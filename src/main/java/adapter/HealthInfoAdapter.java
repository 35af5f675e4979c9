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

public final class HealthInfoAdapter extends o1.C_2 {
    public boolean showCounts;
    public HealthInfoActivity boundActivity;

    public final HealthInfoActivity activity;

    public HealthInfoAdapter(HealthInfoActivity activity, N0.r_2 source) {
        super(new DiffCallback(3));

        this.showCounts = true;
        this.activity = activity;
        w(source);
    }

    @Override
    public final void l(o1.i0_2 viewHolder, int position) {
        HealthInfoViewHolder holder = (HealthInfoViewHolder) viewHolder;
        SyncRecord item = (SyncRecord)this.v(position);
        Context context = holder.binding.T.getContext();
        HealthInfoCardBinding cardBinding = (HealthInfoCardBinding) holder.binding;
        cardBinding.index = position;
        synchronized (cardBinding) {
            cardBinding.dirtyFlags |= 8L;
        }
        cardBinding.notifyPropertyChanged(144);
        cardBinding.Q();
        holder.binding.setItem(item);
        holder.binding.handler.titleView.setText(item.label);
        // Index 0 shows a fixed text and 1 shows the item's note. Any other index shows a count
        // with its plural form; for example, 3 gives "3 " followed by the quantity string for 3.
        if (item.index == 0) {
            holder.binding.handler.detailView.setText(2131887466);
        } else if (item.index == 1) {
            holder.binding.handler.detailView.setText(item.note);
        } else {
            holder.binding.handler.detailView.setText(String.format(Locale.getDefault(), "%1$d %2$s", Integer.valueOf(item.index),
                    context.getResources().getQuantityString(2131755087, item.index)));
        }

        // showCounts is read at bind time, so a change shows only after rows are rebound.
        if (holder.adapter.showCounts) {
            holder.binding.handler.countView.setVisibility(View.VISIBLE);
            // Formatted with the default locale; the plural word is chosen by amount.
            holder.binding.handler.countView.setText(String.format(Locale.getDefault(), "%1$d %2$s", Integer.valueOf(item.amount),
                    context.getResources().getQuantityString(2131755079, item.amount)));
        } else {
            // 8 is View.GONE, so the hidden count takes no space.
            holder.binding.handler.countView.setVisibility(8);
        }

        holder.binding.G();
    }

    @Override
    public final o1.i0_2 m(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        HealthInfoBinding binding = (HealthInfoBinding) N0.g_2.c(layoutInflater, 2131493271, viewGroup, false);
        binding.U(this.activity);
        return new HealthInfoViewHolder(this, binding);
    }
}
