/*
 * Shows feed rows from a cursor plus an optional header row. It keeps a set of selected row ids
 * that each feed row reads while binding. With showHeader set the header follows the last cursor
 * row, otherwise it comes first. getHeaderPosition and getRowOffset convert between adapter
 * positions and cursor rows. Rows are told apart by item id: -1 marks the header and gives view
 * type 2. updateSelection replaces the selected set and refreshes the affected rows in runs of
 * adjacent positions.
 */
package adapter;

import eu.renrinex.android.R;

import app.ui.binding.PairedTextBinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import kotlin.collections.CollectionsKt;

public final class FeedListAdapter extends CursorRecyclerAdapter {

    /**
     * When false there is no header: getHeaderPosition is -1 and getItemCount adds nothing.
     */
    public boolean hasHeader = true;
    /**
     * True puts the header after the cursor rows, false puts it at position 0.
     */
    public boolean showHeader = true;
    /**
     * FeedRowHolder checks each row's _id against this set while binding. Id -1 stands for the
     * header.
     */
    public final HashSet<Long> selectedIds = new HashSet<>();

    public FeedListAdapter(Context context) {
        super(context, null);
    }

    @Override
    public final CursorIdLookup createIdLookup() {
        return new CursorIdLookup(this, 0);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PairedTextBinding binding;
        switch (viewType) {
            // The header reuses the paired-text layout but gets a placeholder holder that needs no
            // cursor.
            case 2: // header
                binding = PairedTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new PlaceholderHolder(binding);

            case 1: // feed row
                binding = PairedTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                binding.label.setHint(R.string.texts_hint_feed_name);
                return new FeedRowHolder(this, binding);

            default:
                throw new IllegalStateException("viewType not implemented (" + viewType + ")");
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type is decided from the item id alone, so -1 must stay reserved for the header
        // row.
        if (-1L == getItemId(position)) {
            return 2;
        }
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        // The header test compares against the full adapter position. Example: with 5 cursor rows
        // and showHeader set, position 5 gives -1 and positions 0 to 4 go to the base unchanged.
        if (hasHeader && position == getHeaderPosition()) {
            return -1;
        } else {
            return super.getItemId(position);
        }
    }

    @Override
    public final Long getItemIdAt(int position) {
        if (hasHeader && position == getHeaderPosition()) {
            return -1L;
        } else {
            // Here the header offset is removed first. With the header first, adapter position 1
            // asks the base for cursor row 0.
            return super.getItemIdAt(position - getRowOffset()).longValue();
        }
    }

    /**
     * Example with 5 cursor rows: 5 when showHeader is set, 0 when it is not, -1 without a header.
     * super.getItemCount is the count without the header.
     */
    public final int getHeaderPosition() {
        if (hasHeader) {
            if (showHeader) {
                return super.getItemCount();
            } else {
                return 0;
            }
        } else {
            return -1;
        }
    }

    /**
     * The rows shown before the cursor rows: 1 when the header comes first (showHeader unset), else
     * 0. Adapter position minus this is the cursor row.
     */
    public final int getRowOffset() {
        return hasHeader && !showHeader ? 1 : 0;
    }

    /**
     * selectedIds becomes nowSelected without nulls. Nothing is notified when the set is
     * unchanged. Otherwise the positions of the ids selected before or now are refreshed, so
     * deselected rows are redrawn too.
     */
    public final void updateSelection(Collection<Long> nowSelected) {

        ArrayList<Long> nonNullIds = new ArrayList<>();
        for (Long id : nowSelected) {
            if (id != null) {
                nonNullIds.add(id);
            }
        }
        // The ids selected before the change: their rows are refreshed too, as they may lose it.
        HashSet<Long> refreshIds = new HashSet<>(this.selectedIds);
        // addAll reports ids that were added and retainAll reports ids that were removed. Together
        // they tell whether the set changed at all.
        boolean updated = this.selectedIds.addAll(nonNullIds);
        updated = this.selectedIds.retainAll(nowSelected) || updated;

        if (!updated)
            return;

        // Refreshes the union of the old and new selections, so rows that gained the selection and
        // rows that lost it are both redrawn.
        refreshIds.addAll(nonNullIds);
        ArrayList<Integer> updatedPositions = new ArrayList<>();
        for (Long id : refreshIds) {
            if (id == null) {
                continue;
            }
            int position = -1;
            // The header id maps straight to its position without a cursor scan.
            if (id == -1L) {
                position = getHeaderPosition();
            } else if (isCursorValid()) {
                // look up the row holding this id
                this.cursor.moveToPosition(-1);
                // Linear scan from before the first row. It leaves the cursor moved, and position
                // stays -1 when no row has the id.
                while (this.cursor.moveToNext()) {
                    if (this.cursor.getLong(this.cursor.getColumnIndexOrThrow("_id")) == id) {
                        position = this.cursor.getPosition() + getRowOffset();
                        break;
                    }
                }
            }
            updatedPositions.add(position);
        }
        int currentPosition = -1;
        int currentStart = -1;
        // Sorted positions are merged into runs of consecutive numbers with one notify per run.
        // Example: 2, 3, 4, 7 sends (2, 3) and then (7, 1). A repeated position does not extend
        // the run.
        for (Integer position : CollectionsKt.sorted(updatedPositions)) {
            if (currentStart == -1 || position > currentPosition + 1) {
                if (currentStart != -1) {
                    int currentAmount = currentPosition - currentStart + 1;
                    notifyItemRangeChanged(currentStart, currentAmount, null);
                }
                currentStart = position;
            }
            currentPosition = position;
        }
        if (currentStart != -1) {
            // Sends the last open run, which the loop never reaches.
            notifyItemRangeChanged(currentStart, currentPosition - currentStart + 1, null);
        }
    }

    @Override
    public final int getItemCount() {
        // The header adds one row on top of the base count.
        return super.getItemCount() + (hasHeader ? 1 : 0);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both holders that onCreateViewHolder returns extend BaseStatefulAdapter, so this cast
        // holds for every row.
        BaseStatefulAdapter vh = (BaseStatefulAdapter) holder;
        // header position
        if (position == getHeaderPosition()) {
            // The header is bound with a null cursor and id -1. PlaceholderHolder never reads the
            // cursor.
            setClickListener(vh, position, -1L);
            vh.bindCursor(null, -1L, position);
        } else {
            // Passes both the adapter position and the cursor row. With the header first, adapter
            // position 3 binds cursor row 2.
            this.bindViewHolder(vh, position, position - getRowOffset());
        }
    }
}
