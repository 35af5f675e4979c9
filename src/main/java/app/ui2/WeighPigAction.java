package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import eu.renrinex.android.R;

/**
 * Navigation from the scale scan to weighing the scanned pig; it carries no arguments (the pig is set on the
 * weighing view model before navigating).
 */
public final class WeighPigAction implements NavDirections {

    @Override
    public int getActionId() {
        return R.id.weigh_pig;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WeighPigAction;
    }

    @Override
    public int hashCode() {
        return getActionId();
    }
}
