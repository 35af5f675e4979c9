/*
 * Single-method callback that receives a DateView together with a Date.
 */
package app.widget;

import eu.renrinex.android.widget.DateView;

import java.util.Date;

public interface OnDateChangedListener {
    void onDateChanged(
            DateView dateView,
            Date date);
}
