/*
 * Cursor-backed adapter for customer-location card rows, each created as a RowBinder over its
 * binding. It starts without a cursor and records at construction both the flag it was given and
 * whether imperial units are selected.
 */
package adapter;

import app.ui.binding.ContentBinding;
import app.ui4.PenReminderKind;

import android.app.Activity;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class MetricPigAdapter extends CursorRecyclerAdapter {
    public boolean expanded;
    public final androidx.lifecycle.MutableLiveData viewState = new androidx.lifecycle.MutableLiveData();
    public final boolean metric;
    public final boolean imperial;

    public MetricPigAdapter(Activity activity, boolean z) {
        super(activity, null);
        this.metric = z;
        // The unit system is read only here, so a later change of the setting does not reach an
        // existing adapter; any value other than imperial leaves this false.
        this.imperial = "imperial".equals(PenReminderKind.session.getUnitSystem(activity));
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ContentBinding binding = (ContentBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.list_item_card_customer_location, viewGroup, false);
        binding.setLifecycleOwner(this.owner);
        return new RowBinder(this, binding);
    }
}
