package ui;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

import eu.renrinex.android.R;

/**
 * Navigation from the colour-group list to the group editor (action editGroup), with the
 * "colorId" argument of the group to edit. The key is always written, null when it was not set.
 */
public final class EditGroupAction implements NavDirections {
    public final HashMap arguments = new HashMap<>();

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("colorId", (String) this.arguments.get("colorId"));
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.editGroup;
    }
}
