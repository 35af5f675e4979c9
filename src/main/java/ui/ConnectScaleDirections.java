package ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.ui2.PrepareScaleArgs;

/**
 * The weighing flow's way back to connecting (preparing) the scale when no usable scale is
 * connected: the PrepareScale action, not skippable.
 */
public final class ConnectScaleDirections implements NavDirections {
    public final PrepareScaleArgs directions = new PrepareScaleArgs();

    @Override
    public int getActionId() {
        return directions.getActionId();
    }

    @Override
    public Bundle getArguments() {
        return directions.getArguments();
    }
}
