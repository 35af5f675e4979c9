/*
 * Data binding adapters that render dates, day counts and durations into TextViews, and set null
 * text for null input. Integer durations are hours, shown as whole days above 48. Elapsed time
 * between two dates steps up from seconds to minutes to hours. formatDateTime with days=true
 * stores the date as the view tag and may post refreshDateTime. refreshDateTime re-renders only
 * while the tag still equals that date, so rebinding the view to another value ends the refresh
 * loop.
 */
package eu.renrinex.android.binding;

import android.content.res.Resources;
import android.widget.TextView;

import eu.renrinex.android.R;

import app.farm.util.JsonHelpers;

import java.util.Date;
import java.util.Objects;

import app.databinding.text.DateFormatter;

public class DateBindingAdapter {
    /**
     * Target of the delayed callback posted by formatDateTime. The tag check in
     * refreshIfTagMatches drops callbacks for a date the view no longer shows.
     */
    public static void refreshDateTime(TextView view, Date date) {
        refreshIfTagMatches(view, date);
    }

    /**
     * Differs from formatDateTime only in the boolean passed to DateFormatter and in its flag
     * values: durations=true passes 12 instead of 4.
     */
    public static void formatDate(TextView view, Date date, boolean durations) {
        if (date == null) {
            view.setText(null);
            return;
        }
        int flags = durations ? 12 : 4;
        view.setText(DateFormatter.formatDateWithFlags(view.getContext(), date, false, flags));
    }

    public static void formatDateTime(TextView view, Date date, boolean days) {
        if (date == null) {
            view.setText(null);
            // Clearing the tag means any refresh already posted for the previous date finds no
            // match and stops.
            if (days) {
                view.setTag(null);
                return;
            }
            return;
        }
        int flags = days ? 28 : 4;
        view.setText(DateFormatter.formatDateWithFlags(view.getContext(), date, true, flags));
        if (days) {
            // refreshIfTagMatches compares against this tag, so each repost continues only while
            // the view is still bound to an equal date.
            view.setTag(date);
            // Dates not after JsonHelpers.pastDate(24, 11) are not reposted, so the loop ends once
            // the date no longer passes this check.
            if (date.after(JsonHelpers.pastDate(24, 11))) {
                // Refresh after a minute as long as the view still shows this date
                view.postDelayed(() -> refreshDateTime(view, date), 60000L);
            }
        }
    }

    public static void formatDays(TextView view, Integer days) {
        if (days == null) {
            view.setText(null);
        } else {
            // days is both the plural quantity and the format argument, so the count picks the
            // plural form and is also printed in it.
            view.setText(view.getResources().getQuantityString(R.plurals.plural_days, days, days));
        }
    }

    public static void formatDaysAgo(TextView view, Date date) {
        if (date == null) {
            view.setText(null);
            return;
        }
        int daysBetween = JsonHelpers.daysBetween(date, JsonHelpers.clock.now());
        // 0 maps to today and 1 to yesterday. Every other count uses the plural days-ago string,
        // e.g. 4 gives that string filled with 4.
        if (daysBetween == 0) {
            view.setText(R.string.system_message_date_today);
        } else if (daysBetween != 1) {
            view.setText(view.getResources().getQuantityString(R.plurals.plural_days_ago, daysBetween, daysBetween));
        } else {
            view.setText(R.string.system_message_date_yesterday);
        }
    }

    public static void formatDuration(TextView view, Integer duration) {
        if (duration == null) {
            view.setText(null);
            return;
        }
        view.setText(formatDuration(view.getResources(), duration.intValue()));
    }

    public static void formatDurationSince(TextView view, Date startDate, Date endDate) {
        if (startDate == null) {
            view.setText(null);
            return;
        }
        // A missing end date measures up to the current clock time, so an open interval shows the
        // time elapsed so far.
        view.setText(formatDuration(view.getResources(), startDate, endDate == null ? JsonHelpers.clock.now() : endDate));
    }

    public static void formatTime(TextView view, Date date) {
        if (date == null) {
            view.setText(null);
            return;
        }
        view.setText(DateFormatter.formatTime(view.getContext(), date));
    }

    private static void refreshIfTagMatches(TextView view, Date date) {
        // Only a tag equal to the posted date triggers a re-render, and that re-render posts the
        // next refresh.
        if (Objects.equals(view.getTag(), date)) {
            formatDateTime(view, date, true);
        }
    }

    public static void showDaysAgo(TextView view, Date date) {
        if (date == null) {
            view.setText(null);
            return;
        }
        // Same mapping as formatDaysAgo: 0 is today, 1 is yesterday, and any other count uses the
        // plural days-ago string.
        int daysBetween = JsonHelpers.daysBetween(date, JsonHelpers.clock.now());
        if (daysBetween == 0) {
            view.setText(R.string.system_message_date_today);
        } else if (daysBetween != 1) {
            view.setText(view.getResources().getQuantityString(R.plurals.plural_days_ago, daysBetween, Integer.valueOf(daysBetween)));
        } else {
            view.setText(R.string.system_message_date_yesterday);
        }
    }

    public static void formatDuration(TextView view, Integer min, Integer max) {
        if (min == null || max == null) {
            view.setText(null);
        } else if (min.equals(max)) {
            formatDuration(view, min);
        } else {
            Resources resources = view.getResources();
            // Durations above 48 hours are shown in days; only repeat the unit when both ends differ in unit
            if (min.intValue() > 48 ^ max.intValue() > 48) {
                // The units differ, e.g. 24 and 72 give the 24-hours text and the 3-days text on
                // either side of the separator.
                view.setText(resources.getString(R.string.range_separator, formatDuration(resources, min.intValue()), formatDuration(resources, max.intValue())));
            } else {
                // Same unit, so the first end is a bare number converted the same way: 12 and 36
                // give 12 and the 36-hours text, and 60 and 96 give 2 and the 4-days text.
                view.setText(resources.getString(R.string.range_separator, String.valueOf(min.intValue() > 48 ? min.intValue() / 24 : min.intValue()), formatDuration(resources, max.intValue())));
            }
        }
    }

    private static String formatDuration(Resources resources, int hours) {
        // Integer division truncates the days: 48 stays 48 hours, while 50 and 71 both give 2
        // days.
        return hours > 48 ? resources.getQuantityString(R.plurals.plural_days, hours / 24, Integer.valueOf(hours / 24)) : resources.getQuantityString(R.plurals.plural_hours, hours, Integer.valueOf(hours));
    }

    private static String formatDuration(Resources resources, Date date, Date date2) {
        // Whole seconds, truncated by integer division of the milliseconds.
        long seconds = JsonHelpers.millisBetween(date, date2) / 1000;
        if (seconds < 100) {
            return resources.getQuantityString(R.plurals.plural_seconds, (int) seconds, Integer.valueOf((int) seconds));
        }
        // Each unit is used while below 100, then the next unit is rounded. For example, 150 s
        // gives round(2.5)=3 minutes. 7000 s gives 117 minutes, which becomes round(1.95)=2 hours
        // and goes to the hour formatter, and that formatter switches to days above 48.
        long minutes = Math.round(seconds / 60.0f);
        return minutes < 100 ? resources.getQuantityString(R.plurals.plural_minutes, (int) minutes, Integer.valueOf((int) minutes)) : formatDuration(resources, Math.round(((float) minutes) / 60.0f));
    }
}
