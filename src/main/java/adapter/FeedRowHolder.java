/*
 * Fills one feed row from the current cursor row. The label shows the translated feed name, with a
 * colored dot when the color column exists and holds a value. A second line joins the remaining
 * quantity and the translated description, and it is hidden when both are empty or zero. The
 * selected state comes from the adapter's shared id set.
 */
package adapter;

import eu.renrinex.android.R;

import app.bindings.CompoundDrawableHelper;
import app.farm.util.JsonHelpers;
import app.icons2.Icons;
import app.model.WeightRecord;
import app.ui.binding.PairedTextBinding;
import app.ui4.PenReminderKind;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.view.View;
import kotlin.text.StringsKt;

public final class FeedRowHolder extends BaseStatefulAdapter {
    public final FeedListAdapter adapter;
    public final PairedTextBinding binding;

    public FeedRowHolder(FeedListAdapter adapter, PairedTextBinding binding) {
        super(binding);
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final void bindCursor(Cursor cursor, long id, int position) {
        binding.label.setText(cursor.getString(cursor.getColumnIndexOrThrow("feed_name_translation")));

        Integer color = null;
        // getColumnIndex returns -1 when a column is missing, so color and remainingQuantity are
        // optional and getColumnIndexOrThrow is not used for them.
        int colorColumn = cursor.getColumnIndex("color");
        if (colorColumn > -1)
            color = JsonHelpers.getIntegerFromCursor(cursor, colorColumn);

        if (color != null) {
            CompoundDrawableHelper.applyStartIcon(binding.label, Icons.COLOR_DOT, binding.getRoot().getResources().getDimension(R.dimen.theme_small_padding), ColorStateList.valueOf(color));
        } else {
            // Clears the start icon so a recycled row does not keep the previous row's dot.
            CompoundDrawableHelper.applyStartIcon(binding.label, null, binding.getRoot().getResources().getDimension(R.dimen.theme_small_padding), null);
        }


        String text2 = cursor.getString(cursor.getColumnIndexOrThrow("feed_description_translation"));
        Integer remainingQuantity = null;
        int remainingQuantityColumn = cursor.getColumnIndex("remainingQuantity");
        if (remainingQuantityColumn > -1)
            remainingQuantity = JsonHelpers.getIntegerFromCursor(cursor, remainingQuantityColumn);

        // A missing or null quantity counts as 0. Any value not above 0 leaves the quantity part
        // out.
        int remaining = remainingQuantity != null ? remainingQuantity : 0;

        // Example: remaining 1500 and a non-blank description give the formatted amount, " - ",
        // and then the description. Remaining 0 with a blank description hides the line.
        if ((text2 != null && !StringsKt.isBlank(text2)) || remaining > 0) {
            StringBuilder text2Sb = new StringBuilder();
            if (remaining > 0) {
                Context context = binding.getRoot().getContext();
                // The unit setting is read from the session on every bind, so a change shows up on
                // the next rebind.
                boolean imperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitOfMeasurement(context), "imperial");
                text2Sb.append(context.getString(R.string.value_total_feed_left, WeightRecord.formatWeight(context, remaining, imperial, 10000)));
            }

            if (text2 != null && !StringsKt.isBlank(text2)) {
                if (remaining > 0) {
                    text2Sb.append(" - ");
                }
                text2Sb.append(text2);
            }

            binding.value.setText(text2Sb.toString());

            binding.value.setVisibility(View.VISIBLE);
        } else {
            // Text is cleared as well as hidden so a recycled view carries nothing over.
            binding.value.setText(null);
            binding.value.setVisibility(View.GONE);
        }

        // Update selection
        boolean visible = adapter.selectedIds.contains(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        // Selection is matched on the row's _id, the same id updateSelection refreshes by.
        binding.setVisible(visible);
    }
}
