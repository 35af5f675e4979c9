/*
 * Binds an event-remark row. One entity record created per holder is reloaded from each cursor row
 * and passed to the binding as its care event.
 */
package adapter;

import app.model.EntityKind;
import app.ui.binding.EventRemarkBinding;

import android.database.Cursor;

public final class SummaryBinder extends CursorBindingViewHolder {

  public SummaryBinder(EventRemarkBinding binding) {
    super(binding);
  }

  public final EntityKind summaryHelper = new EntityKind(3);

  @Override
  public final void bindCursor(Cursor cursor, long currentId, int position) {
    summaryHelper.loadFromCursor(cursor);
    ((EventRemarkBinding) binding).setCareEvent(summaryHelper);
  }
}
