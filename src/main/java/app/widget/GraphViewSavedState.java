/*
 * Saved view state holding a scroll position, parcelled after the superclass state and shown by
 * toString together with its identity hash.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.databinding.adapters.ViewUtils;

import com.google.android.material.datepicker.w_2;

public final class GraphViewSavedState
        extends View.BaseSavedState {

    public static final Parcelable.Creator<GraphViewSavedState> CREATOR = new w_2(25);
    public int scrollPosition;

    @Override
    public String toString() {
        // The text begins with "GraphView.SavedState{", then the identity hash in hex and "
        // scrollPosition="; appendField receives the position and the closing brace.
        return ViewUtils.appendField(
                new StringBuilder()
                        .append("GraphView.SavedState{")
                        .append(Integer.toHexString(System.identityHashCode(this)))
                        .append(" scrollPosition="),
                scrollPosition,
                "}");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.scrollPosition);
    }

    public GraphViewSavedState(Parcel parcel) {
        super(parcel);
    }

    public GraphViewSavedState(Parcelable stateHolder) {
        super(stateHolder);
    }
}
