/*
 * Cursor-backed list of location rows that inflates a card layout for each item. The constructor
 * starts with no cursor and picks which location columns the list works with from the source flag.
 */
package adapter;

import app.ui.binding.BaseEventItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class LocationCursorAdapter extends CursorRecyclerAdapter {

    public final boolean isSource;

    /**
     * Holds one column name for a source list and three otherwise, fixed at construction.
     */
    public final String[] columnNames;

    /**
     * The adapter's context is cast to LifecycleOwner for the binding, so it must be one or
     * creating a holder throws ClassCastException.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Context context = this.context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        BaseEventItemBinding eventItemBinding = (BaseEventItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.list_item_pig_collection_card, parent, false);
        eventItemBinding.setLifecycleOwner((LifecycleOwner) context);

        return new BaseEventViewHolder(this, eventItemBinding);
    }

    public LocationCursorAdapter(final Context context, final boolean isSource) {
        super(context, null);
        this.isSource = isSource;

        columnNames = isSource ? new String[]{"SourceLocationName"} : new String[]{"MyRecipientLocationName",
                "ExternalRecipientLocationName", "toGovernmentCode" };
    }
}
