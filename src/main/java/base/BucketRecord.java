package base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bucket of feed weighed during a feed registration: its name (null for an automatic name)
 * and the weight it held. Kept in the activity's saved state, hence parcelable.
 */
public final class BucketRecord implements Parcelable {
    public static final Parcelable.Creator<BucketRecord> CREATOR = new Parcelable.Creator<BucketRecord>() {
        @Override
        public BucketRecord createFromParcel(Parcel in) {
            BucketRecord bucket = new BucketRecord();
            bucket.name = in.readString();
            bucket.weight = in.readInt();
            return bucket;
        }

        @Override
        public BucketRecord[] newArray(int size) {
            return new BucketRecord[size];
        }
    };

    public String name;
    public int weight;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(weight);
    }
}
