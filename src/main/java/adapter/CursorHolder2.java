package adapter;

import android.database.Cursor;

import app.farm.util.JsonHelpers;
import app.ui.binding.PenSummaryBinding;
import bound.BoundItem;
import summary.PenSummaryViewModel;
import androidx.databinding.ViewDataBinding;

public final class CursorHolder2 extends CursorBindingViewHolder {
  public BoundItem key;

  @Override
  public final BoundItem getBoundItem() {
    return key;
  }

  @Override
  public final void bindCursor(Cursor cursor, long id, int position) {
    this.key = new BoundItem(position, id);
    PenSummaryBinding summaryBinding = (PenSummaryBinding) this.binding;
    PenSummaryViewModel viewModel = summaryBinding.viewModel;
    // Without a view model, nothing else is bound.
    if (viewModel == null) return;

    viewModel.name.set(cursor.getString(cursor.getColumnIndexOrThrow("name")));
    viewModel.description.set(cursor.getString(cursor.getColumnIndexOrThrow("description")));
    if (viewModel.withShortList) {
      // The shortList column is optional; a missing column or a null value reads as false.
      int shortListIndex = cursor.getColumnIndex("shortList");
      viewModel.shortList.set(shortListIndex >= 0
          && !cursor.isNull(shortListIndex)
          && JsonHelpers.getBooleanFromCursor(cursor, shortListIndex));
    }

    int totalIndex = cursor.getColumnIndex("progress_total");
    // Progress is bound only when progress_total exists; progress_current is then required and
    // throws if absent.
    if (totalIndex >= 0) {
      viewModel.progressTotal.set(cursor.getInt(totalIndex));
      viewModel.progressCurrent.set(cursor.getInt(cursor.getColumnIndexOrThrow("progress_current")));
    }
  }

  public CursorHolder2(ViewDataBinding binding) {
    super(binding);
  }
}
