/*
 * Binds one cursor row into a pen summary view model and records the row's position and id as the
 * key the selection code reads through getBoundItem.
 */
package adapter;

import android.database.Cursor;

import app.farm.util.JsonHelpers;
import app.ui.binding.PenSummaryBinding;
import app.selection.BoundItem;
import app.pens.PenSummaryViewModel;
import androidx.databinding.ViewDataBinding;

public final class CursorHolder2 extends CursorBindingViewHolder {
  public BoundItem key;

  @Override
  public final BoundItem getBoundItem() {
    return key;
  }

  @Override
  public final void bindCursor(Cursor cursor, long id, int position) {
    // The key is set before the view model check, so selection can still find this holder even
    // when the binding has no view model.
    this.key = new BoundItem(position, id);
    PenSummaryBinding summaryBinding = (PenSummaryBinding) this.binding;
    PenSummaryViewModel viewModel = summaryBinding.viewModel;
    if (viewModel == null) return;

    // The name and description columns are required; getColumnIndexOrThrow throws if either is
    // missing from the cursor.
    viewModel.label.setValue(cursor.getString(cursor.getColumnIndexOrThrow("name")));
    viewModel.detail.setValue(cursor.getString(cursor.getColumnIndexOrThrow("description")));
    // The short-list flag is read only when enabled, and a missing or null column counts as false
    // rather than throwing.
    if (viewModel.webDetailsEnabled) {
      int shortListIndex = cursor.getColumnIndex("shortList");
      viewModel.webDetails.setValue(shortListIndex >= 0
          && !cursor.isNull(shortListIndex)
          && JsonHelpers.getBooleanFromCursor(cursor, shortListIndex));
    }

    int totalIndex = cursor.getColumnIndex("progress_total");
    // The progress columns work as a pair: if progress_total exists, progress_current must exist
    // too, or getColumnIndexOrThrow throws.
    if (totalIndex >= 0) {
      viewModel.maxCount.setValue(cursor.getInt(totalIndex));
      viewModel.count.setValue(cursor.getInt(cursor.getColumnIndexOrThrow("progress_current")));
    }
  }

  public CursorHolder2(ViewDataBinding binding) {
    super(binding);
  }
}
