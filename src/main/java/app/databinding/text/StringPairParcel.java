/*
 * Parcelable pair of strings. writeToParcel puts both fields, under ids 1 and 2, inside a
 * ParcelWriter object header, and the creator is an IndexedCreator built with 24.
 */
package app.databinding.text;

import android.os.Parcel;
import android.os.Parcelable;

import app.exception.ParcelBase;

public final class StringPairParcel extends ParcelBase {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new IndexedCreator(24);
    public final String firstValue;
    public final String secondValue;

    public StringPairParcel(String firstValue, String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // The value from beginObjectHeader must reach finishObjectHeader, so every field write has
        // to stay between the two calls.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.firstValue);
        ParcelWriter.writeString(dest, 2, this.secondValue);
        ParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }
}
