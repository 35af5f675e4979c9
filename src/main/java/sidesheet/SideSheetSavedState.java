/*
 * Saves the side sheet's X value across state restoration, writing it to the parcel after the
 * parent's saved state.
 */
package sidesheet;

import parcel.ServiceSetup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.sidesheet.SideSheetBehavior;

import viewstate.NestedSavedState;

public final class SideSheetSavedState extends NestedSavedState {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new ServiceSetup(14);
    public final int state;

    public SideSheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Must read in the same order that writeToParcel writes: the parent state first, then this
        // int.
        this.state = source.readInt();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.state);
    }

    public SideSheetSavedState(Parcelable superState, SideSheetBehavior sheet) {
        super(superState);
        this.state = sheet.X;
    }
}
