package app.ui4;

import app.cache.holder.NotificationConfig;
import app.db.ColumnType;

/**
 * The settings of one work list, kept in the customer config cache under the work list's key
 * prefix: the "add pig after" value and, under the prefix plus "Notification/", its pen reminder
 * notification settings.
 */
public class WorkListSettings {
    public final String keyPrefix;
    public final NotificationConfig notification;
    public final CustomerConfigCache configCache;

    public WorkListSettings(CustomerConfigCache cache, String keyPrefix) {
        this.configCache = cache;
        this.keyPrefix = keyPrefix;
        this.notification = new NotificationConfig(cache, keyPrefix);
    }

    public void setPigAfter(Integer value) {
        // The key is the prefix plus "add_pig_after". hasPigAfter reads the same key, so the two
        // must change together.
        String key = keyPrefix.concat("add_pig_after");
        ColumnType type = ColumnType.Integer;
        CustomerConfigCache.setConfigValue(configCache, key, type, value);
    }

    public void clearPigAfter() {
        this.setPigAfter(null);
    }

    public boolean hasPigAfter() {
        String key = keyPrefix.concat("add_pig_after");
        ColumnType type = ColumnType.Integer;
        Integer value = (Integer) CustomerConfigCache.getConfigValue(configCache, key, type);
        // A stored value counts as present whatever it is, including 0.
        return value != null;
    }

    /**
     * A work list is off while no "add pig after" value is stored for it; clearPigAfter turns it off.
     */
    public boolean isDisabled() {
        return !hasPigAfter();
    }
}
