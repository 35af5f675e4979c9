package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import eu.renrinex.android.R;

/**
 * Navigation from the weaning day summary to the list of weaned sows; it carries no arguments.
 */
public final class WeanedSowsDirections implements NavDirections {

    @Override
    public final int getActionId() {
        return R.id.showWeanedSows;
    }

    @Override
    public final Bundle getArguments() {
        return new Bundle();
    }

    @Override
    public final boolean equals(Object other) {
        return other != null && other.getClass() == WeanedSowsDirections.class;
    }

    @Override
    public final int hashCode() {
        return getActionId() + 31;
    }

    @Override
    public final String toString() {
        return "WeanedSowsDirections(actionId=" + getActionId() + ")";
    }
}
