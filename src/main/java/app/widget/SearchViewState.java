/*
 * Saved view state holding the query text and an expanded flag, parcelled after the superclass
 * state.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.material.datepicker.w_2;

public final class SearchViewState
        extends View.BaseSavedState {

    public static final Parcelable.Creator<SearchViewState> CREATOR = new w_2(26);
    public String query;
    public boolean expanded;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The order is fixed: the flag as an int 1 or 0, then the query string, which may be null.
        out.writeInt(this.expanded ? 1 : 0);
        out.writeString(this.query);
    }

    public SearchViewState(Parcel parcel) {
        super(parcel);
    }

    public SearchViewState(Parcelable stateHolder) {
        super(stateHolder);
    }
}
