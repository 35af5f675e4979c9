/*
 * Keeps a cursor of numeric rows together with the column its values come from, two display colors
 * and whether the user's unit setting is imperial. A DataSetObservable tells registered observers
 * each time the cursor is replaced. getValueAt reads one row's value by moving the shared cursor
 * to that row.
 */
package adapter;

import eu.renrinex.android.R;

import app.farm.util.JsonHelpers;
import app.ui4.PenReminderKind;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObservable;
import android.graphics.Color;

public final class CursorHolder {

    /**
     * Fixed to the weight column. swapCursor reads it, so it is assigned before the constructor's
     * first swap.
     */
    public final String valueColumnName;
    public final int dimColor;
    public final boolean imperial;
    public final DataSetObservable observable = new DataSetObservable();
    /**
     * The holder closes this cursor when another one replaces it.
     */
    public Cursor cursor;

    public int valueColumn;
    /**
     * Reset to -1 on every swap.
     */
    public int position;
    public int textColor = Color.BLACK;

    public double ratio;

    /** The group's average weight; GraphView dims the bars below it. */
    public double averageWeight;

    /** The column of the x-axis labels; -1 draws no labels. */
    public int xValueColumn = -1;

    public CursorHolder(Context context) {

        valueColumnName = "weight";
        // Starts empty: valueColumn and position are -1, getCount returns 0, and observers get
        // notified.
        swapCursor(null);
        textColor = context.getResources().getColor(R.color.focus_20perc);
        dimColor = context.getResources().getColor(R.color.gray);

        observable.notifyChanged();

        // get current unit
        imperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitOfMeasurement(context), "imperial");
    }

    /**
     * Both column lookups run before any field changes. A cursor without a weight or _id column
     * throws IllegalArgumentException, and the previous cursor stays in place and open.
     */
    public final void swapCursor(Cursor cursor) {
        Cursor oldCursor = this.cursor;
        int valueColumn = -1;
        if (cursor != null) {
            valueColumn = cursor.getColumnIndexOrThrow(valueColumnName);
            cursor.getColumnIndexOrThrow("_id");
        }
        this.cursor = cursor;
        this.position = -1;
        this.valueColumn = valueColumn;
        if (oldCursor != null) {
            // Closed only after the new cursor is installed, so no field still points at a closed
            // cursor.
            oldCursor.close();
        }
        observable.notifyChanged();
    }

    public final int getCount() {
        return this.cursor == null ? 0 : this.cursor.getCount();
    }

    /**
     * Moves the shared cursor, so anything else reading it afterwards starts from this row.
     */
    public final double getValueAt(int position) {
        if (this.cursor != null) {
            this.cursor.moveToPosition(position);
        }
        return this.cursor.getDouble(this.valueColumn);
    }
}
