/*
 * Binds cursor rows for two row layouts, chosen by the constructor: a weaning summary row, and a
 * pig list row with weight, planned work and an optional hint. Each holder keeps its own model
 * objects and reloads them from the cursor on every bind, then hands them to the binding; mode
 * decides how the shared fields are cast.
 */
package adapter;

import app.ui.binding.BaseDetailBinding;
import app.ui.binding.DatedCardBinding;
import app.ui.binding.ListItemBinding2;
import app.ui.binding.WeaningSummaryBinding2;

import android.database.Cursor;

import app.model.Pen;
import app.model.Pig;
import app.model.SowCardCycle;
import app.model.WeightRecord;
import app.livestock.PlannedInfo;
import app.livestock.WorkItem;
import app.farm.util.JsonHelpers;

public final class FieldCursorViewHolder extends CursorBindingViewHolder {
    public final int mode;
    public final Pig binder;
    public final Object state;
    public final Object source;
    public final Object extra;

    public FieldCursorViewHolder(BaseDetailBinding binding) {
        super(binding);
        this.mode = 0;
        // The state object becomes the binding's manager, so the layout reads what bindCursor
        // writes into it.
        this.state = new WeaningSummaryRowState();
        this.binder = new Pig();
        this.source = new SowCardCycle();
        this.extra = new Pen();

        // Fails with ClassCastException unless the binding is a weaning summary binding.
        WeaningSummaryBinding2 weaningSummaryBinding = (WeaningSummaryBinding2) binding;
        weaningSummaryBinding.setManager((WeaningSummaryRowState) this.state);
    }

    public FieldCursorViewHolder(ListItemBinding2 binding2, WorkItem workItem, io.sentry.util.CursorValueMapper hintRecord) {
        super(binding2);
        this.mode = 1;
        this.binder = new Pig();
        this.state = new WeightRecord();
        this.source = workItem;
        // The hint mapper may be null; the row's hint is then never set.
        this.extra = hintRecord;
    }

    @Override
    public final void bindCursor(Cursor cursor, long id, int position) {
        switch (this.mode) {
            case 0: {
                binder.loadFromCursor(cursor);
                SowCardCycle sowCardCycle = (SowCardCycle) source;
                sowCardCycle.loadFromCursor(cursor);
                Pen pen = (Pen) extra;
                pen.loadFromCursor(cursor);
                WeaningSummaryRowState suoCardManager = (WeaningSummaryRowState) state;
                suoCardManager.pig.setValue(binder);
                // A cycle or pen that was not persisted is published as null, so the row sees no
                // cycle or pen rather than an empty model.
                suoCardManager.sowCardCycle.setValue(!sowCardCycle.isPersisted() ? null : sowCardCycle);
                suoCardManager.pen.setValue(!pen.isPersisted() ? null : pen);
                suoCardManager.remainingSucklingPiglets.setValue(
                        JsonHelpers.getIntegerFromCursor(cursor, cursor.getColumnIndexOrThrow("remainingSucklingPiglets"))
                );
                break;
            }
            default: {
                ListItemBinding2 itemBinding = (ListItemBinding2) binding10;
                binder.loadFromCursor(cursor);
                itemBinding.setInput(binder);
                ((WeightRecord) state).loadFromCursor(cursor);
                // A row without a weight value clears the status rather than showing an empty
                // record.
                if (((WeightRecord) state).getValue("weight") != null) {
                    itemBinding.setStatus((WeightRecord) state);
                } else {
                    itemBinding.setStatus(null);
                }

                WorkItem workItem = (WorkItem) source;
                PlannedInfo plannedInfo = workItem.parseRow(cursor);
                // The same binding is also used as a dated card to receive the planned info.
                DatedCardBinding datedCardBinding = (DatedCardBinding) itemBinding;
                datedCardBinding.setPlannedInfo(plannedInfo);

                io.sentry.util.CursorValueMapper hintRecord = (io.sentry.util.CursorValueMapper) extra;
                if (hintRecord != null) {
                    itemBinding.setHint(hintRecord.map(cursor));
                }
                break;
            }
        }
    }
}
