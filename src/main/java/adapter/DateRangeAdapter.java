/*
 * Lists every calendar day from a start date to an end date, inclusive, with one day that can be
 * highlighted as selected. Each row shows the weekday, a locale-ordered month-and-day label and
 * the day's distance from now. The constructor normalizes both ends to the start of the day and
 * builds the day array once. getItemId uses each day's epoch milliseconds, and indexOfDate maps
 * any date back to its row.
 */
package adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.farm.util.JsonHelpers;
import android.app.Activity;

public final class DateRangeAdapter extends BaseAdapter {
  public final Activity context;
  public final Date[] days;
  public final SimpleDateFormat dayFormat;
  public final SimpleDateFormat monthDayFormat;
  public Date selectedDate = null;

  public DateRangeAdapter(Activity activity, Date start, Date end) {
    this.context = activity;
    // getBestDateTimePattern turns the full-month-and-day skeleton into the locale's own ordering
    // and separators.
    String bestDatePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMMd");
    this.monthDayFormat = new SimpleDateFormat(bestDatePattern, Locale.getDefault());
    this.dayFormat = new SimpleDateFormat("cc", Locale.getDefault());
    Date startDay = JsonHelpers.startOfDay(start);
    Date endDay = JsonHelpers.startOfDay(end);
    // Adding one makes the range inclusive: ends on the same day give one row, and if daysBetween
    // yields 2 for the two ends, three rows are built.
    int days = JsonHelpers.daysBetween(startDay, endDay) + 1;
    this.days = new Date[days];

    for (int index = 0; index < days; ++index) {
      this.days[index] = JsonHelpers.addToDate(startDay, 5, index);
    }
  }

  public final int indexOfDate(Date date) {
    Date target = JsonHelpers.startOfDay(date);

    // Dates before the first day return -1 without scanning. The target is normalized to the start
    // of the day, so any time within a listed day matches that day's row.
    if (this.days.length != 0 && !target.before(this.days[0])) {
      for (int i = 0; i < this.days.length; ++i) {
        if (JsonHelpers.equalsNullSafe(this.days[i], target)) {
          return i;
        }
      }
    }

    return -1;
  }

  @Override
  public final int getCount() {
    return this.days.length;
  }

  @Override
  public final Object getItem(int position) {
    return this.days[position];
  }

  @Override
  public final long getItemId(int position) {
    // The days are distinct start-of-day instants, so their millisecond values give each row a
    // distinct id.
    return this.days[position].getTime();
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (convertView == null) {
      view = LayoutInflater.from(this.context).inflate(2131493495, parent, false);
    }

    TextView dayOfWeekText = (TextView) view.findViewById(2131296878);
    TextView primaryLabel = (TextView) view.findViewById(2131296865);
    TextView secondaryLabel = (TextView) view.findViewById(2131298114);
    Date date = this.days[position];
    int daysFromToday = JsonHelpers.daysBetween(date, JsonHelpers.clock.now());
    dayOfWeekText.setText(this.dayFormat.format(date));

    // Distances 0 and 1 get fixed titles with the month-day as subtitle. Any other distance puts
    // the month-day in the title and a plural count of daysFromToday in the subtitle.
    switch (daysFromToday) {
      case 0:
        primaryLabel.setText(2131886858);
        secondaryLabel.setText(this.monthDayFormat.format(date));
        break;
      case 1:
        primaryLabel.setText(2131886860);
        secondaryLabel.setText(this.monthDayFormat.format(date));
        break;
      default:
        primaryLabel.setText(this.monthDayFormat.format(date));
        secondaryLabel.setText(this.context.getResources()
            .getQuantityString(2131755146, daysFromToday, Integer.valueOf(daysFromToday)));
    }

    // The background is reset in the else branch because recycled views are reused; without it, a
    // view that once showed the selected day would keep its highlight.
    if (JsonHelpers.equalsNullSafe(date, this.selectedDate)) {
      view.setBackgroundColor(this.context.getResources().getColor(2131100004));
    } else {
      view.setBackgroundDrawable(null);
    }

    return view;
  }
}
