package app.databinding.text;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;

import app.farm.util.JsonHelpers;

import java.util.Date;

public abstract class DateFormatter {
	
	/// Flags for [DateFormatter#formatDateWithFlags].
	static final class Widget {
		/**
		 * Bit flags meant to be combined with |.
		 */
		static final int DATE_ROBUST_SHORT = 1;
		static final int DATE_ROBUST = 2;
		static final int REMOVE_DOT = 4;
		static final int DATE_FRIENDLY = 8;
		static final int PROVIDE_RELATIVE_TIME = 16;
		private Widget() {}
	}
	/**
	 * Formats a date. When the time is included and PROVIDE_RELATIVE_TIME is set,
	 * a date up to six hours in the past is shown as "just now", "# minutes ago"
	 * or "# hours ago". With DATE_FRIENDLY, today, yesterday and tomorrow are
	 * shown by name. Otherwise the date is shown in the user's date format.
	 *
	 * @param dateTime the date to format
	 * @param useForDateTimeSorting whether to append the time; relative "ago" text is only used when set
	 * @param formatModes Widget flags
	 */
	public static String formatDateWithFlags(
			final Context context,
			final Date dateTime,
			final boolean useForDateTimeSorting,
			final int formatModes
	) {
		final String pkg = context.getPackageName();
		final Resources res = context.getResources();
		final Date today = new Date(JsonHelpers.clock.nowMillis());
		final Date date = dateTime;
		final long nowMillis = today.getTime();
		final long dateMillis = date.getTime();
		final boolean forceToday = (formatModes & Widget.DATE_FRIENDLY) == Widget.DATE_FRIENDLY;
		final boolean allowAgoFormat = (formatModes & Widget.PROVIDE_RELATIVE_TIME) == Widget.PROVIDE_RELATIVE_TIME;
		final var s = new StringBuilder();
		// Relative text only for dates that are not in the future.
		if (useForDateTimeSorting && allowAgoFormat && (dateMillis <= nowMillis)) {
			// Whole minutes, rounded down: 59 seconds ago gives 0 and "just now"; 90 minutes gives
			// 1 hour.
			final long diffInMinutes = Math.abs(nowMillis - dateMillis) / (60_000L);
			if (diffInMinutes == 0L) {
				// Strings are looked up by name; an unknown name gives id 0, and getString then
				// throws Resources.NotFoundException.
				s.append(res.getString(res.getIdentifier("empolyShared_dateFormatter_justNow", "string", pkg)));
			} else if (diffInMinutes < 60L) {
				s.append(res.getQuantityString(res.getIdentifier("empolyShared_dateFormatter_n_minutesAgo", "plurals", pkg),
						(int) diffInMinutes, diffInMinutes
				));
			} else {
				final long diffInHours = diffInMinutes / 60;
				// Six hours or more leaves s empty, so control falls through to day names or the
				// plain date.
				if (diffInHours < 6) {
					final int res1 = res.getIdentifier("empolyShared_dateFormatter_n_hoursAgo", "plurals", pkg);
					s.append(res.getQuantityString(res1, (int) diffInHours, (int) diffInHours));
				}
			}
			if (s.length() > 0) {
				// Trailing dot unless REMOVE_DOT is set; the plain-date branch never adds one.
				if ((formatModes & Widget.REMOVE_DOT) == 0) {
					s.append(".");
				}
				return s.toString();
			}
		}
		if (forceToday) {
			// Past days count positive: 1 is yesterday, -1 tomorrow; any other count falls through
			// to the plain date.
			final int numDays = JsonHelpers.daysBetween(date, today);
			if (numDays == 0) {
				s.append(res.getString(res.getIdentifier("empolyShared_dateFormatter_today", "string", pkg)));
			} else if (numDays == 1) {
				s.append(res.getString(res.getIdentifier("empolyShared_dateFormatter_yesterday", "string", pkg)));
			} else if (numDays == -1) {
				s.append(res.getString(res.getIdentifier("empolyShared_dateFormatter_tomorrow", "string", pkg)));
			}
			if (s.length() > 0) {
				if (useForDateTimeSorting) {
					// Day names join the time with a comma; the plain date uses a space.
					s.append(", ").append(DateFormatter.formatTime(context, date));
				}
				if ((formatModes & Widget.REMOVE_DOT) == 0) {
					s.append(".");
				}
				return s.toString();
			}
		}
		final java.text.DateFormat fmt;
		// DATE_ROBUST is tested first, so it wins when both robust flags are set.
		if ((formatModes & Widget.DATE_ROBUST) == Widget.DATE_ROBUST) {
			fmt = DateFormat.getLongDateFormat(context);
		} else if ((formatModes & Widget.DATE_ROBUST_SHORT) == Widget.DATE_ROBUST_SHORT) {
			fmt = DateFormat.getMediumDateFormat(context);
		} else {
			fmt = DateFormat.getDateFormat(context);
		}
		s.append(fmt.format(date));
		if (useForDateTimeSorting) {
			s.append(" ").append(DateFormatter.formatTime(context, date));
		}
		return s.toString();
	}
	/** formatDateWithFlags under the name the weight bindings call. */
	public static String formatDateWithOptions(Context context, Date dateTime, boolean useForDateTimeSorting, int formatModes) {
		return formatDateWithFlags(context, dateTime, useForDateTimeSorting, formatModes);
	}
	/**
	 * Formats a date without the time, naming today, yesterday and tomorrow.
	 *
	 * @param dateTime the date to format
	 * @return a formatted dateTime string
	 */
	public static String formatDate(Context context, Date dateTime) {
		return formatDateWithFlags(context, dateTime, false, Widget.DATE_FRIENDLY | Widget.PROVIDE_RELATIVE_TIME);
	}
	/**
	 * Shows a relative date with the time, e.g. "Today, 7:16 PM.".
	 *
	 * @param date the date to format
	 * @return the formatted date
	 */
	public static String formatRelativeDate(Context context, Date date) {
		return formatDateWithFlags(context, date, true, Widget.DATE_FRIENDLY);
	}
	public static String formatDateAdaptive(Context context, Date date, boolean showTime) {
		final int optionsFlags = showTime ? Widget.DATE_FRIENDLY | Widget.PROVIDE_RELATIVE_TIME : 0;
		return formatDateWithFlags(context, date, true, optionsFlags);
	}
	/**
	 * Returns a string of the time, in the user's preferred format.
	 */
	public static String formatTime(Context context, Date date) {
		java.text.DateFormat fmt = DateFormat.getTimeFormat(context);
		return fmt.format(date);
	}
	/**
	 * A planned day stored as UTC midnight, formatted as that calendar day (formatDate).
	 */
	public static String formatUtc(Context context, Date date) {
		return formatDate(context, JsonHelpers.fromUtcMidnight(date));
	}
	/**
	 * A planned moment in local time (formatDate).
	 */
	public static String formatLocal(Context context, Date date) {
		return formatDate(context, date);
	}
}
