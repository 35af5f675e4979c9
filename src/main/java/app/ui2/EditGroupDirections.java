/*
 * Describes a navigation action with a fixed action id and one optional String argument, colorId,
 * which starts out absent because no constructor sets it. getArguments, equals, hashCode and
 * toString all read colorId through the arguments map.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

public final class EditGroupDirections implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap();

    @Override
    public final int getActionId() {
        return 2131297010;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap arguments = this.arguments;
        // colorId is always written to the bundle, as null when it was never put in the map.
        if (arguments.containsKey("colorId")) {
            bundle.putString("colorId", (String) arguments.get("colorId"));
        } else {
            bundle.putString("colorId", null);
        }
        return bundle;
    }

    public final String getColorId() {
        return (String) this.arguments.get("colorId");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EditGroupDirections editGroupDirections = (EditGroupDirections) obj;
        if (this.arguments.containsKey("colorId") != editGroupDirections.arguments.containsKey("colorId")) {
            return false;
        }
        // Null-safe comparison, so two absent or null colorIds count as equal.
        if (getColorId() != null) {
            if (!getColorId().equals(editGroupDirections.getColorId())) {
                return false;
            }
        } else if (editGroupDirections.getColorId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Passes 31, the colorId hash or 0 for null, 31 and the action id to e0_2.y; the same
        // constant appears in getActionId and toString.
        return androidx.lifecycle.e0_2.y(31, getColorId() != null ? getColorId().hashCode() : 0, 31, 2131297010);
    }

    @Override
    public final String toString() {
        return "EditGroup(actionId=2131297010){colorId=" + getColorId() + "}";
    }
}
