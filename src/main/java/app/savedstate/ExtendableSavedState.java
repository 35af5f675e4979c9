/*
 * Saved view state that carries, beside the superclass state, a map from string keys to Bundles in
 * states. writeToParcel writes the count, then all keys, then all bundles. The Parcel constructor
 * reads them back in that order and pairs them by index, so the two methods must change together.
 */
package app.savedstate;

import creator.ObservationFlagsRecord;

import state.SavedStateBase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import collection.Driver;

/**
 * {@link SavedStateBase} that also keeps a bundle per string key.
 */
public final class ExtendableSavedState extends SavedStateBase {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ObservationFlagsRecord(15);
    public final Driver states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new Driver(0);
    }

    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Both arrays are sized by the leading count, and key i pairs with bundle i; a count of
        // zero yields an empty map.
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] savedStates = new Bundle[size];
        in.readTypedArray(savedStates, Bundle.CREATOR);
        states = new Driver(size);
        for (int i = 0; i < size; i++) {
            states.put(keys[i], savedStates[i]);
        }
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
            + Integer.toHexString(System.identityHashCode(this))
            + " states="
            + states
            + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state is written first, so the Parcel constructor's super call consumes it
        // before reading the count.
        super.writeToParcel(dest, flags);
        Driver savedStates = states;
        int count = savedStates.size;
        dest.writeInt(count);
        String[] keys = new String[count];
        Bundle[] states = new Bundle[count];
        // Copies entries by index so keys[i] and states[i] stay paired; the local states array
        // shadows the field.
        for (int i = 0; i < count; i++) {
            keys[i] = (String) savedStates.keyAt(i);
            states[i] = (Bundle) savedStates.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }
}
