/*
 * Resource cursor adapter for list views that shows each row's name in one text view and its
 * quantity in another, optionally with an icon marking corrected quantities. Column indexes are
 * resolved at construction and again on each swapCursor, and bindView reads them for every row.
 * Name and count text can come from a cell formatter, a label provider or a plural resource; the
 * formatter and plural setters refresh the list when a cursor is attached. getItem returns a small
 * row object rather than the raw cursor.
 */
package adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.BaseColumns;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import eu.renrinex.android.R;

public final class QuantityCursorAdapter extends ResourceCursorAdapter {

    /**
     * Resolved for each cursor; nameColumn may be -1 when the name column is optional.
     */
    public int idColumn;
    public int nameColumn;
    public int quantityColumn;
    /**
     * When set, it takes priority over pluralRes for the count text.
     */
    public LabelProvider quantityFormatter;
    public boolean showsCorrectionIcon;
    public CellTextFormatter nameFormatter;
    public int pluralRes;
    public CharSequence hintText;

    public QuantityCursorAdapter(Context context, int itemResourceId, Cursor cursor, int flags) {
        super(context, itemResourceId, cursor, flags);
        // Unlike swapCursor, the constructor treats the name column as optional whether or not a
        // formatter is set.
        if (cursor != null) {
            idColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID);
            nameColumn = cursor.getColumnIndex("name");
            quantityColumn = cursor.getColumnIndexOrThrow("quantity");
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The item layout must provide the standard text1 and text2 views.
        TextView nameView = (TextView) view.findViewById(android.R.id.text1);
        TextView countView = (TextView) view.findViewById(android.R.id.text2);

        CellTextFormatter formatter = nameFormatter;
        CharSequence nameText;
        if (formatter != null) {
            // The formatter receives the column index, which may be -1.
            nameText = formatter.formatCell(cursor, nameColumn);
            nameView.setText(nameText);
        } else {
            nameView.setText(cursor.getString(nameColumn));
        }

        if (showsCorrectionIcon) {
            // Starts from the existing compound drawables so only slot 2, the right side, is
            // replaced; the one-element index array gives a single pass.
            Drawable[] drawables = nameView.getCompoundDrawables();
            int[] indexes = {2};
            for (int index : indexes) {
                Drawable drawable = null;

                // Both columns are looked up by name on each bind and must exist whenever the icon
                // is enabled.
                int quantity = cursor.getInt(cursor.getColumnIndexOrThrow("quantity"));
                int qtyCorrection = cursor.getInt(cursor.getColumnIndexOrThrow("correctedQuantity"));

                // A correction of 0 clears the icon, a correction that differs from the quantity
                // gets one tint, and an equal one gets the other: quantity 10 with correction 8
                // takes the first tint, and correction 10 takes the second.
                if (qtyCorrection == 0) {
                    drawable = null;
                } else if (qtyCorrection != quantity) {
                    FontAwesomeIcon metadata = Icons.CORRECTED;
                    IconDrawable iconDrawable = new IconDrawable(context, metadata);
                    iconDrawable.applyTintList(ContextCompat.getColorStateList(context, R.color.queue_cursor_apply_style));
                    drawable = iconDrawable;
                } else {
                    FontAwesomeIcon metadata = Icons.CORRECTED;
                    IconDrawable iconDrawable = new IconDrawable(context, metadata);
                    iconDrawable.applyTintList(ContextCompat.getColorStateList(context, R.color.progress_card_color));
                    drawable = iconDrawable;
                }

                // setCompoundDrawables uses each drawable's bounds, so drawables without a size
                // get their intrinsic size.
                if (drawable != null && drawable.getBounds().width() == 0 && drawable.getBounds().height() == 0) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                drawables[index] = drawable;
            }

            nameView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }

        int quantity = cursor.getInt(quantityColumn);

        CharSequence countText;
        LabelProvider labeler = quantityFormatter;
        if (labeler != null) {
            // Count text uses the label provider first, then the plural suffix, then the bare
            // locale-formatted number.
            countText = labeler.getLabel(quantity);
        } else if (pluralRes != 0) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(NumberFormat.getInstance().format(quantity)).append(" ");
            ssb.append(context.getResources().getQuantityText(pluralRes, quantity));
            countText = ssb;
        } else {
            countText = NumberFormat.getInstance().format(quantity);
        }
        countView.setText(countText);
    }

    @Override
    public Object getItem(int position) {
        // Moves the shared cursor; the returned row keeps that cursor, whose position changes on
        // later calls.
        Cursor cursor = getCursor();
        boolean saveMove = cursor.moveToPosition(position);
        if (saveMove) {
            CursorRow ret = new CursorRow();
            cursor.getLong(idColumn);

            String name = null;
            // With no name column, the name stays null.
            if (nameColumn != -1) {
                name = cursor.getString(nameColumn);
            }

            ret.name = name;
            ret.count = cursor.getInt(quantityColumn);
            ret.cursor = cursor;
            return ret;
        }
        // Positions the cursor cannot move to return null.
        return null;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = super.newView(context, cursor, parent);
        // The hint is applied only when a view is created, so later changes to hintText reach only
        // new views.
        if (!TextUtils.isEmpty(hintText)) {
            TextView nameView = (TextView) view.findViewById(android.R.id.text1);
            nameView.setHint(hintText);
        }
        return view;
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        if (cursor != null) {
            int columnIndex;

            columnIndex = cursor.getColumnIndexOrThrow(BaseColumns._ID);
            idColumn = columnIndex;

            int nameColumnPos;
            // Name is required unless a formatter is present; set the formatter before swapping so
            // the lookup is optional.
            if (nameFormatter == null) {
                nameColumnPos = cursor.getColumnIndexOrThrow("name");
            } else {
                nameColumnPos = cursor.getColumnIndex("name"); // optional
            }
            nameColumn = nameColumnPos;

            columnIndex = cursor.getColumnIndexOrThrow("quantity");
            quantityColumn = columnIndex;
        }
        return super.swapCursor(cursor);
    }

    public void setNameFormatter(CellTextFormatter nameFormatter) {
        this.nameFormatter = nameFormatter;
        // Rebinds only when a cursor is attached, since otherwise there are no rows.
        if (getCursor() != null) {
            notifyDataSetChanged();
        }
    }

    public void setPluralRes(int pluralRes) {
        this.pluralRes = pluralRes;
        if (getCursor() != null) {
            notifyDataSetChanged();
        }
    }
}
