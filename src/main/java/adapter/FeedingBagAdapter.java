/*
 * Cursor-backed RecyclerView adapter that picks one row layout from the viewType fixed at
 * construction: 0 gives pen rows bound by FeedingBagViewHolder, 1 gives pig collection cards
 * through PicklistRowBinder, and any other value gives treatment summary cards through
 * TreatmentInfoBinder. All rows of one adapter use the same holder kind, so onCreateViewHolder
 * ignores its own view-type argument. In mode 2 an optional extra row can follow the cursor rows.
 * It has item id -1, is filled with fixed texts instead of cursor data, and shows selection like
 * the other rows. In the other modes, counting, ids and binding are left to CursorRecyclerAdapter.
 */
package adapter;

import app.summary.SummaryViewModel;
import app.ui.binding.DaysAgoBinding;
import app.ui.binding.PartialWeighingSummaryBinding;
import app.ui.binding.PicklistRowBinding;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class FeedingBagAdapter extends CursorRecyclerAdapter {
    /**
     * Set once at construction. Any value other than 0 and 1 takes the treatment-card paths, but
     * only the value 2 adds the extra row and the custom binding.
     */
    public final int viewType;
    /**
     * In mode 2 this adds the trailing extra row. FeedingBagViewHolder also reads it to choose
     * between a pen's title and its name.
     */
    public boolean hasLoadMore;

    /**
     * hasLoadMore stays false here, so no extra row is added even when viewType is 2.
     */
    public FeedingBagAdapter(Context context, Cursor cursor, int viewType) {
        super(context, cursor);
        this.viewType = viewType;
    }

    /**
     * This constructor always gives mode 2 and passes a null cursor to the base adapter.
     */
    public FeedingBagAdapter(Context context, boolean hasLoadMore) {
        super(context, null);
        this.viewType = 2;
        this.hasLoadMore = hasLoadMore;
    }

    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 2:
                // Example: a 20-row cursor with hasLoadMore gives 21 rows, and index 20 is the
                // extra row.
                return super.getItemCount() + (this.hasLoadMore ? 1 : 0);
            default:
                return super.getItemCount();
        }
    }

    @Override
    public long getItemId(int i) {
        switch (this.viewType) {
            case 2:
                // The extra row sits at index super.getItemCount() and gets id -1;
                // onBindViewHolder uses the same key for selection.
                return (!this.hasLoadMore || i != super.getItemCount()) ? super.getItemId(i) : -1L;
            default:
                return super.getItemId(i);
        }
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int i) {
        switch (this.viewType) {
            case 2:
                TreatmentInfoBinder treatmentInfoBinder = (TreatmentInfoBinder) holder;
                // Positions before the extra row are bound from the cursor. When hasLoadMore is
                // false, every position is bound this way.
                if (!this.hasLoadMore || i != super.getItemCount()) {
                    bindViewHolder(treatmentInfoBinder, i, i);
                    return;
                } else {
                    // Extra "load more" row after the cursor rows
                    setClickListener(treatmentInfoBinder, i, -1L);
                    // The context comes from the inflated view and is used to resolve the string
                    // resources below.
                    Context context = ((PartialWeighingSummaryBinding) treatmentInfoBinder.binding).getRoot().getContext();
                    SummaryViewModel summary = treatmentInfoBinder.summary;
                    summary.title.setValue(context.getString(R.string.drug_administration_secondary_value) + "…");
                    summary.value.setValue(context.getString(R.string.feeding_bag));
                    // The remaining summary fields are cleared so that a recycled holder keeps no
                    // data from a cursor row it showed before.
                    summary.fallbackValue.setValue(null);
                    summary.step.setValue(null);
                    summary.stepCount.setValue(null);
                    summary.durationStart.setValue(null);
                    summary.durationEnd.setValue(null);
                    summary.count.setValue(1);
                    summary.completedCount.setValue(1);
                    // This must equal the -1 id from getItemId so that the row's selection state
                    // is looked up under the same key.
                    Long loadMoreId = -1L;
                    androidx.recyclerview.selection.Selection selection = this.selection;
                    // Activation is updated only when a selection has been attached to the
                    // adapter.
                    if (selection != null) {
                        treatmentInfoBinder.itemView.setActivated(selection.contains(loadMoreId));
                        return;
                    }
                    return;
                }
            default:
                super.onBindViewHolder(holder, i);
                return;
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            // Mode 0 pen rows: the holder gets this adapter so it can read hasLoadMore and context
            // while binding.
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                int i2 = DaysAgoBinding.DEFAULT_FLAG;
                DaysAgoBinding daysAgoBinding = (DaysAgoBinding) DataBindingUtil.inflate(from, R.layout.list_item_feed_registration_pen, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(daysAgoBinding, "inflate(...)");
                daysAgoBinding.setLifecycleOwner(this.owner);
                return new FeedingBagViewHolder(this, daysAgoBinding);
            // Mode 1 casts the adapter's context to LifecycleOwner, so the adapter must be built
            // with a context that implements it, or a ClassCastException follows.
            case 1:
                app.ui.binding.BaseEventItemBinding picklistRowBinding = (app.ui.binding.BaseEventItemBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.list_item_pig_collection_card, viewGroup, false);
                picklistRowBinding.setLifecycleOwner((LifecycleOwner) this.context);
                return new PicklistRowBinder(this, picklistRowBinding);
            // Every other viewType, including 2, gets a TreatmentInfoBinder; the mode-2 path of
            // onBindViewHolder casts holders to that type.
            default:
                LayoutInflater from2 = LayoutInflater.from(this.context);
                int i3 = PartialWeighingSummaryBinding.DEFAULT_VALUE;
                PartialWeighingSummaryBinding summaryBinding = (PartialWeighingSummaryBinding) DataBindingUtil.inflate(from2, R.layout.card_pig_treatment, viewGroup, false);
                summaryBinding.setLifecycleOwner(this.owner);
                return new TreatmentInfoBinder(summaryBinding);
        }
    }
}
