package app.picker;

import com.google.android.material.datepicker.CalendarConstraints;

/**
 * The settings of one date picker before it opens: the limits a PatternParser sets in configure,
 * and the day it starts at (UTC midnight millis, as the Material date picker counts days).
 */
public final class PickerBuilder {
    public CalendarConstraints constraints;
    public Long selection;
    /** The input mode the picker opens in: 0 the calendar, 1 text entry (MaterialDatePicker.INPUT_MODE_*). */
    public int openAt;
}
