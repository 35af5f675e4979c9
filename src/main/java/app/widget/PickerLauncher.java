package app.widget;

import android.app.DatePickerDialog;

import eu.renrinex.android.widget.DateView;

import java.util.Calendar;
import java.util.Date;

/**
 * The date view's default picker, used when no OnShowPickerListener is set: a platform date
 * dialog opened at the view's date. The chosen day is written into calendar, whose time fields
 * keep their earlier values, and then set on the view (see DateSetListener).
 */
public final class PickerLauncher implements OnShowPickerListener {
    public final Calendar calendar = Calendar.getInstance();

    @Override
    public void onShowPicker(DateView dateView, Date date) {
        // Without a date the dialog opens at the calendar's current value.
        if (date != null) {
            calendar.setTime(date);
        }
        new DatePickerDialog(dateView.getContext(), new DateSetListener(this, dateView),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
