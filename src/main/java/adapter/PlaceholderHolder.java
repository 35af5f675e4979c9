/*
 * Header row that ignores cursor, id and position, so it can be bound with a null cursor. It shows
 * a detecting hint and hides the value line.
 */
package adapter;

import eu.renrinex.android.R;

import app.ui.binding.PairedTextBinding;

import android.database.Cursor;
import android.view.View;

public final class PlaceholderHolder extends BaseStatefulAdapter {

  public final PairedTextBinding binding;

  public PlaceholderHolder(PairedTextBinding view) {
    super(view);
    this.binding = view;
  }

  @Override
  public final void bindCursor(Cursor cursor, long id, int position) {
    PairedTextBinding binding = this.binding;
    binding.label.setHint(R.string.texts_hint_detecting);
    binding.value.setVisibility(View.GONE);
  }
}
