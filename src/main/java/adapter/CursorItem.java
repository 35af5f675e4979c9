/*
 * Immutable snapshot of one list row: its id, name and quantity, plus the cursor it was read from.
 * Equality and hashing cover all four fields, comparing name and cursor null-safely. Two items
 * with identical values but different cursors are therefore unequal.
 */
package adapter;

import android.database.Cursor;

import java.util.Objects;

public final class CursorItem {

    /**
     * Die id.
     */
    public final long id;

    /**
     * Der name.
     */
    public final String name;

    /**
     * Die Quantity.
     */
    public final int quantity;

    /**
     * Cursor the row came from; it takes part in equals and hashCode, so it affects item identity.
     */
    public final Cursor cursor;

    public CursorItem(long id, String name, int quantity, Cursor cursor) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.cursor = cursor;
    }

    @Override
    public boolean equals(Object other) {
        boolean ret = false;
        if (this == other) {
            ret = true;
        } else if (other instanceof CursorItem) {
            CursorItem that = (CursorItem) other;
            ret = (this.id == that.id)
                    && Objects.equals(this.name, that.name)
                    && (this.quantity == that.quantity)
                    && Objects.equals(this.cursor, that.cursor)
                    ;
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves: id 1 gives 1, and id
        // 2^32 gives 1 as well.
        int result = (int) (this.id ^ (this.id >>> 32));
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + this.quantity;
        // A null cursor contributes 0.
        result = result * 31 + Objects.hashCode(this.cursor);
        return result;
    }

    @Override
    public String toString() {
        // The label starts with Item rather than the class name.
        StringBuilder sb = new StringBuilder("Item");
        sb.append("(");
        sb.append("id=").append(this.id);
        sb.append(", name=").append(this.name);
        sb.append(", quantity=").append(this.quantity);
        sb.append(", cursor=").append(this.cursor);
        sb.append(")");
        return sb.toString();
    }

}
