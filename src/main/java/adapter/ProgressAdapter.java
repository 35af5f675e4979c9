/*
 * Cursor-backed recycler adapter of pen summary rows that, when hasHeader is set, appends one
 * extra row after all cursor rows. That extra row reports id -1 from both getItemId and
 * getItemIdAt and is bound here with fixed texts and cleared counts. It takes part in clicks and
 * selection under that id. All other rows are bound from the cursor by CursorHolder2. withSummary
 * is copied into each new view model and decides whether the short-list column is read.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.PenSummaryBinding;
import app.selection.BoundItem;
import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.pens.PenSummaryViewModel;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class ProgressAdapter extends CursorRecyclerAdapter {
    public final boolean hasHeader;
    public final boolean withSummary;

    @Override
    public final int getItemCount() {
        // With 5 cursor rows and hasHeader, the count is 6: positions 0 to 4 come from the cursor
        // and position 5 is the extra row.
        return super.getItemCount() + (this.hasHeader ? 1 : 0);
    }

    @Override
    public final long getItemId(int position) {
        // Only the last position maps to -1, so the cursor is never asked for a row past its end.
        if (this.hasHeader && position == this.getItemCount() - 1) {
            return -1L;
        }
        return super.getItemId(position);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        CursorHolder2 holder = (CursorHolder2) viewHolder;
        long id = this.getItemId(position);
        Long headerId = -1L;
        // The extra last row is a synthetic entry with id -1
        if (-1L == id) {
            // The extra row gets the same click handling as cursor rows, keyed by -1.
            this.setClickListener(holder, position, headerId);
            holder.key = new BoundItem(position, headerId);
            PenSummaryBinding summaryBinding = (PenSummaryBinding) holder.binding;
            PenSummaryViewModel viewModel = summaryBinding.viewModel;
            if (viewModel != null) {
                Context context = summaryBinding.getRoot().getContext();
                viewModel.label.setValue(context.getString(R.string.culling_recorder_btn_reason));
                viewModel.detail.setValue(context.getString(R.string.progress));
                // Counts and the short-list flag are reset because this holder may have shown a cursor row
                // before.
                viewModel.count.setValue(null);
                viewModel.maxCount.setValue(null);
                viewModel.webDetails.setValue(Boolean.FALSE);
            }

            Selection selection = this.selection;
            if (selection != null) {
                // The activated state mirrors whether id -1 is selected, so the extra row
                // highlights like any other row.
                holder.itemView.setActivated(selection.contains(headerId));
            }

            // Returning here skips bindViewHolder, which would read the cursor at a position the
            // cursor does not have.
            return;
        }
        this.bindViewHolder(holder, position, position);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        PenSummaryBinding binding = (PenSummaryBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.list_item_observation, parent, false);
        binding.setLifecycleOwner(this.owner);
        PenSummaryViewModel viewModel = new PenSummaryViewModel();
        // Set before binding so the short-list flag is read only when the adapter was built with
        // withSummary.
        viewModel.webDetailsEnabled = this.withSummary;
        binding.setViewModel(viewModel);
        return new CursorHolder2(binding);
    }

    @Override
    public final Long getItemIdAt(int position) {
        if (this.hasHeader && position == this.getItemCount() - 1) {
            return -1L;
        }
        // Positions other than the extra row get their key from the cursor through the base
        // adapter.
        Long key = super.getItemIdAt(position);
        return key;
    }

    @Override
    public final CursorIdLookup createIdLookup() {
        return new CursorIdLookup(this, 2);
    }

    public ProgressAdapter(Context context, boolean hasHeader, boolean withSummary) {
        // Starts with a null cursor.
        super(context, null);
        this.hasHeader = hasHeader;
        this.withSummary = withSummary;
    }
}
