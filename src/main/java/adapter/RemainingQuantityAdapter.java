/*
 * Binds cursor rows of feed names and descriptions into two-line list and drop-down items, and
 * prefixes each description with the row's remaining quantity when the cursor supplies one. Header
 * and footer rows get a large first line and no second line, and every newly created view gets a
 * hint on its first line.
 */
package adapter;

import androidx.fragment.app.FragmentActivity;
import androidx.core.widget.TextViewCompat;
import app.farm.util.JsonHelpers;
import app.model.WeightRecord;
import app.ui4.PenReminderKind;

import android.content.Context;
import android.database.Cursor;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class RemainingQuantityAdapter extends HeaderFooterCursorAdapter {
    /**
     * True only when the session's unit of measurement equals "imperial". The field is final and
     * read once in the constructor, so a later change of unit takes effect only in a new adapter.
     */
    public final boolean imperialUnits;

    public RemainingQuantityAdapter(FragmentActivity activity) {
        super(activity, android.R.layout.simple_list_item_2, new String[]{"feed_name_translation", "feed_description_translation"}, new int[]{android.R.id.text1, android.R.id.text2}, 2131887506, false);
        this.imperialUnits = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitOfMeasurement(activity), "imperial");
    }

    @Override
    public void bindHints(View view, int headerOrFooter) {
        super.bindHints(view, headerOrFooter);
        TextView text1 = (TextView) view.findViewById(android.R.id.text1);
        TextViewCompat.setTextAppearance(text1, android.R.style.TextAppearance_Large);
        TextView text2 = (TextView) view.findViewById(android.R.id.text2);
        if (text2 != null) {
            // 8 is View.GONE, so the second line takes no space in header and footer rows.
            text2.setVisibility(8);
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        // getColumnIndex returns -1 when the column is absent, so cursors without
        // remainingQuantity keep the plain description.
        int quantityIdx = cursor.getColumnIndex("remainingQuantity");
        if (quantityIdx > -1) {
            Integer remainingQuantity = JsonHelpers.getIntegerFromCursor(cursor, quantityIdx);
            if (remainingQuantity != null) {
                TextView text2 = (TextView) view.findViewById(android.R.id.text2);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(context.getString(2131887052, WeightRecord.formatWeight(context, remainingQuantity, this.imperialUnits, 10000)));
                // text2 already holds the description that super.bindView bound. It is kept after
                // " - " only when non-empty, giving for example the quantity text followed by " -
                // Starter", or the quantity text alone.
                if (text2.length() > 0) {
                    builder.append(" - ").append(text2.getText());
                }
                text2.setText(builder);
            }
        }
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        View view = super.newDropDownView(context, cursor, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setHint(2131887465);
        return view;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = super.newView(context, cursor, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setHint(2131887465);
        return view;
    }
}
