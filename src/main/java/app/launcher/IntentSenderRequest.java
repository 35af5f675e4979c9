/*
 * Parcelable request holding an IntentSender, an Intent and two integer flag fields, all fixed at
 * construction.
 */
package app.launcher;

import checks.Intrinsics;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.w_2;

public final class IntentSenderRequest implements Parcelable {
    public static final Creator<IntentSenderRequest> CREATOR = new w_2(3);
    public final IntentSender sender;
    public final Intent intent;
    public final int flagsValues;
    public final int flagsMask;

    public IntentSenderRequest(IntentSender intentSender, Intent intent, int flagsValues, int flagsMask) {
        this.sender = intentSender;
        this.intent = intent;
        this.flagsValues = flagsValues;
        this.flagsMask = flagsMask;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Fields are written as sender, intent, flagsValues, flagsMask, and whatever CREATOR reads
        // back must follow the same order.
        parcel.writeParcelable(this.sender, flags);
        parcel.writeParcelable(this.intent, flags);
        parcel.writeInt(this.flagsValues);
        parcel.writeInt(this.flagsMask);
    }
}
