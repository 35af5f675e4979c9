/*
 * Cursor-backed card list whose holders read the selection fields at bind time. setSelectedIds
 * replaces the selected ids and rebinds all rows, while selectionEnabled switches row titles but
 * notifies nothing, so it takes effect on the next bind.
 */
package adapter;

import app.ui.binding.BaseEventItemBinding;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.HashSet;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class SelectionCursorAdapter extends CursorRecyclerAdapter {
    public boolean selectionEnabled = false;
    /**
     * Null means rows get no selection state, while an empty set disables every row.
     */
    public HashSet selectedIds = null;

    public SelectionCursorAdapter(Context context, Cursor cursorToFill) {
        super(context, cursorToFill);
    }

    public final void setSelectedIds(Collection ids)
    {
        if (ids == null) {
            selectedIds = null;
        } else {
            if (selectedIds == null) {
                // Created on first use and reused afterwards; duplicate ids collapse into one
                // entry.
                selectedIds = new HashSet(ids.size());
            } else {
                selectedIds.clear();
            }
            selectedIds.addAll(ids);
        }
        // Every row is rebound so each card's enabled state matches the new ids.
        notifyDataSetChanged();
    }

    @Override
    public PigGroupCursorBinder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        BaseEventItemBinding binding = (BaseEventItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.list_item_pig_collection_card, parent, false);
        // The adapter's owner drives LiveData in each card's binding.
        binding.setLifecycleOwner(this.owner);
        return new PigGroupCursorBinder(this, binding);
    }
}
