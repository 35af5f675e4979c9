package config;

import app.sync.action.GroupWeightAction;

/**
 * Read where a group weight action is built: the action type's value (GroupWeightAction.TYPE).
 */
public final class AppConfig {
    public static final int defaultValue = GroupWeightAction.TYPE;

    private AppConfig() {
    }
}
