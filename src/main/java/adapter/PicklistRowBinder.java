/*
 * Binds cursor rows either as picklist detail cards (mode 0) or as pig group event rows for a
 * FeedingBagAdapter (mode 1). Both modes share one ParentViewModel, countHolder, which is attached
 * to the binding once and refreshed from each row. Mode 0 turns the picklist summary columns into
 * a range and a remaining count. Mode 1 sets title and date and picks a quantity icon from the
 * adapter's state.
 */
package adapter;

import android.content.Context;
import android.database.Cursor;

import app.ui.binding.BaseEventItemBinding;
import app.ui.binding.PigDetailBinding5;
import app.ui.binding.RecordCardBinding;
import app.icons2.Colors;
import app.icons2.Icons;
import app.model.Picklist;
import app.model.PigGroup;
import app.databinding.text.IconStack;
import app.pigs.ParentViewModel;
import app.pigs.RangeViewModel;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import eu.renrinex.android.R;

public final class PicklistRowBinder extends CursorBindingViewHolder {
    public final int mode;
    /**
     * Attached once at construction and updated from every bound row, so the binding's reference
     * never changes.
     */
    public final ParentViewModel countHolder = new ParentViewModel();
    public final Object summaryState;
    /**
     * The Picklist in mode 0, the owning FeedingBagAdapter in mode 1; summaryState likewise holds
     * a RangeViewModel or a PigGroup.
     */
    public final Object bindingData;

    public PicklistRowBinder(PigDetailBinding5 binding) {
        super(binding);
        this.mode = 0;
        this.summaryState = new RangeViewModel();
        this.bindingData = new Picklist();
        RecordCardBinding recordBinding = (RecordCardBinding)binding;
        recordBinding.setParentViewModel(countHolder);
        binding.setPigState((RangeViewModel)summaryState);
    }

    public PicklistRowBinder(FeedingBagAdapter feedingBagAdapter, BaseEventItemBinding binding) {
        super(binding);
        this.mode = 1;
        this.bindingData = feedingBagAdapter;
        this.summaryState = new PigGroup();
        binding.setParentViewModel(countHolder);
    }

    @Override
    public final void bindCursor(Cursor cursor, long id, int position) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                ((Picklist)bindingData).loadFromCursor(cursor);
                PigDetailBinding5 pigBinding = (PigDetailBinding5)binding;
                Picklist picklist = (Picklist)bindingData;
                RecordCardBinding recordBinding = (RecordCardBinding)pigBinding;
                recordBinding.setPicklist(picklist);
                // countHolder must be updated before the range is set, because the range may fall
                // back to its expected count.
                countHolder.updateFromCursor(cursor);
                int selected = cursor.getInt(cursor.getColumnIndexOrThrow("picklistSummary__selectedCount"));
                int forced = cursor.getInt(cursor.getColumnIndexOrThrow("picklistSummary__forcedCount"));
                RangeViewModel range = (RangeViewModel)summaryState;
                // For example 3 selected and 2 forced, with no target quantity and an expected
                // count of 10, gives a range of 5 to 10.
                Integer total = selected + forced;
                Integer target = ((Picklist)bindingData).getTargetQuantity();
                // Without a target quantity the expected count of the view model is used
                range.setRange(total, target == null ? (Integer)countHolder.expectedCount.getValue() : target);
                ((PigDetailBinding5)binding).setCount(cursor.getInt(cursor.getColumnIndexOrThrow("picklistSummary__remainingMustGoCount")));
                break;
            }
            default: {
                PigGroup pigGroup = (PigGroup)summaryState;
                pigGroup.loadFromCursor(cursor);
                countHolder.updateFromCursor(cursor);
                BaseEventItemBinding eventBinding = (BaseEventItemBinding)binding;
                eventBinding.setTitle(pigGroup.getName());
                eventBinding.setDate((Date)pigGroup.getValue("createdAt"));
                // Icons are only shown while the adapter's hasLoadMore is set: a row with a pigId
                // gets the single pig icon, a row without one gets the group icon.
                if (((FeedingBagAdapter)bindingData).hasLoadMore) {
                    Context context = eventBinding.getRoot().getContext();
                    if (!cursor.isNull(cursor.getColumnIndexOrThrow("pigId"))) {
                        eventBinding.quantityText.setCompoundDrawablesWithIntrinsicBounds(IconStack.create(context, R.color.picklist_row_binder_create, Colors.DEFAULT, Icons.SINGLE_PIG), null, null, null);
                    } else {
                        eventBinding.quantityText.setCompoundDrawablesWithIntrinsicBounds(IconStack.create(context, R.color.form_choice, Colors.DEFAULT, Icons.PIG_GROUP), null, null, null);
                    }
                } else {
                    // The icon is cleared here because a recycled view could still carry one from
                    // an earlier row.
                    eventBinding.quantityText.setCompoundDrawables(null, null, null, null);
                }
                break;
            }
        }
    }
}
