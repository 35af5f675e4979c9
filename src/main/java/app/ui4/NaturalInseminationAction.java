/*
 * Navigation directions for one fixed action with three optional arguments: showMultiread,
 * showManualEntry and readTagText. The map starts empty. getArguments fills any absent key with a
 * default: false, true, or a fixed resource id. The typed getters, hashCode, toString and the
 * value part of equals unbox the entries directly, so they need every key to be present.
 */
package app.ui4;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

public final class NaturalInseminationAction implements NavDirections {
    public final HashMap arguments = new HashMap<>();

    @Override
    public final int getActionId() {
        return 2131297629;
    }

    public final int getReadTagText() {
        return ((Integer) this.arguments.get("readTagText")).intValue();
    }

    public final boolean getShowManualEntry() {
        return ((Boolean) this.arguments.get("showManualEntry")).booleanValue();
    }

    public final boolean getShowMultiread() {
        return ((Boolean) this.arguments.get("showMultiread")).booleanValue();
    }

    @Override
    public final int hashCode() {
        // Builds the standard 31-multiplier chain over the three arguments and the action id. For
        // example, multiread true, manual entry false and readTagText 0 give ((32*31+0)*31+0)*31 =
        // 953312 before the action id is added.
        return (((((((getShowMultiread() ? 1 : 0) + 31) * 31) + (getShowManualEntry() ? 1 : 0)) * 31) + getReadTagText()) * 31) + 2131297629;
    }

    @Override
    public final String toString() {
        return "NavigationActionNaturalInsemination(actionId=2131297629){showMultiread=" + getShowMultiread() + ", showManualEntry=" + getShowManualEntry() + ", readTagText=" + getReadTagText() + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NaturalInseminationAction.class != obj.getClass()) {
            return false;
        }
        NaturalInseminationAction naturalInseminationAction = (NaturalInseminationAction) obj;
        HashMap hashMap = this.arguments;
        boolean containsKey = hashMap.containsKey("showMultiread");
        HashMap hashMap2 = naturalInseminationAction.arguments;
        // Presence is checked before value for each key, so a key that one map has and the other
        // lacks makes them unequal without reading any values.
        if (containsKey != hashMap2.containsKey("showMultiread") || getShowMultiread() != naturalInseminationAction.getShowMultiread() || hashMap.containsKey("showManualEntry") != hashMap2.containsKey("showManualEntry") || getShowManualEntry() != naturalInseminationAction.getShowManualEntry() || hashMap.containsKey("readTagText") != hashMap2.containsKey("readTagText") || getReadTagText() != naturalInseminationAction.getReadTagText()) {
            return false;
        }
        return true;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("showMultiread")) {
            bundle.putBoolean("showMultiread", ((Boolean) hashMap.get("showMultiread")).booleanValue());
        } else {
            bundle.putBoolean("showMultiread", false);
        }
        if (hashMap.containsKey("showManualEntry")) {
            bundle.putBoolean("showManualEntry", ((Boolean) hashMap.get("showManualEntry")).booleanValue());
        } else {
            bundle.putBoolean("showManualEntry", true);
        }
        if (hashMap.containsKey("readTagText")) {
            bundle.putInt("readTagText", ((Integer) hashMap.get("readTagText")).intValue());
        } else {
            bundle.putInt("readTagText", 2131887171);
        }
        return bundle;
    }
}
