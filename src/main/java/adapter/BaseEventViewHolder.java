package adapter;

import android.database.Cursor;

import java.util.Date;

import app.model.Transport;
import app.ui.binding.BaseEventItemBinding;

/**
 * Row of a transport list: titled with the location its adapter names (the source location, or
 * the first known of the recipient names and government code), dated with the sending time.
 */
public final class BaseEventViewHolder extends CursorBindingViewHolder {
    public final LocationCursorAdapter adapter;
    public final Transport transport = new Transport();

    public BaseEventViewHolder(LocationCursorAdapter adapter, BaseEventItemBinding binding) {
        super(binding);
        this.adapter = adapter;
    }

    @Override
    public final void bindCursor(Cursor cursor, long id, int position) {
        this.transport.loadFromCursor(cursor);
        String title = null;
        for (String column : this.adapter.columnNames) {
            int index = cursor.getColumnIndex(column);
            if (index >= 0 && !cursor.isNull(index)) {
                title = cursor.getString(index);
                break;
            }
        }
        BaseEventItemBinding eventBinding = (BaseEventItemBinding) this.binding;
        eventBinding.setTitle(title);
        eventBinding.setDate((Date) this.transport.getValue("sentAt"));
    }
}
