package app.cache.holder;

import app.db.ColumnType;
import app.ui4.CustomerConfigCache;

/**
 * The pen reminder notification settings of a work list, kept in the customer config cache under
 * the work list's key prefix followed by "Notification/": enabled, type, show_on_working_cycle_day
 * and hide_after_days.
 */
public final class NotificationConfig {
    public final CustomerConfigCache configCache;
    public final String keyPrefix;

    /**
     * Every key gets this prefix; prefix "home" gives "homeNotification/show_on_working_cycle_day".
     */
    public NotificationConfig(CustomerConfigCache cache, String prefix) {
        this.configCache = cache;
        this.keyPrefix = prefix.concat("Notification/");
    }

    /**
     * Returns null when the value was never set or was cleared by setEnabled(false).
     */
    public Integer getShowOnWorkingCycleDay() {
        return (Integer) CustomerConfigCache.getConfigValue(configCache, keyPrefix + "show_on_working_cycle_day", ColumnType.Integer);
    }

    /**
     * Disabling also clears type, day and hide_after_days by writing null; enabling leaves them as
     * they were.
     */
    public void setEnabled(boolean enabled) {
        CustomerConfigCache.setConfigValue(configCache, keyPrefix + "enabled", ColumnType.Boolean, enabled);
        if (!enabled) {
            CustomerConfigCache.setConfigValue(configCache, keyPrefix + "type", ColumnType.String, null);
            CustomerConfigCache.setConfigValue(configCache, keyPrefix + "show_on_working_cycle_day", ColumnType.Integer, null);
            CustomerConfigCache.setConfigValue(configCache, keyPrefix + "hide_after_days", ColumnType.Integer, null);
        }
    }
}
