/*
 * Navigation directions for showing pigs, carrying one optional argument, the choice mode, in a
 * map. When the map lacks the argument, the bundle gets 2. Equality and hashing consider only
 * whether the argument is present and what its value is, since the action id is fixed.
 */
package app.ui4;

import android.os.Bundle;

import java.util.HashMap;

@SuppressWarnings("unused")
public final class ShowPigsAction implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap();

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Only the choice-mode key is copied into the bundle. Any other map entry is ignored.
        if (this.arguments.containsKey("nl.leeo.extra.CHOICE_MODE")) {
            result.putInt("nl.leeo.extra.CHOICE_MODE", (Integer) this.arguments.get("nl.leeo.extra.CHOICE_MODE"));
        } else {
            result.putInt("nl.leeo.extra.CHOICE_MODE", 2);
        }

        return result;
    }

    // Navigation action id
    @Override
    public int getActionId() {
        return 2131298492;
    }

    public int getChoiceMode() {
        // Unboxes the stored value, so calling this while the argument is absent throws a
        // NullPointerException. equals and hashCode check containsKey before calling it.
        return (Integer) this.arguments.get("nl.leeo.extra.CHOICE_MODE");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ShowPigsAction that = (ShowPigsAction) object;
            // Two instances are equal when both lack the argument, or when both hold it with the
            // same value.
            return this.arguments.containsKey("nl.leeo.extra.CHOICE_MODE") != that.arguments.containsKey("nl.leeo.extra.CHOICE_MODE") ? false : (!this.arguments.containsKey("nl.leeo.extra.CHOICE_MODE") || this.getChoiceMode() == that.getChoiceMode());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        byte result = 1;
        // For example, with no argument this gives 31 * 1 + 0 = 31, and the next line adds the
        // fixed action id to 31 * 31.
        int result2 = 31 * result + (this.arguments.containsKey("nl.leeo.extra.CHOICE_MODE") ? this.getChoiceMode() : 0);
        result2 = 31 * result2 + 2131298492;
        return result2;
    }

    @Override
    public String toString() {
        // Prints null for the argument when it is absent, rather than the default 2 used in the
        // bundle.
        return "ShowPigs(actionId=2131298492){nlLeeoExtraCHOICEMODE=" + this.arguments.get("nl.leeo.extra.CHOICE_MODE") + "}";
    }
}
