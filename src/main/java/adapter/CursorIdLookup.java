/*
 * Converts between selection keys and list positions for the cursor-backed adapters, so the
 * RecyclerView selection library can map item ids to rows. The mode value picks how the adapter is
 * read, including header, trailing and tag rows. Positions are found by a linear scan from the
 * first cursor row, which leaves the shared cursor moved; adapter code re-positions it before
 * reading, as bindViewHolder does. Ids that match nothing give -1.
 */
package adapter;

import android.database.Cursor;
import android.provider.BaseColumns;

import eu.renrinex.android.UnsuccessfulTag;

import app.renvotro.RfidTag;
import androidx.recyclerview.selection.ItemKeyProvider;

/**
 * Lookup providing conversions between item ids and positions for a {@link CursorRecyclerAdapter}
 * or subclass.
 */
public final class CursorIdLookup extends ItemKeyProvider<Long> {
    // Selects the adapter kind: 0 FeedListAdapter, 1 plain cursor adapter,
    // 2 ProgressAdapter, anything else TaggedCursorRecyclerAdapter
    public final int mode;
    public final CursorRecyclerAdapter source;

    public CursorIdLookup(CursorRecyclerAdapter source, int mode) {
        // SCOPE_MAPPED declares that every position can be mapped to a key and back, not only the
        // rows on screen.
        super(ItemKeyProvider.SCOPE_MAPPED);
        this.mode = mode;
        this.source = source;
    }

    public final Long idAt(int position) {
        switch (mode) {
            case 0:
                return ((FeedListAdapter) source).getItemIdAt(position);
            case 1: {
                // Reads the id column directly; null tells the library there is no key while the
                // cursor is missing or closed.
                if (source.isCursorValid()) {
                    Cursor cursor = source.cursor;
                    cursor.moveToPosition(position);
                    return cursor.getLong(source.idColumn);
                } else {
                    return null;
                }
            }
            case 2:
                return ((ProgressAdapter) source).getItemIdAt(position);
            default:
                // Goes through getItemId, so tag rows yield their derived negative ids and cursor
                // rows their _ID.
                return ((TaggedCursorRecyclerAdapter) source).getItemId(position);
        }
    }

    public final int positionOf(Object id) {
        switch (mode) {
            case 0: {
                long itemId = ((Number) id).longValue();
                FeedListAdapter adapter = (FeedListAdapter) source;
                // The header row uses id -1, so it is resolved without touching the cursor.
                if (itemId == -1L) {
                    return adapter.getHeaderPosition();
                }
                if (adapter.isCursorValid()) {
                    adapter.cursor.moveToPosition(-1);
                    while (adapter.cursor.moveToNext()) {
                        Cursor cursor = adapter.cursor;
                        if (cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID)) == itemId) {
                            // The cursor row is shifted by the adapter's row offset; with an
                            // offset of 1, cursor row 2 becomes position 3.
                            return adapter.cursor.getPosition() + adapter.getRowOffset();
                        }
                    }
                }
                return -1;
            }
            case 1: {
                Long itemId = (Long) id;
                if (source.isCursorValid()) {
                    Cursor cursor = source.cursor;
                    // Starting at -1 lets the first moveToNext land on row 0.
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        if (cursor.getLong(source.idColumn) == itemId.longValue()) {
                            return cursor.getPosition();
                        }
                    }
                }
                return -1;
            }
            case 2: {
                long itemId = ((Number) id).longValue();
                ProgressAdapter adapter = (ProgressAdapter) source;
                if (adapter.isCursorValid()) {
                    if (itemId != -1L) {
                        adapter.cursor.moveToPosition(-1);
                        while (adapter.cursor.moveToNext()) {
                            Cursor cursor = adapter.cursor;
                            if (cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID)) == itemId) {
                                return adapter.cursor.getPosition();
                            }
                        }
                        return -1;
                    }
                    // Id -1 maps to the last position, and only while the cursor is valid: with 8
                    // items it gives 7.
                    return adapter.getItemCount() - 1;
                }
                return -1;
            }
            default: {
                Long itemId = (Long) id;
                TaggedCursorRecyclerAdapter adapter = (TaggedCursorRecyclerAdapter) source;
                int count = adapter.taggedItems.size();
                long value = itemId;
                if (value < 0L) {
                    // Tagged items carry negative ids derived from the tag's hash code
                    for (int i = 0; i < count; i++) {
                        UnsuccessfulTag item = adapter.taggedItems.get(i);
                        RfidTag tag = item.getTag();
                        // Recomputes the same id as TaggedCursorRecyclerAdapter.getItemId; the two
                        // formulas must stay identical or tag keys stop resolving to positions.
                        long tagId = tag == null ? Long.MIN_VALUE : tag.hashCode() == 0 ? -9223372036854775807L : tag.hashCode() < 0 ? tag.hashCode() : -(long) tag.hashCode() << 4;
                        if (tagId == itemId.longValue()) {
                            return i;
                        }
                    }
                    return -1;
                }
                if (adapter.isCursorValid()) {
                    Cursor cursor = adapter.cursor;
                    int idColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID);
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        if (cursor.getLong(idColumn) == itemId.longValue()) {
                            // Cursor rows come after the tag rows, so the match is shifted by the
                            // tag count: with 2 tags, cursor row 3 is position 5.
                            return cursor.getPosition() + count;
                        }
                    }
                }
                return -1;
            }
        }
    }

    @Override
    public Long getKey(int position) { return idAt(position); }

    @Override
    public int getPosition(Long key) { return positionOf(key); }
}
