/*
 * Navigation directions for the fixed action id 2131297003 that carry one boolean argument,
 * editMode, kept in savedState. getArguments always writes editMode into the bundle and uses false
 * when the map lacks the key. equals compares key presence and the value, while hashCode and
 * toString are built from isEditMode and the action id.
 */
package app.ui4;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class EditModeAction implements NavDirections {

    /**
     * Only the editMode key of this raw map is read, and its value is cast to Boolean.
     */
    public final HashMap savedState = new HashMap();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.savedState;
        if (hashMap.containsKey("editMode")) {
            bundle.putBoolean("editMode", (Boolean) hashMap.get("editMode"));
            return bundle;
        }
        bundle.putBoolean("editMode", false);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131297003;
    }

    public final boolean isEditMode() {
        return (Boolean) this.savedState.get("editMode");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EditModeAction editModeAction = (EditModeAction) object;
        return this.savedState.containsKey("editMode") == editModeAction.savedState.containsKey("editMode") && isEditMode() == editModeAction.isEditMode();
    }

    @Override
    public final int hashCode() {
        // Example: editMode true gives (1 + 31) * 31 + 2131297003 = 2131297995.
        return ((isEditMode() ? 1 : 0) + 31) * 31 + 2131297003;
    }

    @Override
    public final String toString() {
        return "EditMode(actionId=2131297003){editMode=" + isEditMode() + "}";
    }
}
