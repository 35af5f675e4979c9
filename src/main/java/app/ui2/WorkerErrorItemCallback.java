package app.ui2;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Compares the rows of the worker errors list: a row stands for one entity id, and it changes when its
 * error does.
 */
public final class WorkerErrorItemCallback extends DiffUtil.ItemCallback<PendingPigEntry> {
    @Override
    public boolean areItemsTheSame(PendingPigEntry oldItem, PendingPigEntry newItem) {
        return oldItem.rowId == newItem.rowId;
    }

    @Override
    public boolean areContentsTheSame(PendingPigEntry oldItem, PendingPigEntry newItem) {
        return oldItem.rowId == newItem.rowId && oldItem.callback == newItem.callback;
    }
}
