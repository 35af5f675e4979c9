/*
 * Carries an activity's result code and its Intent, which may be null, across a Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package app.launcher;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.w_2;

public final class ActivityResult implements Parcelable {
    public static final Creator<ActivityResult> CREATOR = new w_2(2);
    public final int resultCode;
    public final Intent data;

    public ActivityResult(Intent data, int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public ActivityResult(Parcel parcel) {
        this.resultCode = parcel.readInt();
        // A leading int of 0 means no Intent was written; any other value means an Intent follows
        // in the parcel.
        this.data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }

    public final int describeContents() {
        return 0;
    }

    public final String toString() {
        // -1 prints as RESULT_OK and 0 as RESULT_CANCELED. Any other code prints as its digits, so
        // 5 gives resultCode=5.
        return "ActivityResult{resultCode=" + (this.resultCode != -1 ? this.resultCode != 0 ? String.valueOf(this.resultCode) : "RESULT_CANCELED" : "RESULT_OK") + ", data=" + this.data + '}';
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.resultCode);
        // This presence flag lets a null Intent round-trip, and it must match the check in the
        // Parcel constructor.
        parcel.writeInt(this.data == null ? 0 : 1);
        if (this.data != null) {
            this.data.writeToParcel(parcel, flags);
        }
    }
}
