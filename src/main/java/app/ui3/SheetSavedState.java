/*
 * Saves a sheet's expanded, fit-to-contents, state, half-expanded ratio and hideable values in a
 * Parcel, after the superclass's own state. A Parcel is read by position, so the constructor must
 * read in exactly the order writeToParcel writes; any reordering shifts every later value.
 */
package app.ui3;

import app.parcel.ParcelCreator;
import app.state.ParcelState;

import android.os.Parcel;
import android.os.Parcelable;

public final class SheetSavedState extends ParcelState {
    public static final Parcelable.Creator<SheetSavedState> CREATOR =
            new ParcelCreator(4);
    public final boolean expanded;
    public final boolean fitToContents;
    public final float halfExpandedRatio;
    public final boolean hideable;
    public final int state;

    public SheetSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // Each boolean travels as one byte, written as 1 or 0, and any nonzero byte reads back as
        // true.
        expanded = parcel.readByte() != 0;
        fitToContents = parcel.readByte() != 0;
        state = parcel.readInt();
        halfExpandedRatio = parcel.readFloat();
        hideable = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte((byte) (expanded ? 1 : 0));
        parcel.writeByte((byte) (fitToContents ? 1 : 0));
        parcel.writeInt(state);
        parcel.writeFloat(halfExpandedRatio);
        parcel.writeByte((byte) (hideable ? 1 : 0));
    }
}
