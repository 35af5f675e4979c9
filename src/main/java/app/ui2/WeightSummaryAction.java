/*
 * Navigation directions for a fixed action id that carry a boolean daySummary, which defaults to
 * true when it was never put.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

public final class WeightSummaryAction implements androidx.navigation.NavDirections {
    /**
     * Maps argument names to values. daySummary must be a Boolean when it is present.
     */
    public final HashMap arguments = new HashMap<>();

    @Override
    public final int getActionId() {
        return 2131299031;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("daySummary")) {
            bundle.putBoolean("daySummary", ((Boolean) this.arguments.get("daySummary")).booleanValue());
        } else {
            // When the key is absent, the Bundle gets true.
            bundle.putBoolean("daySummary", true);
        }
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WeightSummaryAction weightSummaryAction = (WeightSummaryAction) obj;
        // Two instances are unequal when only one of them has the key, even if both read as true.
        return this.arguments.containsKey("daySummary") == weightSummaryAction.arguments.containsKey("daySummary") && isDaySummary() == weightSummaryAction.isDaySummary();
    }

    public final int hashCode() {
        // For example, daySummary true gives (1 + 31) * 31 = 992, plus the action id.
        return (((isDaySummary() ? 1 : 0) + 31) * 31) + 2131299031;
    }

    /**
     * A missing "daySummary" reads as true, matching getArguments.
     */
    public final boolean isDaySummary() {
        // Any stored value other than Boolean.FALSE, null included, reads as true.
        return !Boolean.FALSE.equals(this.arguments.get("daySummary"));
    }

    public final String toString() {
        return "WeightSummary(actionId=2131299031){daySummary=" + isDaySummary() + "}";
    }
}
