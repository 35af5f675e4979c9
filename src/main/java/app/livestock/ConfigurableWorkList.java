/*
 * Work-list base driven by the shared WorkListSettings. Availability mirrors hasPigAfter(), and
 * subclasses read their add-after offset from the customer config cache through
 * getAddPigAfterDays. acceptsParity combines the notification's enabled flag, type and day window
 * to decide which parities show the list.
 */
package app.livestock;

import app.cache.holder.NotificationConfig;

import app.db.ColumnType;

import app.farm.util.JsonHelpers;

import app.ui4.CustomerConfigCache;

import app.ui4.WorkListSettings;

import android.content.Context;

public abstract class ConfigurableWorkList extends WorkItem {
	public final WorkListSettings settings;

	public ConfigurableWorkList(WorkListSettings settings) {
		this.settings = settings;
	}

	@Override
	public final boolean isAvailable(Context context) {
		return settings.hasPigAfter();
	}

	/**
	 * Looks up keyPrefix + "add_pig_after" as an Integer and returns defaultValue when it is
	 * unset, so passing null lets a caller detect the unset case.
	 */
	public final Integer getAddPigAfterDays(Integer defaultValue) {
		var settings = this.settings;
		var key = settings.keyPrefix.concat("add_pig_after");
		var result = (Integer) CustomerConfigCache.getConfigValue(settings.configCache, key, ColumnType.Integer);
		if (result == null) {
			return defaultValue;
		}
		return result;
	}

	@Override
	public final boolean acceptsParity(Integer parity) {
		var settings = this.settings;
		if (settings.hasPigAfter()) {
			var holder = settings.notification;
			var enabled = (Boolean) CustomerConfigCache.getConfigValue(holder.configCache, holder.keyPrefix + "enabled", ColumnType.Boolean);
			// A null enabled flag counts as disabled, so the method returns false, just as it does
			// when hasPigAfter() is false.
			if (enabled != null && enabled) {
				var holder2 = settings.notification;
				if (JsonHelpers.equalsNullSafe((String) CustomerConfigCache.getConfigValue(holder2.configCache, holder2.keyPrefix + "type", ColumnType.String), "working_cycle") && parity != null) {
					var result = (settings.notification).getShowOnWorkingCycleDay();
					var holder3 = settings.notification;
					var lastExclusive = (Integer) CustomerConfigCache.getConfigValue(holder3.configCache, holder3.keyPrefix + "hide_after_days", ColumnType.Integer);
					// Only working_cycle notifications with both bounds set restrict parity: with
					// show day 3 and hide_after_days 4, parities 3 to 6 pass and 7 fails. Every
					// other enabled case reaches the return true below.
					if (result != null && lastExclusive != null) {
						return parity >= result && parity < (lastExclusive + result);
					}
				}
				return true;
			}
		}
		return false;
	}

}
