package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

import eu.renrinex.android.R;

/**
 * Opens the transport's checklist (the slaughterhouse's transport form) from the dashboard, by its
 * destination. pigsValid tells whether every pig of the transport passed the checks.
 */
public final class TransportChecklistDirections implements androidx.navigation.NavDirections {
    public final HashMap<String, Object> arguments = new HashMap<>();

    public TransportChecklistDirections(boolean pigsValid) {
        arguments.put("pigsValid", pigsValid);
    }

    public final boolean getPigsValid() {
        return (Boolean) arguments.get("pigsValid");
    }

    @Override
    public int getActionId() {
        return R.id.transportDocumentFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("pigsValid", getPigsValid());
        return bundle;
    }
}
