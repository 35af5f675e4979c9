package animation;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The item animator of the drug entry list: an entry that changes keeps its own view holder (no cross-fade to a
 * copy), so a field being typed in keeps its view and focus while the entry updates. Built with the kind its list
 * passes (0).
 */
public final class EntryItemAnimator extends DefaultItemAnimator {
    public final int kind;

    public EntryItemAnimator(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        return true;
    }
}
