/*
 * Extends a simple cursor adapter with one blank hint row, placed before the cursor rows when
 * atStart is true and after them otherwise. getCount adds the blank, getItemId gives it a
 * synthetic id with the sign bit and a few low bits set, and isBlankPosition recognizes a blank by
 * that id. getView and getDropDownView send blank positions to obtainView, which keeps a tagged
 * view showing only a hint, and shift other positions past any start blank before asking the
 * superclass. The cursor starts as null and is supplied later through changeCursorAndColumns,
 * which also refreshes the bound view ids.
 */
package adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class HeaderFooterCursorAdapter extends SimpleCursorAdapter
{
    public final Context context;
    /**
     * Hint resource ids for blanks before the cursor rows; null when the blank goes at the end.
     * The constructor makes exactly one of this and endBlanks non-null, with one entry.
     */
    public final int[] startBlanks;
    public final int[] endBlanks;
    /**
     * Target view ids of the column mapping; bindHints clears the text views among them.
     */
    public int[] viewIds;

    /**
     * Marks views built for blank rows, so they are reused only for blanks and never handed to the
     * superclass for cursor data.
     */
    public static final Object BLANK_TAG = new Object();

    public HeaderFooterCursorAdapter(Context context, int layout, String[] from, int[] to, int blankHint, boolean atStart)
    {
        // With no cursor the superclass counts zero rows, so getCount returns 1, just the blank.
        super(context, layout, null, from, to, 0);
        this.startBlanks = (atStart) ? new int[] { blankHint } : null;
        this.endBlanks = (atStart) ? null : new int[] { blankHint };

        if ((startBlanks != null) && (startBlanks.length > 255)) {
            throw new IllegalArgumentException("Starting blanks cannot contain more than 254 values");
        }

        if ((endBlanks != null) && (endBlanks.length > 255)) {
            throw new IllegalArgumentException("Ending blanks cannot contain more than 254 values");
        }

        this.context = context;
        this.viewIds = to;
    }

    /**
     * Clears the text views of a blank row and puts the blank's hint on the first one.
     *
     * @param view the blank row's view
     * @param position the position of the blank row
     */
    public void bindHints(View view, int position)
    {
        if (viewIds == null) {
            return;
        }

        // Every text view in viewIds is cleared, but only the first one found gets the hint.
        boolean set = false;

        for (int id : viewIds) {
            View v = view.findViewById(id);
            if (v instanceof TextView) {
                TextView tv = (TextView)v;
                tv.setText(null);
                if (!set) {
                    set = true;
                    int hint = 0;

                    if ((startBlanks != null) && (position < startBlanks.length)) {
                        hint = startBlanks[position];
                    } else if ((endBlanks != null) && (endBlanks.length > 0)) {
                        // End blanks take the last positions: with three cursor rows and one end
                        // blank, getCount is 4, startPoint is 3, and position 3 takes
                        // endBlanks[0].
                        int startPoint = getCount() - endBlanks.length;
                        if ((position >= startPoint) && (position < (startPoint + endBlanks.length))) {
                            hint = endBlanks[position - startPoint];
                        }
                    }

                    tv.setHint(hint);
                }
            }
        }
    }

    public final View obtainView(View convertView, ViewGroup parent, boolean dropdown, int position)
    {
        View view = convertView;

        // A recycled view is reused only if it was built as a blank; a cursor row's view is never
        // turned into one.
        if ((view == null) || (view.getTag() != BLANK_TAG)) {
            Context context = this.context;
            // Inflated without a cursor, since blank rows have no data to bind.
            view = (dropdown) ? newDropDownView(context, null, parent) : newView(context, null, parent);
            view.setTag(BLANK_TAG);
        }

        bindHints(view, position);
        return view;
    }

    public final boolean isBlankPosition(int position)
    {
        long itemId = getItemId(position);

        // Ids with only the sign bit plus bits within the low 16 set are taken as blanks, which
        // matches the ids getItemId builds for both kinds of blank.
        if ((itemId < 0) && ((itemId & ~0x0000000000FFFFL) == 0x8000000000000000L)) {
            return true;
        }

        return false;
    }


    @Override
    public final void changeCursorAndColumns(Cursor cursor, String[] from, int[] to)
    {
        super.changeCursorAndColumns(cursor, from, to);
        // Kept in step so bindHints clears and hints the views of the new mapping.
        viewIds = to;
    }

    @Override
    public final int getCount()
    {
        int count = super.getCount();
        if (startBlanks != null) {
            count += startBlanks.length;
        }

        if (endBlanks != null) {
            count += endBlanks.length;
        }

        return count;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        if (isBlankPosition(position)) {
            return obtainView(convertView, parent, true, position);
        }

        // A blank's recycled view is dropped so the superclass inflates a fresh one instead of
        // binding cursor data into a view tagged as blank.
        convertView = (convertView == null) || (convertView.getTag() != BLANK_TAG) ? convertView : null;
        if (startBlanks != null) {
            // Adapter positions count the start blank and cursor positions do not: with a start
            // blank, adapter position 2 is cursor row 1.
            position -= startBlanks.length;
        }
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public final Object getItem(int position)
    {
        if (isBlankPosition(position)) {
            return null;
        }

        if (startBlanks != null) {
            position -= startBlanks.length;
        }
        return super.getItem(position);
    }

    @Override
    public final long getItemId(int position)
    {
        int offset = 0;
        int blankType = 0;

        if ((startBlanks != null) && (position >= 0) && (position < startBlanks.length)) {
            // Offsets start at 1, giving ids 0x8000000000000001, 0x8000000000000002 and so on for
            // start blanks.
            offset = position + 1;
            blankType = 1;
        } else if ((endBlanks != null) && (endBlanks.length > 0)) {
            int startPoint = getCount() - endBlanks.length;
            if ((position >= startPoint) && (position < (startPoint + endBlanks.length))) {
                offset = position - startPoint + 1;
                blankType = 2;
            }
        }

        if (blankType == 1) {
            return 0x8000000000000000L | offset;
        }

        if (blankType == 2) {
            // End-blank offsets are shifted left by two, so they set different low bits than start
            // blanks: the first end blank gets 0x8000000000000004.
            return 0x8000000000000000L | (((long)offset) << 2);
        }

        if (startBlanks != null) {
            position -= startBlanks.length;
        }

        // Non-blank positions use the cursor row's own id after the shift past any start blank.
        return super.getItemId(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        if (isBlankPosition(position)) {
            return obtainView(convertView, parent, false, position);
        }

        convertView = (convertView == null) || (convertView.getTag() != BLANK_TAG) ? convertView : null;
        if (startBlanks != null) {
            position -= startBlanks.length;
        }
        return super.getView(position, convertView, parent);
    }
}
