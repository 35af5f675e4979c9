/*
 * Rebuilds parcelled objects of one of five classes, picked by the kind fixed at construction.
 * createFromParcel and newArray switch on the same kinds, so a new kind must be added to both, or
 * its use throws IllegalStateException. For kinds 24 to 26, the saved-state constructor consumes
 * the start of the parcel, and the remaining fields are then read in write order.
 */
package com.google.android.material.datepicker;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import app.widget.DateViewSavedState;
import app.widget.GraphViewSavedState;
import app.widget.SearchViewState;

/**
 * Parcelable.Creator of several parcelable classes; the kind selects the class. Each case reads the
 * fields in the order the class's writeToParcel writes them.
 */
public final class w_2 implements Parcelable.Creator {
    /**
     * Only 2, 3, 24, 25 and 26 are handled; any other value throws on first use, not here.
     */
    public final int kind;

    public w_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 2:
                return new ActivityResult(parcel);
            case 3: {
                IntentSender sender = parcel.readParcelable(IntentSender.class.getClassLoader());
                Intent intent = parcel.readParcelable(Intent.class.getClassLoader());
                // The order is sender, intent, then the two flag ints; swapping reads would
                // misassign the values.
                int flagsValues = parcel.readInt();
                int flagsMask = parcel.readInt();
                return new IntentSenderRequest(sender, intent, flagsValues, flagsMask);
            }
            case 24: {
                DateViewSavedState state = new DateViewSavedState(parcel);
                // Booleans travel as ints, so any non-zero value reads as true; for example, 1
                // gives selected = true.
                state.selected = parcel.readInt() != 0;
                state.dateMillis = parcel.readLong();
                return state;
            }
            case 25: {
                GraphViewSavedState state = new GraphViewSavedState(parcel);
                state.scrollPosition = parcel.readInt();
                return state;
            }
            case 26: {
                SearchViewState state = new SearchViewState(parcel);
                state.expanded = parcel.readInt() != 0;
                // readString returns null when a null was written, so query may be null.
                state.query = parcel.readString();
                return state;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // The array type must match the kind's class, or typed array use fails.
        switch (kind) {
            case 2:
                return new ActivityResult[size];
            case 3:
                return new IntentSenderRequest[size];
            case 24:
                return new DateViewSavedState[size];
            case 25:
                return new GraphViewSavedState[size];
            case 26:
                return new SearchViewState[size];
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
