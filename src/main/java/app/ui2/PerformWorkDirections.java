/*
 * Navigation directions for the action_perform action, carrying one required String argument,
 * workName, which getArguments copies into a Bundle. equals and hashCode compare the work name and
 * action id, so two instances for the same name are interchangeable as keys.
 */
package app.ui2;

import eu.renrinex.android.R;

import android.os.Bundle;

import java.util.HashMap;

public final class PerformWorkDirections implements androidx.navigation.NavDirections {
    public final HashMap arguments;

    public PerformWorkDirections(String workName) {
        this.arguments = new HashMap();
        // A null workName is rejected before it is stored, so getWorkName never returns null for
        // objects built here.
        if (workName == null) {
            throw new IllegalArgumentException("Argument \"workName\" is marked as non-null but was passed a null value.");
        }
        arguments.put("workName", workName);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        // The key is present on every object built by the constructor; the check only guards the
        // copy.
        if (arguments.containsKey("workName")) {
            String workName = (String) arguments.get("workName");
            __result.putString("workName", workName);
        }
        return __result;
    }

    @Override
    public final int getActionId() {
        return R.id.action_perform;
    }

    @SuppressWarnings("unchecked")
    public final String getWorkName() {
        return (String) arguments.get("workName");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        PerformWorkDirections that = (PerformWorkDirections) object;
        if (arguments.containsKey("workName") != that.arguments.containsKey("workName")) {
            return false;
        }
        // Null-aware comparison of workName, followed by the action id, which is the same constant
        // for every instance.
        if (getWorkName() != null ? !getWorkName().equals(that.getWorkName()) : that.getWorkName() != null) {
            return false;
        }
        return getActionId() == that.getActionId();
    }

    @Override
    public final int hashCode() {
        int __result = 1;
        // With name hash h and action id a the result is 31*(31*1 + h) + a = 961 + 31h + a; a null
        // name uses h = 0.
        __result = 31 * __result + (getWorkName() != null ? getWorkName().hashCode() : 0);
        __result = 31 * __result + getActionId();
        return __result;
    }

    @Override
    public final String toString() {
        // For workName x this gives Perform(actionId=<id>){workName=x}.
        return "Perform(actionId=" + getActionId() + "){"
                + "workName=" + getWorkName() + "}";
    }
}
