/*
 * Navigation directions that carry a single penId argument for a fixed action id. Two instances
 * are equal when both hold or both lack penId and the values match. The hash combines the pen id's
 * hash with the action id, and getArguments copies the map into a Bundle for the navigation
 * library.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public final class ShowPigsDirections implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap();

    public ShowPigsDirections(Long l) {
        // penId is stored even when null, so containsKey is true for every instance built by this
        // constructor.
        arguments.put("penId", l);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ShowPigsDirections showPigsDirections = (ShowPigsDirections) obj;
        if (this.arguments.containsKey("penId") != showPigsDirections.arguments.containsKey("penId")) {
            return false;
        }
        // A null pen id equals only another null pen id.
        return getPenId() != null ? getPenId().equals(showPigsDirections.getPenId()) : showPigsDirections.getPenId() == null;
    }

    @Override
    public final int getActionId() {
        return 2131298492;
    }

    public final Long getPenId() {
        return (Long) this.arguments.get("penId");
    }

    @Override
    public final int hashCode() {
        // A null penId contributes 0 to the hash.
        return androidx.lifecycle.e0_2.y(31, getPenId() != null ? getPenId().hashCode() : 0, 31, 2131298492);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("penId")) {
            Long l = (Long) hashMap.get("penId");
            // Long is not Parcelable, so a non-null id goes through putSerializable. A null id
            // takes the Parcelable branch, where casting null succeeds and null is stored.
            if (Parcelable.class.isAssignableFrom(Long.class) || l == null) {
                bundle.putParcelable("penId", (Parcelable) Parcelable.class.cast(l));
            } else if (Serializable.class.isAssignableFrom(Long.class)) {
                bundle.putSerializable("penId", (Serializable) Serializable.class.cast(l));
            } else {
                throw new UnsupportedOperationException(Long.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @Override
    public final String toString() {
        // For example, penId 42 gives ShowPigs(actionId=2131298492){penId=42}.
        return "ShowPigs(actionId=2131298492){penId=" + getPenId() + "}";
    }
}
