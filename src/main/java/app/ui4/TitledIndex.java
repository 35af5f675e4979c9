package app.ui4;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A title with its position in a list, kept across recreation as a Parcelable.
 */
public final class TitledIndex implements Parcelable {
    public String title;
    public int index;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match ParcelCreatorFactory: title first, then index.
        dest.writeString(title);
        dest.writeInt(index);
    }

    public static final Creator<TitledIndex> CREATOR = new ParcelCreatorFactory(0);
}
