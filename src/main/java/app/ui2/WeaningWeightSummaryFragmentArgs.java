/*
 * Holds one navigation argument, the boolean daySummary, read from a Bundle with false as the
 * default. equals, hashCode and toString all work from that single value.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import androidx.navigation.NavArgs;

public final class WeaningWeightSummaryFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static WeaningWeightSummaryFragmentArgs fromBundle(Bundle bundle) {
        WeaningWeightSummaryFragmentArgs __result = new WeaningWeightSummaryFragmentArgs();
        // A missing key stores FALSE, so every instance from fromBundle holds the key.
        if (ViewUtils.hasArgument(bundle, WeaningWeightSummaryFragmentArgs.class, "daySummary")) {
            __result.arguments.put("daySummary", Boolean.valueOf(bundle.getBoolean("daySummary")));
        } else {
            __result.arguments.put("daySummary", Boolean.FALSE);
        }
        return __result;
    }

    /**
     * Requires the key to be present, which fromBundle guarantees.
     */
    public final boolean isDaySummary() {
        return ((Boolean) this.arguments.get("daySummary")).booleanValue();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || WeaningWeightSummaryFragmentArgs.class != object.getClass()) {
            return false;
        }
        WeaningWeightSummaryFragmentArgs that = (WeaningWeightSummaryFragmentArgs) object;
        // Both the presence of the key and its value must match.
        if (this.arguments.containsKey("daySummary") != that.arguments.containsKey("daySummary") || isDaySummary() != that.isDaySummary()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Gives 32 for true and 31 for false.
        return (isDaySummary() ? 1 : 0) + 31;
    }

    @Override
    public final String toString() {
        return "WeaningWeightSummaryFragmentArgs{daySummary=" + isDaySummary() + "}";
    }
}
