/*
 * Fills a quantity card from one cursor row. Three record objects are reloaded from the row and
 * passed to the binding as product, quantity counter and description name. The title comes from
 * the pen-names column.
 */
package adapter;

import app.model.FeedPlanRecord;
import app.model.FeedRecord;
import app.model.FeederRecord;
import app.ui.binding.QuantityCardBinding2;

import android.database.Cursor;

public final class PenNamesBinder extends CursorBindingViewHolder {
    public PenNamesBinder(QuantityCardBinding2 binding) {
        super(binding);
    }

    /**
     * Created once per holder and overwritten on each bind, so no new objects are made per row.
     */
    public final FeederRecord planHelper = new FeederRecord();
    public final FeedPlanRecord sectionHelper = new FeedPlanRecord();
    public final FeedRecord summaryHelper = new FeedRecord();

    @Override
    public final void bindCursor(Cursor cursor, long currentId, int position) {
        planHelper.loadFromCursor(cursor);
        sectionHelper.loadFromCursor(cursor);
        summaryHelper.loadFromCursor(cursor);

        ((QuantityCardBinding2) binding).setTitle(cursor.getString(cursor.getColumnIndexOrThrow("FeedPlanAdapter_pen_names")));
        ((QuantityCardBinding2) binding).setProduct(planHelper);
        ((QuantityCardBinding2) binding).setQuantityCounter(sectionHelper);
        ((QuantityCardBinding2) binding).setDescription(summaryHelper.getName());
    }
}
