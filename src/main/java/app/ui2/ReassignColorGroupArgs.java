/*
 * Carries the pig id for the navigation action that opens the reassign colour group destination.
 * It packs the id into a Bundle, and fromBundle reads it back. Equality and hashing depend only on
 * the id, since the action id is fixed.
 */
package app.ui2;

import android.os.Bundle;


import eu.renrinex.android.R;

import java.util.HashMap;

public final class ReassignColorGroupArgs implements androidx.navigation.NavDirections {
    /**
     * Holds pigId boxed as a Long, put there by the constructor.
     */
    public final HashMap arguments;

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // With the constructor's entry present, the id is written to the bundle as a long.
        if (arguments.containsKey("pigId")) {
            bundle.putLong("pigId", ((Long) arguments.get("pigId")).longValue());
        }
        return bundle;
    }

    /** The arguments as the reassign dialog reads them (its NavArgsLazy): the pig to move to another colour group. */
    public static ReassignColorGroupArgs fromBundle(Bundle bundle) {
        // Bundle.getLong returns 0 when pigId is absent, so a bundle without the key gives pig id
        // 0 rather than an error.
        return new ReassignColorGroupArgs(bundle.getLong("pigId"));
    }

    @Override
    public int getActionId() {
        return R.id.reassignColorGroup;
    }

    public long getPigId() {
        // Unboxing throws NullPointerException if the entry has been removed from the map.
        return ((Long) arguments.get("pigId")).longValue();
    }

    @Override
    public boolean equals(Object object) {
        boolean z = true;
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ReassignColorGroupArgs reassignColorGroupArgs = (ReassignColorGroupArgs) object;
        if (this.arguments.containsKey("pigId") != reassignColorGroupArgs.arguments.containsKey("pigId")) {
            return false;
        }
        if (getPigId() != reassignColorGroupArgs.getPigId()) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // The id is folded to an int by XOR-ing its high and low 32-bit halves: pigId 5 gives 5,
        // and pigId 4294967296 gives 1.
        return androidx.lifecycle.e0_2.y(31, (int) (getPigId() ^ getPigId() >>> 32), 31, R.id.reassignColorGroup);
    }

    @Override
    public String toString() {
        return "ReassignColorGroup(actionId=" + R.id.reassignColorGroup + "){pigId=" + getPigId() + "}";
    }

    public ReassignColorGroupArgs(long j) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("pigId", Long.valueOf(j));
    }
}
