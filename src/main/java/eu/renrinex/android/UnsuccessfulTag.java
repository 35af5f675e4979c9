/*
 * Pairs an RFID tag with a reason string and lets the pair travel in a Parcel. The tag is written
 * as its string value and rebuilt through ReaderRegistry.createTagFromString, and the reason
 * follows it. Equality and hash code depend on the tag alone, so two entries for the same tag with
 * different reasons count as equal.
 */
package eu.renrinex.android;

import app.renvotro.RfidTag;
import app.renvotro.ReaderRegistry;

import app.farm.util.JsonHelpers;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui4.ParcelCreatorFactory;

public class UnsuccessfulTag implements Parcelable {
    private final RfidTag mTag;
    private final String mReason;

    public UnsuccessfulTag(RfidTag tag, String reason) {
        mTag = tag;
        mReason = reason;
    }

    /**
     * Reads the two strings in the order writeToParcel writes them: tag value first, then reason.
     */
    private UnsuccessfulTag(Parcel in) {
        mTag = ReaderRegistry.createTagFromString(in.readString());
        mReason = in.readString();
    }

    /**
     * Public entry point for parcel reading; the int argument plays no part.
     */
    public UnsuccessfulTag(Parcel in, int ignored) {
        this(in);
    }

    @Override
    public boolean equals(Object obj) {
        // The reason is not compared, and two null tags compare equal.
        return obj instanceof UnsuccessfulTag && JsonHelpers.equalsNullSafe(mTag, ((UnsuccessfulTag)obj).mTag);
    }

    public String getReason() {
        return mReason;
    }

    public RfidTag getTag() {
        return mTag;
    }

    @Override
    public int hashCode() {
        return mTag.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the private constructor's read order; swapping these two writes
        // would rebuild the tag from the reason text.
        dest.writeString(mTag.getValue());
        dest.writeString(mReason);
    }

    public static final Creator<UnsuccessfulTag> CREATOR = new ParcelCreatorFactory(2);
}
