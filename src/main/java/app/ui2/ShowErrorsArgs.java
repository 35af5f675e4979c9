/*
 * Navigation directions for the ShowErrors action, carrying one required string argument,
 * workName. The constructor refuses null, so workName is always present once the object exists.
 * getArguments copies it into a Bundle for the navigation call. equals compares the key's presence
 * and the string value, and hashCode folds the string's hash together with the action id.
 */
package app.ui2;

import android.os.Bundle;

import eu.renrinex.android.R;

import java.util.HashMap;

public final class ShowErrorsArgs implements androidx.navigation.NavDirections {
    /**
     * Holds the navigation arguments by name; the constructor puts workName in it.
     */
    public final HashMap values = new HashMap();

    public ShowErrorsArgs(String str) {
        if (str != null) {
            this.values.put("workName", str);
            return;
        }
        // Thrown for a null name, so no instance is ever created without workName.
        throw new IllegalArgumentException("Argument \"workName\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.values;
        // The presence check mirrors the map; a missing key leaves the Bundle empty.
        if (hashMap.containsKey("workName")) {
            bundle.putString("workName", (String) hashMap.get("workName"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.ShowErrors;
    }

    public final String getWorkName() {
        return (String) this.values.get("workName");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ShowErrorsArgs.class != obj.getClass()) {
            return false;
        }
        ShowErrorsArgs showErrorsArgs = (ShowErrorsArgs) obj;
        HashMap hashMap = this.values;
        // Instances differ when only one of them holds the key, before the values are compared.
        if (hashMap.containsKey("workName") != showErrorsArgs.values.containsKey("workName")) {
            return false;
        }
        // A null name equals only another null name; otherwise String.equals decides.
        if (getWorkName() != null) {
            return getWorkName().equals(showErrorsArgs.getWorkName());
        }
        return showErrorsArgs.getWorkName() == null;
    }

    @Override
    public final int hashCode() {
        return androidx.lifecycle.e0_2.y(31, getWorkName() != null ? getWorkName().hashCode() : 0, 31, R.id.ShowErrors);
    }

    @Override
    public final String toString() {
        return "ShowErrors(actionId=2131298477){workName=" + getWorkName() + "}";
    }
}
