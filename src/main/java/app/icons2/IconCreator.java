/*
 * Rebuilds FontAwesomeIcon objects from a Parcel and makes typed arrays for the Parcelable
 * framework.
 */
package app.icons2;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class IconCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel src) {
        Intrinsics.checkNotNullParameter(src, "src");
        String string = src.readString();
        // A null string here throws instead of building an icon with a null name.
        Intrinsics.checkNotNull(string);
        String string2 = src.readString();
        Intrinsics.checkNotNull(string2);
        // Arguments are evaluated left to right, so readInt runs after both strings, matching the
        // write order, while the constructor takes name, id, style.
        return new FontAwesomeIcon(string, src.readInt(), string2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new FontAwesomeIcon[size];
    }
}
