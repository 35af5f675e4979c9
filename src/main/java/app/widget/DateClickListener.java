/*
 * Click handler for a DateView whose behaviour is chosen by mode: mode 0 shows a date picker for
 * the view's current date, and any other mode clears the date by setting it to null.
 */
package app.widget;

import android.view.View;

import app.farm.util.JsonHelpers;

import eu.renrinex.android.widget.DateView;


public final class DateClickListener
         implements View.OnClickListener {
    public final int mode;
    public final DateView dateView;

    public DateClickListener(DateView dateView, int mode) {
        this.mode = mode;
        this.dateView = dateView;
    }

    @Override
    public void onClick(final View view) {
        final DateView dateView = this.dateView;
        switch (mode) {
            case 0: {
                final OnShowPickerListener listener = dateView.showPickerListener;
                // With no listener set, the error is reported and a new PickerLauncher still shows
                // the picker, so the click is not lost.
                if (listener == null) {
                    JsonHelpers.reportException(new IllegalStateException("OnShowPickerListener is not set!"), true);
                    new PickerLauncher().onShowPicker(dateView, dateView.getDate());
                    break;
                }
                listener.onShowPicker(dateView, dateView.getDate());
                break;
            }
            default:
                dateView.setDate(null);
                break;
        }
    }
}
