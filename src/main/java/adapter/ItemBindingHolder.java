/*
 * Cursor-bound holder that reuses one FeederRecord: each bindCursor reloads it from the current
 * row and hands it to the binding.
 */
package adapter;

import app.model.FeederRecord;
import app.ui.binding.ListItemBinding3;
import app.ui.binding.PigFilledDateBinding;

import android.database.Cursor;

public final class ItemBindingHolder extends CursorViewHolder {
    public final FeederRecord model;
    public final ListItemBinding3 binding;

    public ItemBindingHolder(ListItemBinding3 binding) {
        super(binding);
        this.binding = binding;
        this.model = new FeederRecord();
    }

    @Override
    public final void bindCursor(Cursor cursor, long id, int i) {
        this.model.loadFromCursor(cursor);
        ListItemBinding3 binding = this.binding;
        FeederRecord model = this.model;
        // The ListItemBinding3 is cast to PigFilledDateBinding, so the holder must be built with a
        // binding of that type.
        PigFilledDateBinding pigFilledDateBinding = (PigFilledDateBinding) binding;
        pigFilledDateBinding.setFeederRecord(model);
    }
}
