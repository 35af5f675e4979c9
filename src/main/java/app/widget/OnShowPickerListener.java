/*
 * Callback that DateClickListener invokes with a DateView and its current date.
 */
package app.widget;

import eu.renrinex.android.widget.DateView;

import java.util.Date;

public interface OnShowPickerListener {
    void onShowPicker(
            DateView dateView,
            Date date);
}
