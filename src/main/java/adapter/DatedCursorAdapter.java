/*
 * Lists pigs with a queued date in the platform's two-line item: the first line shows the pig's
 * styled name with a fixed leading icon and, for corrected entries, a trailing corrected icon; the
 * second line shows the date. newView styles each row view once, bindView fills it from one reused
 * Pig model, and swapCursor looks up the date and corrected columns that bindView reads.
 */
package adapter;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.databinding.text.DateFormatter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import app.model.Pig;
import app.ui4.ClientUtils;
import app.farm.util.JsonHelpers;

import java.util.Date;

/**
 * CursorAdapter to use with Dates on the view (by default: correction indicator and date)
 */
public final class DatedCursorAdapter extends ResourceCursorAdapter {
    public int dateColumn;
    public int correctedColumn;
    public final Pig pig;

    public DatedCursorAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2, null, 0);
        // One Pig instance is reused and overwritten by every bind.
        this.pig = new Pig();
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        TextView text1 = view.findViewById(android.R.id.text1);
        TextView text2 = view.findViewById(android.R.id.text2);

        pig.loadFromCursor(cursor);
        text1.setText(pig.getStyledName());

        // A null or false flag counts as not corrected.
        if (JsonHelpers.equalsNullSafe(JsonHelpers.getBooleanFromCursor(cursor, correctedColumn), Boolean.TRUE)) {
            // Index 0 is the left icon set in newView; it is kept while the right icon is set or
            // cleared.
            Drawable relationshipIcon = text1.getCompoundDrawables()[0];
            IconDrawable correctedIcon = new IconDrawable(context, Icons.CORRECTED);
            ClientUtils.applyStyle(context, 2131165371, correctedIcon, context, 2131100887);
            text1.setCompoundDrawablesWithIntrinsicBounds(relationshipIcon, null, correctedIcon, null);
        } else {
            Drawable relationshipIcon = text1.getCompoundDrawables()[0];
            // Clearing the right icon matters because views are recycled from corrected rows.
            text1.setCompoundDrawablesWithIntrinsicBounds(relationshipIcon, null, null, null);
        }

        Date queuedAt = JsonHelpers.getDateFromCursor(cursor, dateColumn);
        // A missing date leaves the second line empty.
        text2.setText(queuedAt != null ? DateFormatter.formatDateAdaptive(context, queuedAt, true) : null);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = super.newView(context, cursor, parent);

        TextView text1 = view.findViewById(android.R.id.text1);
        TextView text2 = view.findViewById(android.R.id.text2);

        text1.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(2131165362));
        text1.setHint(2131887887);
        FontAwesomeIcon iconType = Icons.MINUS;
        IconDrawable icon = androidx.lifecycle.e0_2.r(iconType, "metadata", context, iconType);
        ClientUtils.applyStyle(context, 2131165385, icon, context, 2131099956);
        text1.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        // Align the date with the text after the icon
        text2.setPadding(text1.getTotalPaddingLeft(), text2.getPaddingTop(),
                text2.getTotalPaddingRight(), text2.getPaddingBottom());

        return view;
    }

    @Override
    public final Cursor swapCursor(Cursor cursor) {
        if (cursor != null) {
            // Resolved before super.swapCursor, whose change notification can already lead to
            // bindView; a null cursor keeps the previous indexes.
            dateColumn = cursor.getColumnIndexOrThrow("apiActions_queuedAt");
            correctedColumn = cursor.getColumnIndexOrThrow("apiActions_corrected");
        }
        return super.swapCursor(cursor);
    }
}
