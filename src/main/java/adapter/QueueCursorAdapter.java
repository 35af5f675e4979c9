/*
 * Shows queued actions from a cursor in a two-line row. The first line describes the action and
 * its quantity, with a correction marker; the second shows when it was queued, as one time or as a
 * range. swapCursor looks up and caches the five column indices that bindView and getItem read, so
 * both rely on a cursor having gone through swapCursor; until then every index is 0. getItem turns
 * a row into a DateRangeHolder for callers of the adapter.
 */
package adapter;

import app.databinding.text.DateFormatter;

import app.api.action.ApiActions;

import app.farm.util.JsonHelpers;

import app.icons2.IconDrawable;
import app.icons2.Icons;

import app.ui4.ClientUtils;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import java.util.Date;

public final class QueueCursorAdapter extends ResourceCursorAdapter {
    /**
     * bindView shows no marker when correctedQuantity equals this value.
     */
    public static final int UNSET = 0;
    /** The class's constant under the name the action summary source reads. */
    public static final int flags = UNSET;

    /**
     * Column indices cached by swapCursor; they keep their last values when a null cursor is
     * swapped in.
     */
    public int typeIndex;
    public int quantityIndex;
    public int correctedQuantityIndex;
    public int minQueuedAtIndex;
    public int maxQueuedAtIndex;

    public QueueCursorAdapter(final Context context, final int layout, final Cursor c, final int flags) {
        super(context, layout, c, flags);
    }

    /**
     * The views are looked up by the platform's text1 and text2 ids, so the row layout must
     * provide both.
     */
    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        final TextView typeTextView = (TextView) view.findViewById(android.R.id.text1);
        final TextView quantityTextView = (TextView) view.findViewById(android.R.id.text2);

        final String type = cursor.getString(typeIndex);
        final int quantity = cursor.getInt(quantityIndex);
        // Example: quantity 5 with correctedQuantity 0 shows no marker, 5 gives the first tint and
        // 3 the second. A corrected value of 0 always counts as unset.
        final int correctedQuantity = cursor.getInt(correctedQuantityIndex);

        // A null type clears the first line instead of asking ApiActions for a description.
        if(type != null) {
            typeTextView.setText(ApiActions.describeAction(quantity, context, type));
        } else {
            typeTextView.setText(null);
        }

        // The marker's tint depends on whether the corrected quantity matches the queued one.
        if(correctedQuantity == UNSET) {
            typeTextView.setCompoundDrawables(null, null, null, null);
        } else if(correctedQuantity == quantity) {
            final IconDrawable drawable = new IconDrawable(context, Icons.CORRECTION);
            ClientUtils.applyStyle(context, 2131165371, drawable, context, 2131100887);

            typeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            final IconDrawable drawable = new IconDrawable(context, Icons.CORRECTION);
            ClientUtils.applyStyle(context, 2131165371, drawable, context, 2131100884);

            typeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        final Date minQueuedAt = JsonHelpers.getDateFromCursor(cursor, minQueuedAtIndex);
        final Date maxQueuedAt = JsonHelpers.getDateFromCursor(cursor, maxQueuedAtIndex);

        // Both ends are needed; if either date is missing, the second line is cleared rather than
        // showing half a range.
        if(minQueuedAt == null || maxQueuedAt == null) {
            quantityTextView.setText(null);
        } else {
            final String minQueuedAtText = DateFormatter.formatDateWithFlags(context, minQueuedAt, true, 28);
            final String maxQueuedAtText = DateFormatter.formatDateWithFlags(context, maxQueuedAt, true, 28);

            // A range is shown only when the span exceeds 180000 ms (three minutes) and the two
            // formatted texts differ. Example: 10:00:00 to 10:02:00 is 120000 ms, so only the
            // start shows; 10:00 to 10:05 is 300000 ms and shows both if they format differently.
            if(maxQueuedAt.getTime() - minQueuedAt.getTime() > 180000L && !JsonHelpers.equalsNullSafe(minQueuedAtText,
                    maxQueuedAtText)) {
                final String queuedAtText = context.getString(2131888032,
                        minQueuedAtText, maxQueuedAtText);

                quantityTextView.setText(queuedAtText);
            } else {
                quantityTextView.setText(minQueuedAtText);
            }
        }
    }

    /**
     * Returns a new DateRangeHolder filled from the row, or null when the cursor cannot move to the
     * position.
     */
    @Override
    public Object getItem(final int position) {
        final Cursor cursor = getCursor();

        if(cursor.moveToPosition(position)) {
            final DateRangeHolder queueItem = new DateRangeHolder();

            // code receives the type column and sequence the quantity column; the corrected
            // quantity is not copied into the holder.
            queueItem.code = cursor.getString(typeIndex);
            queueItem.sequence = cursor.getInt(quantityIndex);
            queueItem.startDate = JsonHelpers.getDateFromCursor(cursor, minQueuedAtIndex);
            queueItem.endDate = JsonHelpers.getDateFromCursor(cursor, maxQueuedAtIndex);

            return queueItem;
        }

        return null;
    }

    @Override
    public Cursor swapCursor(final Cursor cursor) {
        // A missing column makes getColumnIndexOrThrow throw before super.swapCursor runs, so the
        // adapter keeps its old cursor. A null cursor skips the lookup and leaves the previous
        // indices.
        if(cursor != null) {
            typeIndex = cursor.getColumnIndexOrThrow("type");
            quantityIndex = cursor.getColumnIndexOrThrow("quantity");
            correctedQuantityIndex = cursor.getColumnIndexOrThrow("correctedQuantity");
            minQueuedAtIndex = cursor.getColumnIndexOrThrow("minQueuedAt");
            maxQueuedAtIndex = cursor.getColumnIndexOrThrow("maxQueuedAt");
        }

        return super.swapCursor(cursor);
    }
}
