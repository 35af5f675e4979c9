/*
 * Cursor-bound holder in two variants fixed by the constructor: variant 0 for FeedingBagAdapter's
 * pen rows and variant 1 for boar ejaculate rows. Each holder creates its model objects once, and
 * bindCursor reloads them from every cursor row, so the same instances are reused across rebinds.
 * The three Object fields hold different types depending on the variant, and every cast in
 * bindCursor relies on that pairing.
 */
package adapter;

import app.model.AiBoar;
import app.model.BoarEjaculate;
import app.model.Breed;
import app.model.Pen;
import app.model.SyncedEntity;
import app.farm.util.JsonHelpers;
import app.pigs.ParentViewModel;
import app.ui.binding.DaysAgoBinding;
import app.ui.binding.ItemCodeBinding;
import app.ui.binding.StatusLabelsBinding;

import android.database.Cursor;
import kotlin.jvm.internal.Intrinsics;

public final class FeedingBagViewHolder extends CursorBindingViewHolder {
    /**
     * A Pen in variant 0 and a BoarEjaculate in variant 1.
     */
    public final SyncedEntity summaryState;
    /**
     * In variant 0, the ParentViewModel that is set on the binding once. In variant 1, an AiBoar.
     */
    public final Object bagState;
    /**
     * In variant 0, the owning FeedingBagAdapter. In variant 1, a Breed model.
     */
    public final Object adapter;
    public final int variant;

    @Override
    public final void bindCursor(Cursor cursor, long id, int i) {
        switch (this.variant) {
            case 0:
                bindCursorFields(cursor, id, i);
                return;
            // Variant 1 loads all three models from the same cursor row before binding them. It
            // then executes pending bindings so the views update immediately instead of on a later
            // frame.
            default:
                ((BoarEjaculate) this.summaryState).loadFromCursor(cursor);
                ((AiBoar) this.bagState).loadFromCursor(cursor);
                ((Breed) this.adapter).loadFromCursor(cursor);
                StatusLabelsBinding statusLabelsBinding = (StatusLabelsBinding) this.binding;
                BoarEjaculate summaryState = (BoarEjaculate) this.summaryState;
                // The same binding object is also cast to ItemCodeBinding so the ejaculate can be
                // set on it.
                ItemCodeBinding itemCodeBinding = (ItemCodeBinding) statusLabelsBinding;
                itemCodeBinding.setEjaculate(summaryState);
                statusLabelsBinding.bindSecondModel((AiBoar) this.bagState);
                statusLabelsBinding.setBreed((Breed) this.adapter);
                statusLabelsBinding.executePendingBindings();
                return;
        }
    }

    /**
     * Variant 0 sets the ParentViewModel on the binding once, here; bindCursorFields only refills
     * it.
     */
    public FeedingBagViewHolder(FeedingBagAdapter feedingBagAdapter, DaysAgoBinding daysAgoBinding) {
        super(daysAgoBinding);
        this.variant = 0;
        this.adapter = feedingBagAdapter;
        this.summaryState = new Pen();
        this.bagState = new ParentViewModel();
        daysAgoBinding.setViewModel((ParentViewModel) this.bagState);
    }

    /**
     * Variant 0 refreshes the Pen and the ParentViewModel from the current row, then sets notes,
     * count, unit and date on the binding.
     */
    private final void bindCursorFields(Cursor cursor, long id, int i) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        ((Pen) this.summaryState).loadFromCursor(cursor);
        ((ParentViewModel) this.bagState).applyCursor(cursor);
        FeedingBagAdapter feedingBagAdapter = (FeedingBagAdapter) this.adapter;
        // With hasLoadMore set, notes show the pen's title built with the adapter context;
        // otherwise they show its plain name.
        if (feedingBagAdapter.hasLoadMore) {
            ((DaysAgoBinding) this.binding).setNotes(((Pen) this.summaryState).getTitle(feedingBagAdapter.context));
        } else {
            ((DaysAgoBinding) this.binding).setNotes(((Pen) this.summaryState).getName());
        }
        DaysAgoBinding daysAgoBinding2 = (DaysAgoBinding) this.binding;
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so the query
        // must supply feederInfo_feederCount, code and userLastFilledAt.
        daysAgoBinding2.setCount(JsonHelpers.getIntegerFromCursor(cursor, cursor.getColumnIndexOrThrow("feederInfo_feederCount")));
        ((DaysAgoBinding) this.binding).setUnit(cursor.getString(cursor.getColumnIndexOrThrow("code")));
        ((DaysAgoBinding) this.binding).setDate(JsonHelpers.getDateFromCursor(cursor, cursor.getColumnIndexOrThrow("userLastFilledAt")));
    }

    /**
     * Variant 1 needs no adapter. It creates fresh models that bindCursor refills for each row.
     */
    public FeedingBagViewHolder(StatusLabelsBinding statusLabelsBinding) {
        super(statusLabelsBinding);
        this.variant = 1;
        this.summaryState = new BoarEjaculate();
        this.bagState = new AiBoar();
        this.adapter = new Breed();
    }
}
