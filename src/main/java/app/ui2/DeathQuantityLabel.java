/*
 * Labels a quantity by having ApiActions describe the reportDeath action for that number, in the
 * context of the handler's host.
 */
package app.ui2;

import android.content.Context;

import adapter.LabelProvider;

import app.api.action.ApiActions;

/**
 * Labels a quantity with the description of the reportDeath action.
 */
public final class DeathQuantityLabel implements LabelProvider {
    public final ActionQueryHandler handler;

    public DeathQuantityLabel(ActionQueryHandler handler) {
        this.handler = handler;
    }

    @Override
    public CharSequence getLabel(int i2) {
        // The context is read again on every call rather than stored.
        Context context = handler.host.getContext();
        return ApiActions.describeAction(i2, context, "leeo/v2/reportDeath");
    }
}
