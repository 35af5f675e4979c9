package app.ui;

import app.farm.util.JsonHelpers;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.Date;

/**
 * The date list dialog's "other date" picker: the confirmed day (UTC midnight millis, as the Material date picker
 * counts days) is handed to the dialog as a local date, as if it had been picked from the list.
 */
public final class DatePickedListener implements MaterialPickerOnPositiveButtonClickListener {
    public final DateListDialogFragment dialog;

    public DatePickedListener(DateListDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        if (selection != null) {
            this.dialog.selectDate(JsonHelpers.fromUtcMidnight(new Date((Long) selection)));
        }
    }
}
