package app.ui2;

import adapter.LabelProvider;
import app.api.action.ApiActions;

/**
 * Quantity text of the action list for one action type, described by that type's handler.
 */
public final class ActionQuantityLabel implements LabelProvider {
    public final ActionQueryHandler handler;
    public final String actionType;

    public ActionQuantityLabel(ActionQueryHandler handler, String actionType) {
        this.handler = handler;
        this.actionType = actionType;
    }

    @Override
    public CharSequence getLabel(int n) {
        return ApiActions.describeAction(n, handler.host.requireContext(), actionType);
    }
}
