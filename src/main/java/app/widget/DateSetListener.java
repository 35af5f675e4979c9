/*
 * Receives the date picked in a DatePickerDialog, writes it into the PickerLauncher's calendar and
 * passes the resulting Date to the DateView.
 */
package app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import eu.renrinex.android.widget.DateView;

import java.util.Calendar;
import java.util.Date;


public final class DateSetListener
        implements DatePickerDialog.OnDateSetListener {

    public final PickerLauncher calendarHolder;
    public final DateView dateView;

    public DateSetListener(PickerLauncher calendarHolder, DateView dateView) {
        this.calendarHolder = calendarHolder;
        this.dateView = dateView;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        final Calendar calendar = (Calendar) calendarHolder.calendar;
        final Date date;
        final DateView dateView;

        // Only year, month and day change, so the calendar keeps its time of day; month is
        // zero-based, as DatePickerDialog delivers it.
        calendar.set(year, month, day);
        date = calendar.getTime();
        dateView = this.dateView;
        dateView.setDate(date);
    }
}
