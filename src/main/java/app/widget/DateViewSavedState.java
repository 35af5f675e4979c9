/*
 * Saved view state holding a date as milliseconds and a selected flag, parcelled after the
 * superclass state.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.material.datepicker.w_2;

public final class DateViewSavedState
        extends View.BaseSavedState {

    public static final Parcelable.Creator<DateViewSavedState> CREATOR = new w_2(24);

    public long dateMillis;
    public boolean selected;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order is fixed: the flag as an int 1 or 0, then the millis, and reading must follow
        // the same order.
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeLong(dateMillis);
    }

    public DateViewSavedState(Parcel parcel) {
        super(parcel);
    }

    public DateViewSavedState(Parcelable stateHolder) {
        super(stateHolder);
    }
}
