package app.selection;

import androidx.recyclerview.selection.ItemDetailsLookup;

/**
 * Selection details of one bound list row: its adapter position and the row id used as the
 * selection key.
 */
public final class BoundItem extends ItemDetailsLookup.ItemDetails<Long> {
    public final int position;
    public final Long key;

    public BoundItem(int position, Long key) {
        this.position = position;
        this.key = key;
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public final Long getSelectionKey() {
        return this.key;
    }
}
