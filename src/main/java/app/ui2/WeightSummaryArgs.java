/*
 * Carries an optional daySummary flag for the WeightSummary navigation action, with bundle
 * conversion and value-based equals, hashCode and toString.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Navigation directions for the WeightSummary action.
 */
public final class WeightSummaryArgs implements androidx.navigation.NavDirections {
    public final HashMap args = new HashMap();

    @Override
    public int getActionId() {
        return 2131299031;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.args.containsKey("daySummary")) {
            boolean _daySummary = (boolean) this.args.get("daySummary");
            __result.putBoolean("daySummary", _daySummary);
        } else {
            // An unset flag is still written to the bundle, as false.
            __result.putBoolean("daySummary", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getDaySummary() {
        // A missing daySummary reads as false, matching getArguments.
        return Boolean.TRUE.equals(this.args.get("daySummary"));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WeightSummaryArgs that = (WeightSummaryArgs) object;
        // An unset flag and one set to false read the same, so presence is compared first to keep
        // the two unequal.
        if (this.args.containsKey("daySummary") != that.args.containsKey("daySummary")) {
            return false;
        }
        return getDaySummary() == that.getDaySummary();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For daySummary true this gives 31 + 1 = 32, and the next line gives 32 × 31 plus the
        // action id.
        result = 31 * result + (getDaySummary() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder __result = new StringBuilder("WeightSummary(actionId=");
        __result.append(getActionId());
        __result.append("){");
        __result.append("daySummary=");
        // Example output: WeightSummary(actionId=N){daySummary=true}, with N from getActionId.
        __result.append(getDaySummary());
        __result.append("}");
        return __result.toString();
    }
}
