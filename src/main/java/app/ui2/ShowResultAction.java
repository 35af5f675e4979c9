/*
 * Navigation directions for an action whose pigId argument may be missing or null. Nothing in the
 * class writes to the argument map, which starts empty, so serialization, equality and hashing
 * each cover an absent key as well as a null value.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public final class ShowResultAction implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap<>();

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("pigId")) {
            Long l = (Long) this.arguments.get("pigId");
            // Since Long is Serializable but not Parcelable, a non-null id such as 7 goes through
            // putSerializable. A null id takes this branch and is stored as a null parcelable.
            if (Parcelable.class.isAssignableFrom(Long.class) || l == null) {
                bundle.putParcelable("pigId", (Parcelable) Parcelable.class.cast(l));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("pigId", (Serializable) Serializable.class.cast(l));
            } else {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // With no key at all, the Bundle still gets pigId set to null.
            bundle.putSerializable("pigId", null);
        }
        return bundle;
    }

    public int getActionId() {
        return 2131298513;
    }

    public Long getPigId() {
        return (Long) this.arguments.get("pigId");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ShowResultAction showResultAction = (ShowResultAction) obj;
        if (this.arguments.containsKey("pigId") != showResultAction.arguments.containsKey("pigId")) {
            return false;
        }
        return getPigId() != null ? getPigId().equals(showResultAction.getPigId()) : showResultAction.getPigId() == null;
    }

    public int hashCode() {
        // A null id adds 0 to the hash, so an absent key and a null entry hash alike while equals
        // tells them apart.
        return androidx.lifecycle.e0_2.y(31, getPigId() != null ? getPigId().hashCode() : 0, 31, 2131298513);
    }

    public String toString() {
        return "ShowResult(actionId=2131298513){pigId=" + getPigId() + "}";
    }
}
