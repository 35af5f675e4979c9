/*
 * Holds the navigation argument "workName", a required non-null string kept in a map. fromBundle
 * fills it from a Bundle and rejects a missing or null value. Equality, hashing and toString
 * depend only on that entry.
 */
package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;

public final class WorkErrorsFragmentArgs implements NavArgs {
    /**
     * Only "workName" is ever stored. A directly constructed instance has an empty map, so
     * getWorkName returns null.
     */
    public final HashMap arguments = new HashMap();

    public static WorkErrorsFragmentArgs fromBundle(Bundle bundle) {
        WorkErrorsFragmentArgs performableActionWorkerErrorsFragmentArgs = new WorkErrorsFragmentArgs();
        // A missing key and a present-but-null value each throw IllegalArgumentException, with
        // different messages.
        if (ViewUtils.hasArgument(bundle, WorkErrorsFragmentArgs.class, "workName")) {
            String string = bundle.getString("workName");
            if (string != null) {
                performableActionWorkerErrorsFragmentArgs.arguments.put("workName", string);
                return performableActionWorkerErrorsFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"workName\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"workName\" is missing and does not have an android:defaultValue");
    }

    public final String getWorkName() {
        return (String) arguments.get("workName");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            Class<?> cls2 = WorkErrorsFragmentArgs.class;
            // Requires the exact class, so objects of any other type are never equal.
            if (cls2 != cls) {
                return false;
            }
            WorkErrorsFragmentArgs performableActionWorkerErrorsFragmentArgs = (WorkErrorsFragmentArgs) obj;
            // Instances with and without the key are unequal even when both names read as null.
            if (this.arguments.containsKey("workName") != performableActionWorkerErrorsFragmentArgs.arguments.containsKey("workName")) {
                return false;
            }
            return getWorkName() == null ? performableActionWorkerErrorsFragmentArgs.getWorkName() == null : getWorkName().equals(performableActionWorkerErrorsFragmentArgs.getWorkName());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null name hashes to 31; for example, the name "a" (hash 97) gives 31 + 97 = 128.
        return 31 + (getWorkName() != null ? getWorkName().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PerformableActionWorkerErrorsFragmentArgs{workName=" + getWorkName() + "}";
    }
}
