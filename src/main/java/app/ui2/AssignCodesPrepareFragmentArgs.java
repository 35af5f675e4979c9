/*
 * Holds the navigation arguments of a screen as a map with one boolean entry, editMode. fromBundle
 * reads it from a Bundle and stores false when the bundle lacks it. equals, hashCode and toString
 * all read the flag through isEditMode.
 */
package app.ui2;

import android.os.Bundle;

import app.databinding.adapters.ViewUtils;

import java.util.HashMap;

public final class AssignCodesPrepareFragmentArgs implements androidx.navigation.NavArgs {

    /**
     * Keyed by argument name. Every instance fromBundle returns has editMode stored, so isEditMode
     * can answer.
     */
    public final HashMap values;

    public AssignCodesPrepareFragmentArgs() {
        this.values = new HashMap();
    }

    public static AssignCodesPrepareFragmentArgs fromBundle(Bundle bundle) {
        AssignCodesPrepareFragmentArgs result = new AssignCodesPrepareFragmentArgs();
        // Presence is decided by ViewUtils.hasArgument for this class. When it reports no
        // editMode, false is stored rather than leaving the key out.
        if (ViewUtils.hasArgument(bundle, AssignCodesPrepareFragmentArgs.class, "editMode")) {
            boolean editMode = (boolean)bundle.getBoolean("editMode");
            result.values.put("editMode", editMode);
            return result;
        } else {
            result.values.put("editMode", false);
            return result;
        }
    }

    public boolean isEditMode() {
        // Unboxes the stored Boolean, so it throws NullPointerException when editMode was never
        // put, as on an instance from the bare constructor.
        return ((Boolean) this.values.get("editMode"));
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && AssignCodesPrepareFragmentArgs.class == object.getClass()) {
            AssignCodesPrepareFragmentArgs that = (AssignCodesPrepareFragmentArgs)object;
            if (this.values.containsKey("editMode") != that.values.containsKey("editMode")) {
                return false;
            } else {
                return this.isEditMode() == that.isEditMode();
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 1;
        // With one field the hash is 31 * 1 plus 1 or 0, so true gives 32 and false gives 31.
        int result2 = 31 * result + (this.isEditMode() ? 1 : 0);
        return result2;
    }

    public String toString() {
        return "AssignCodesPrepareFragmentArgs{editMode=" + this.isEditMode() + "}";
    }
}
