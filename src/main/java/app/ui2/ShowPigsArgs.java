/*
 * Navigation direction for the show-pigs action with optional penId and roomId Long values. They
 * are kept in one map that is reachable under two field names. getArguments always writes both
 * keys. equals, hashCode and toString read the values through the getters.
 */
package app.ui2;

import eu.renrinex.android.R;

public final class ShowPigsArgs implements androidx.navigation.NavDirections {
    /**
     * Starts empty, and no constructor fills it. Keys exist only once other code puts them through
     * this map or its alias.
     */
    public final java.util.HashMap values = new java.util.HashMap();
    /** values under the name the pen click listener fills. */
    public final java.util.HashMap arguments = values;

    @Override
    public final android.os.Bundle getArguments() {
        android.os.Bundle bundle = new android.os.Bundle();
        if (this.values.containsKey("penId")) {
            java.lang.Long penId = (java.lang.Long) this.values.get("penId");
            // java.lang.Long implements Serializable but not Parcelable. So a non-null id is
            // written with putSerializable, and only a null one goes through putParcelable.
            if (android.os.Parcelable.class.isAssignableFrom(java.lang.Long.class) || penId == null) {
                bundle.putParcelable("penId", (android.os.Parcelable) android.os.Parcelable.class.cast(penId));
            } else if (java.io.Serializable.class.isAssignableFrom(java.lang.Long.class)) {
                bundle.putSerializable("penId", (java.io.Serializable) java.io.Serializable.class.cast(penId));
            } else {
                throw new UnsupportedOperationException(java.lang.Long.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            // An absent key is still written, with null. The receiver sees the same thing as a key
            // stored as null.
            bundle.putSerializable("penId", null);
        }
        if (this.values.containsKey("roomId")) {
            java.lang.Long roomId = (java.lang.Long) this.values.get("roomId");
            if (android.os.Parcelable.class.isAssignableFrom(java.lang.Long.class) || roomId == null) {
                bundle.putParcelable("roomId", (android.os.Parcelable) android.os.Parcelable.class.cast(roomId));
            } else if (java.io.Serializable.class.isAssignableFrom(java.lang.Long.class)) {
                bundle.putSerializable("roomId", (java.io.Serializable) java.io.Serializable.class.cast(roomId));
            } else {
                throw new UnsupportedOperationException(java.lang.Long.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            bundle.putSerializable("roomId", null);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_showPigs;
    }

    public final java.lang.Long getPenId() {
        return (java.lang.Long) this.values.get("penId");
    }

    public final java.lang.Long getRoomId() {
        return (java.lang.Long) this.values.get("roomId");
    }

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        app.ui2.ShowPigsArgs showPigsArgs = (app.ui2.ShowPigsArgs) obj;
        // Unlike the bundle, equals treats an absent key and a key holding null as different.
        if (this.values.containsKey("penId") != showPigsArgs.values.containsKey("penId")) {
            return false;
        }
        if (getPenId() == null ? showPigsArgs.getPenId() == null : getPenId().equals(showPigsArgs.getPenId())) {
            if (this.values.containsKey("roomId") != showPigsArgs.values.containsKey("roomId")) {
                return false;
            }
            // Long.equals compares values, and null matches only null.
            return getRoomId() == null ? showPigsArgs.getRoomId() == null : getRoomId().equals(showPigsArgs.getRoomId());
        }
        return false;
    }

    public final int hashCode() {
        // Null ids count as 0. The pen part enters as (penHash + 31) * 31.
        return androidx.lifecycle.e0_2.y(((getPenId() != null ? getPenId().hashCode() : 0) + 31) * 31,
                getRoomId() != null ? getRoomId().hashCode() : 0, 31, R.id.action_showPigs);
    }

    public final java.lang.String toString() {
        return "ShowPigs(actionId=2131298492){penId=" + getPenId() + ", roomId=" + getRoomId() + "}";
    }
}
