/*
 * Navigation directions for the action from pen selection to group creation. They carry one long
 * argument, penId, in a map and copy it into the Bundle that the navigation library hands to the
 * destination. equals, hashCode and toString all read that argument.
 */
package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import eu.renrinex.android.R;

import java.util.HashMap;

public final class OnPenSelectedAction2 implements NavDirections {
    public final HashMap args = new HashMap();

    @Override
    public final int getActionId() {
        return R.id.action_onPenSelected_to_onGroupCreated;
    }

    public final long getPenId() {
        return ((Long) this.args.get("penId")).longValue();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OnPenSelectedAction2 onPenSelectedAction2 = (OnPenSelectedAction2) obj;
        if (this.args.containsKey("penId") != onPenSelectedAction2.args.containsKey("penId") || getPenId() != onPenSelectedAction2.getPenId()) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        long penId = getPenId();
        // The long penId is folded into an int by XORing its high and low 32-bit halves, so
        // 0x100000002 gives 1 ^ 2 = 3.
        return androidx.lifecycle.e0_2.y(31, (int) (penId ^ (penId >>> 32)), 31, R.id.action_onPenSelected_to_onGroupCreated);
    }

    public final String toString() {
        return "OnPenSelected(actionId=" + R.id.action_onPenSelected_to_onGroupCreated + "){penId=" + getPenId() + "}";
    }

    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is written only when present, so a map without penId yields an empty bundle.
        if (this.args.containsKey("penId")) {
            bundle.putLong("penId", ((Long) this.args.get("penId")).longValue());
        }
        return bundle;
    }

    public OnPenSelectedAction2(long j2) {
        this.args.put("penId", Long.valueOf(j2));
    }
}
