/*
 * Navigation directions for the tailboard pig list. A single boolean argument is kept in a map and
 * packed into the Bundle that the navigation component passes to the destination. equals, hashCode
 * and toString all read that argument through getTailboard.
 */
package app.ui4;

import android.os.Bundle;

import java.util.HashMap;

public final class ShowTailboardPigsArgs implements androidx.navigation.NavDirections {
    /**
     * Holds the tailboard flag under the key tailboard. The no-argument constructor leaves the map
     * empty.
     */
    public final HashMap args;

    public ShowTailboardPigsArgs() {
        this.args = new HashMap();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __outBundle__ = new Bundle();
        if (this.args.containsKey("tailboard")) {
            boolean tailboard = ((Boolean) this.args.get("tailboard")).booleanValue();
            __outBundle__.putBoolean("tailboard", tailboard);
        } else {
            // With no stored value, the destination receives tailboard as true.
            __outBundle__.putBoolean("tailboard", true);
        }
        return __outBundle__;
    }

    @Override
    public int getActionId() {
        return 2131298514;
    }

    public boolean getTailboard() {
        return ((Boolean) this.args.get("tailboard")).booleanValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ShowTailboardPigsArgs that = (ShowTailboardPigsArgs) object;
        // Two instances are equal only when both hold the tailboard key or both lack it, and the
        // values match.
        if (this.args.containsKey("tailboard") != that.args.containsKey("tailboard") || getTailboard() != that.getTailboard()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i;
        int result = 1;
        // For tailboard true this gives (31 + 1) * 31 = 992, and false gives 961. The action id is
        // then added.
        result = ((result * 31) + (getTailboard() ? 1 : 0)) * 31;
        if (getActionId() != 0) {
            i = getActionId();
        } else {
            i = 0;
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "ShowTailboardPigs(actionId=" + getActionId() + "){tailboard=" + getTailboard() + "}";
    }
}
