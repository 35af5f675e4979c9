package ui;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

import eu.renrinex.android.R;

/**
 * Navigation back to the colour-group pig scan (action scanPig), with an optional "pigId"
 * argument: the pig just handled, or null. The key is always written, null when it was not set.
 */
public final class ScanPigAction implements NavDirections {
    public final HashMap arguments = new HashMap<>();

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pigId", (Long) this.arguments.get("pigId"));
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.scanPig;
    }
}
