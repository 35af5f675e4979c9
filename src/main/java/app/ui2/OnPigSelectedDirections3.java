/*
 * Navigation directions for the on-pig-selected action, carrying one pigId argument that the only
 * constructor always sets and that is copied into the Bundle as a long. Equality uses the pig id,
 * and hashing uses both the pig id and the action id, so two instances with the same id compare
 * equal.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

import eu.renrinex.android.R;

public final class OnPigSelectedDirections3 implements androidx.navigation.NavDirections {

    public final HashMap arguments;

    @Override
    public int getActionId() {
        return R.id.action_on_pig_selected;
    }

    public OnPigSelectedDirections3(long pigId) {
        this.arguments = new HashMap<>();
        this.arguments.put("pigId", pigId);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("pigId")) {
            // The value was stored boxed by put, so casting back to Long and unboxing gives the
            // same number.
            long pigId = (Long) this.arguments.get("pigId");
            bundle.putLong("pigId", pigId);
        }

        return bundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            OnPigSelectedDirections3 other = (OnPigSelectedDirections3) object;
            if (this.arguments.containsKey("pigId") != other.arguments.containsKey("pigId")) {
                return false;
            } else {
                return this.getPigId() != other.getPigId() ? false : true;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The long id is folded into an int by xoring its two halves, so pigId 0x100000002 gives 2
        // ^ 1 = 3.
        return androidx.lifecycle.e0_2.y(31, (int) (this.getPigId() ^ this.getPigId() >>> 32), 31, R.id.action_on_pig_selected);
    }

    public long getPigId() {
        return (Long) this.arguments.get("pigId");
    }

    @Override
    public String toString() {
        return "OnPigSelected(actionId=" + this.getActionId() + "){" + "pigId=" + this.getPigId() + "}";
    }
}
