package app.db;

import app.farm.util.JsonHelpers;

import java.util.Calendar;
import java.util.Date;

/**
 * A farm's repeating working cycle: cycles of `length` units of a Calendar field (Calendar.DATE
 * for days) counted from the start date. getValue is today's day within the current cycle, 0 on
 * the first day of a cycle.
 */
public final class WorkingCycle {
    public final int length;
    public final int calendarField;
    public final Date startOn;

    public WorkingCycle(int length, int calendarField, Date startOn) {
        this.length = length;
        this.calendarField = calendarField;
        this.startOn = startOn;
    }

    public final int getValue() {
        Date today = JsonHelpers.startOfToday();
        Calendar cycleStart = Calendar.getInstance();
        cycleStart.setTime(JsonHelpers.startOfDay(startOn));
        if (length <= 0) {
            return JsonHelpers.daysBetween(cycleStart.getTime(), today);
        }
        // Moves to the start of the cycle that contains today, from either side of the start date.
        while (cycleStart.getTime().after(today)) {
            cycleStart.add(calendarField, -length);
        }
        Calendar next = (Calendar) cycleStart.clone();
        next.add(calendarField, length);
        while (!next.getTime().after(today)) {
            cycleStart = next;
            next = (Calendar) cycleStart.clone();
            next.add(calendarField, length);
        }
        return JsonHelpers.daysBetween(cycleStart.getTime(), today);
    }
}
