/*
 * Shows failed RFID tags as the first rows and the cursor's pigs after them, so every position
 * below the tag count is a tag and the rest map to cursor rows shifted down by that count. Item
 * ids follow the same split: cursor rows keep their _ID, tag rows get negative ids from the tag's
 * hash code, and CursorIdLookup mode 3 reverses both. selectedIds colors card rows during binding.
 */
package adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import compat.SwitchingComparator;

import app.ui.binding.CardItemBinding5;
import app.ui.binding.PigItemBaseBinding;
import app.ui.binding.UnsuccessfulTagBinding;

import eu.renrinex.android.UnsuccessfulTag;

import app.renvotro.RfidTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

/**
 * An adapter for a cursor, with additional handling for unsuccessfully tagged RFID tags to show
 * on the top of the list
 */
public final class TaggedCursorRecyclerAdapter extends CursorRecyclerAdapter {
    public final ArrayList<UnsuccessfulTag> taggedItems = new ArrayList<>();
    /** The same list, under the name the unsuccessful-tags screen uses. */
    public final ArrayList<UnsuccessfulTag> tags = taggedItems;
    /** taggedItems under the name the pig group screen clears. */
    public final ArrayList<UnsuccessfulTag> items = taggedItems;
    public final HashSet<Long> selectedIds = new HashSet<>();
    /**
     * Sorts tags by a mapped key where Comparator.comparing exists (API 24), and by
     * SwitchingComparator(4) below that.
     */
    public static final Comparator TAG_ORDER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            ? Comparator.comparing(new UnsuccessfulTagMapper())
            : new SwitchingComparator(4);

    public TaggedCursorRecyclerAdapter(androidx.appcompat.app.AppCompatActivity context, ArrayList<UnsuccessfulTag> taggedItems) {
        // Starts with no cursor; rows come from the tag list until a cursor is swapped in.
        super(context, null);
        if (taggedItems != null) {
            taggedItems.removeAll(this.taggedItems);
            if (taggedItems.size() > 0) {
                // The tags are copied and the copy is sorted, so the caller's list keeps its
                // order.
                this.taggedItems.addAll(taggedItems);
                Collections.sort(this.taggedItems, TAG_ORDER);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public final int getItemCount() {
        return super.getItemCount() + taggedItems.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder2) {
            ItemViewHolder2 itemViewHolder = (ItemViewHolder2) viewHolder;
            UnsuccessfulTagBinding binding = itemViewHolder.binding;
            binding.setUnsuccessfulTag(taggedItems.get(position));
            itemViewHolder.binding.executePendingBindings();
            // Tag rows pass -1 as their item id to the click listener.
            setClickListener(viewHolder, position, -1L);
        } else {
            // Selection is pushed to card holders only while selectedIds has entries, and before
            // bindViewHolder so the bind colors the card from it.
            if (!selectedIds.isEmpty() && viewHolder instanceof CardCursorViewHolder) {
                CardCursorViewHolder holder = (CardCursorViewHolder) viewHolder;
                // getItemId takes the adapter position, so cursor rows are looked up after
                // subtracting the tag count.
                boolean selected = selectedIds.contains(getItemId(position));
                holder.selected = Boolean.valueOf(selected);
                holder.updateIcon((PigItemBaseBinding) holder.binding10, holder.selected);
            }
            // The adapter position drives listeners and the holder, the second value picks the
            // cursor row: with 2 tags, position 5 reads row 3.
            bindViewHolder(viewHolder, position, position - taggedItems.size());
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = this.context;
        if (viewType == 0) {
            UnsuccessfulTagBinding binding = (UnsuccessfulTagBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.unsuccessful_tag_list_item, viewGroup, false);
            // A lifecycle owner lets the layout observe live data while the activity is active.
            binding.setLifecycleOwner(owner);
            return new ItemViewHolder2(binding);
        } else {
            CardItemBinding5 binding = (CardItemBinding5) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pig_card_list_item, viewGroup, false);
            binding.setLifecycleOwner(owner);
            return new CardCursorViewHolder(binding, false);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return position < taggedItems.size() ? 0 : 1;
    }

    @Override
    public final long getItemId(int position) {
        if (position > taggedItems.size() - 1) {
            return super.getItemIdAt(position - taggedItems.size());
        } else {
            // Tagged items get negative ids derived from the tag's hash code
            RfidTag tag = taggedItems.get(position).getTag();
            // Null tags get Long.MIN_VALUE, a zero hash gets the next value up, negative hashes
            // are used as is and a positive hash h becomes -h times 16, so hash 3 gives -48;
            // CursorIdLookup repeats this formula.
            return tag == null ? Long.MIN_VALUE : tag.hashCode() == 0 ? -9223372036854775807L : tag.hashCode() < 0 ? tag.hashCode() : -(long) tag.hashCode() << 4;
        }
    }

    @Override
    public final CursorIdLookup createIdLookup() {
        return new CursorIdLookup(this, 3);
    }

    /** Rebinds every row, e.g. after selectedIds changed. */
    public final void refreshItems() {
        notifyDataSetChanged();
    }

    /** Redraws every row after the tag list changed. */
    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
