/*
 * Stores the navigation arguments in a map when it is built and copies them into a Bundle when
 * getArguments is called. The destination id is fixed. equals compares only the maps, so two
 * directions with the same values are equal.
 */
package app.ui2;

import android.os.Bundle;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import java.util.HashMap;
import java.util.Objects;

/**
 * Navigation to the balance move screen (BalanceMovePigSelectionFragment), carrying the arguments
 * its BalanceMovePigSelectionFragmentArgs reads: "pigSelection" (non-null), "toPenId", and the
 * optional "fromPenId" and "fromRoomId".
 */
public final class BalanceMoveDirections implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap<>();

    public BalanceMoveDirections(PigSelection pigSelection, Long fromPenId, Long fromRoomId, long toPenId) {
        // Only pigSelection is checked; both source ids are boxed Longs and may be null.
        if (pigSelection == null) {
            throw new IllegalArgumentException("Argument \"pigSelection\" is marked as non-null but was passed a null value.");
        }
        arguments.put("pigSelection", pigSelection);
        // A null id is still put under its key, so the key is present and getArguments writes an
        // explicit null.
        arguments.put("fromPenId", fromPenId);
        arguments.put("fromRoomId", fromRoomId);
        arguments.put("toPenId", toPenId);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("pigSelection", (PigSelection) arguments.get("pigSelection"));
        // putSerializable is used because a nullable Long has no primitive form; putLong would
        // fail to unbox null.
        bundle.putSerializable("fromPenId", (Long) arguments.get("fromPenId"));
        bundle.putSerializable("fromRoomId", (Long) arguments.get("fromRoomId"));
        // The value was boxed from the constructor's primitive long, so unboxing here cannot meet
        // null.
        bundle.putLong("toPenId", (Long) arguments.get("toPenId"));
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.balanceMovePigSelectionFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BalanceMoveDirections.class != obj.getClass()) {
            return false;
        }
        return arguments.equals(((BalanceMoveDirections) obj).arguments);
    }

    @Override
    public final int hashCode() {
        // Adding the constant action id keeps hashCode consistent with equals, which compares only
        // the maps.
        return Objects.hash(arguments, getActionId());
    }

    @Override
    public final String toString() {
        return "BalanceMovePigSelection(actionId=" + getActionId() + "){" + arguments + "}";
    }
}
