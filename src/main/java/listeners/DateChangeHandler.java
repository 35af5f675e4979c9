package listeners;

import java.util.Date;

import eu.renrinex.android.widget.DateView;

/**
 * The date field of an error-correction form that started empty (the pigs had different or no dates): once a date is
 * chosen it is kept, like a date the whole selection shares, so the field can no longer be cleared. kind tells the
 * forms apart (4 insemination, 5 culling, 7 death).
 */
public class DateChangeHandler implements DateView.OnDateChangeListener {
    public final int kind;

    public DateChangeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDateChanged(DateView view, Date date) {
        if (date != null) {
            view.setNullEnabled(false);
        }
    }
}
