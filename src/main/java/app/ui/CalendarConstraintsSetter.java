/*
 * Builds Material date-picker constraints for one of several preset ranges and stores them on the
 * given PickerBuilder. The kind passed to the constructor picks the preset each time configure
 * runs. Kinds 0, 4 and 6 share a window that starts ten years back and ends today, and kinds 2, 3
 * and 7 share a window that ends today. Kind 5 starts further back, while kind 1 and every other
 * value allow future dates and also set openAt. Bounds are read from JsonHelpers.clock at call
 * time, so each configure call reflects the current clock.
 */
package app.ui;


import app.picker.PatternParser;

import app.picker.PickerBuilder;

import app.farm.util.JsonHelpers;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Subclass of PatternParser whose only added state is the preset kind, which configure reads on
 * every call.
 */
public final class CalendarConstraintsSetter extends PatternParser {

    public final int kind;

    /**
     * The fragment manager goes straight to the superclass; kind is stored unchecked, so unknown
     * values fall through to the default preset.
     */
    public CalendarConstraintsSetter(androidx.fragment.app.FragmentManager beaconAggregator, int kind) {
        super(beaconAggregator);
        this.kind = kind;
    }

    /**
     * Each branch creates a fresh CalendarConstraints.Builder and sets start and end from
     * UTC-midnight values. It may add a validator, then assigns the built result to the builder's
     * constraints field before returning.
     */
    @Override
    public final void configure(PickerBuilder calendarDialogFragment) {
        switch (this.kind) {
            case 0: {
                CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
                // setStart and setEnd bound which months the picker can scroll to; individual days
                // inside those months are limited only by the validator set below.
                builder.setStart(JsonHelpers.toUtcMidnight(JsonHelpers.pastDate(10, 1)).getTime());
                builder.setEnd(JsonHelpers.toUtcMidnight(JsonHelpers.clock.now()).getTime());
                ArrayList<CalendarConstraints.DateValidator> arrayList = new ArrayList<>(2);
                // Rejects any day after today; combined with the forward point below through
                // allOf, a day is selectable only if it passes both.
                arrayList.add(DateValidatorPointBackward.now());
                // First day of the year ten years ago
                Calendar instance = Calendar.getInstance();
                instance.setTime(JsonHelpers.clock.now());
                // Calendar keeps now's time of day through these steps: for a now in mid-March of
                // year Y, the add gives mid-March of Y-10 and the set below gives January 1 of
                // Y-10.
                instance.add(Calendar.YEAR, -10);
                // Only the day of year is changed, so the point is converted to UTC midnight like
                // the bounds.
                instance.set(Calendar.DAY_OF_YEAR, 1);
                arrayList.add(DateValidatorPointForward.from(JsonHelpers.toUtcMidnight(instance.getTime()).getTime()));
                // allOf requires every validator in the list to accept a day, so the selectable
                // days run from that January 1 up to today.
                builder.setValidator(CompositeDateValidator.allOf(arrayList));
                calendarDialogFragment.constraints = builder.build();
                return;
            }
            case 1: {
                CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
                builder.setStart(JsonHelpers.toUtcMidnight(JsonHelpers.pastDate(1, 1)).getTime());
                builder.setEnd(JsonHelpers.toUtcMidnight(JsonHelpers.futureDate(10, 1)).getTime());
                calendarDialogFragment.constraints = builder.build();
                // Only kind 1 and the default branch set openAt; other kinds leave whatever value
                // the builder already holds.
                calendarDialogFragment.openAt = 1;
                return;
            }
            case 2: {
                CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
                builder.setStart(JsonHelpers.toUtcMidnight(JsonHelpers.pastDate(1, 1)).getTime());
                builder.setEnd(JsonHelpers.toUtcMidnight(JsonHelpers.clock.now()).getTime());
                // A single validator is set directly, without a composite, so only days after
                // today are disabled within the start-to-today range.
                builder.setValidator(DateValidatorPointBackward.now());
                calendarDialogFragment.constraints = builder.build();
                return;
            }
            case 3: {
                CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
                builder.setStart(JsonHelpers.toUtcMidnight(JsonHelpers.pastDate(1, 1)).getTime());
                builder.setEnd(JsonHelpers.toUtcMidnight(JsonHelpers.clock.now()).getTime());
                builder.setValidator(DateValidatorPointBackward.now());
                calendarDialogFragment.constraints = builder.build();
                return;
            }
            case 4: {
                CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
                builder.setStart(JsonHelpers.toUtcMidnight(JsonHelpers.pastDate(10, 1)).getTime());
                builder.setEnd(JsonHelpers.toUtcMidnight(JsonHelpers.clock.now()).getTime());
                ArrayList<CalendarConstraints.DateValidator> arrayList2 = new ArrayList<>(2);
                arrayList2.add(DateValidatorPointBackward.now());
                Calendar instance = Calendar.getInstance();
                instance.setTime(JsonHelpers.clock.now());
                instance.add(Calendar.YEAR, -10);
                instance.set(Calendar.DAY_OF_YEAR, 1);
                arrayList2.add(DateValidatorPointForward.from(JsonHelpers.toUtcMidnight(instance.getTime()).getTime()));
                builder.setValidator(CompositeDateValidator.allOf(arrayList2));
                calendarDialogFragment.constraints = builder.build();
                return;
            }
            case 5: {
                CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
                // Same shape as kinds 2, 3 and 7 but with a start from pastDate(100, 6), so the
                // scrollable range is the only difference.
                builder.setStart(JsonHelpers.toUtcMidnight(JsonHelpers.pastDate(100, 6)).getTime());
                builder.setEnd(JsonHelpers.toUtcMidnight(JsonHelpers.clock.now()).getTime());
                builder.setValidator(DateValidatorPointBackward.now());
                calendarDialogFragment.constraints = builder.build();
                return;
            }
            case 6: {
                CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
                builder.setStart(JsonHelpers.toUtcMidnight(JsonHelpers.pastDate(10, 1)).getTime());
                builder.setEnd(JsonHelpers.toUtcMidnight(JsonHelpers.clock.now()).getTime());
                ArrayList<CalendarConstraints.DateValidator> arrayList3 = new ArrayList<>(2);
                arrayList3.add(DateValidatorPointBackward.now());
                Calendar instance = Calendar.getInstance();
                instance.setTime(JsonHelpers.clock.now());
                instance.add(Calendar.YEAR, -10);
                instance.set(Calendar.DAY_OF_YEAR, 1);
                arrayList3.add(DateValidatorPointForward.from(JsonHelpers.toUtcMidnight(instance.getTime()).getTime()));
                builder.setValidator(CompositeDateValidator.allOf(arrayList3));
                calendarDialogFragment.constraints = builder.build();
                return;
            }
            case 7: {
                CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
                builder.setStart(JsonHelpers.toUtcMidnight(JsonHelpers.pastDate(1, 1)).getTime());
                builder.setEnd(JsonHelpers.toUtcMidnight(JsonHelpers.clock.now()).getTime());
                builder.setValidator(DateValidatorPointBackward.now());
                calendarDialogFragment.constraints = builder.build();
                return;
            }
            default: {
                // Any kind outside 0 to 7 lands here and gets the same constraints and openAt as
                // kind 1; no validator is set, so every day between the bounds is selectable.
                CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
                builder.setStart(JsonHelpers.toUtcMidnight(JsonHelpers.pastDate(1, 1)).getTime());
                builder.setEnd(JsonHelpers.toUtcMidnight(JsonHelpers.futureDate(10, 1)).getTime());
                calendarDialogFragment.constraints = builder.build();
                calendarDialogFragment.openAt = 1;
                return;
            }
        }
    }
}
