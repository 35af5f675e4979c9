/*
 * Builds Material date picker constraints for two screens, chosen by kind. Each path shows the
 * months from a lower bound up to today. A composite validator allows a day only if it is on or
 * after that bound and not after now. The bound is the birth date for the birth/death type screen,
 * and for the death report it is the later of a fixed past date and the newest pig birth date.
 */
package app.ui2;

import app.farm.util.JsonHelpers;
import app.picker.PatternParser;
import app.picker.PickerBuilder;

import eu.renrinex.android.fragment.BirthDeathTypeFragment;
import eu.renrinex.android.fragment.PerformDeathReportFragment;

import java.util.Date;
import kotlin.collections.CollectionsKt;

public final class DatePickerConstraints extends PatternParser {
    public final androidx.fragment.app.Fragment fragment;
    public final int kind;

    public DatePickerConstraints(androidx.fragment.app.Fragment fragment, androidx.fragment.app.FragmentManager fragmentManager, int kind) {
        super(fragmentManager);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // app.picker.PatternParser
    public final void configure(PickerBuilder pickerBuilder) {
        androidx.fragment.app.Fragment baseFragment2 = this.fragment;
        switch (this.kind) {
            case 0:
                com.google.android.material.datepicker.CalendarConstraints.Builder builder = new com.google.android.material.datepicker.CalendarConstraints.Builder();
                BirthDeathTypeFragment birthDeathTypeFragment = (BirthDeathTypeFragment) baseFragment2;
                Date date = (Date) birthDeathTypeFragment.getBirthDeathViewModel().birthDate.getValue();
                // With no birth date the bound falls back to the current moment, which leaves
                // today as the only day that can be picked.
                if (date == null) {
                    date = new Date();
                }
                builder.setStart(JsonHelpers.toUtcMidnight(date).getTime());
                builder.setEnd(JsonHelpers.toUtcMidnight(JsonHelpers.clock.now()).getTime());
                // The birth date is read a second time for the validator, with the same fallback,
                // so the start and the validator bound agree unless the value changes in between.
                Date date2 = (Date) birthDeathTypeFragment.getBirthDeathViewModel().birthDate.getValue();
                if (date2 == null) {
                    date2 = new Date();
                }
                // allOf requires every validator to accept a day: PointForward rejects days before
                // the bound and PointBackward.now() rejects days after the current time.
                builder.setValidator(com.google.android.material.datepicker.CompositeDateValidator.allOf(CollectionsKt.listOf(new com.google.android.material.datepicker.CalendarConstraints.DateValidator[]{com.google.android.material.datepicker.DateValidatorPointForward.from(JsonHelpers.toUtcMidnight(date2).getTime()), com.google.android.material.datepicker.DateValidatorPointBackward.now()})));
                pickerBuilder.constraints = builder.build();
                break;
            default:
                com.google.android.material.datepicker.CalendarConstraints.Builder builder2 = new com.google.android.material.datepicker.CalendarConstraints.Builder();
                Date dateLatestBornDate = JsonHelpers.pastDate(1, 1);
                // Newest birth date among the pigs in the report's model, or null when there is
                // none.
                Date date3 = ((PerformDeathReportFragment) baseFragment2).getDeathReportViewModel().getModel().selectDate("MAX(pigs.bornOn)");
                // Only a later birth date replaces the fallback; if the newest pig was born after
                // pastDate(1, 1), days before its birth cannot be picked.
                if (date3 != null && date3.after(dateLatestBornDate)) {
                    dateLatestBornDate = date3;
                }
                builder2.setStart(JsonHelpers.toUtcMidnight(dateLatestBornDate).getTime());
                builder2.setEnd(JsonHelpers.toUtcMidnight(JsonHelpers.clock.now()).getTime());
                builder2.setValidator(com.google.android.material.datepicker.CompositeDateValidator.allOf(CollectionsKt.listOf(new com.google.android.material.datepicker.CalendarConstraints.DateValidator[]{com.google.android.material.datepicker.DateValidatorPointForward.from(JsonHelpers.toUtcMidnight(dateLatestBornDate).getTime()), com.google.android.material.datepicker.DateValidatorPointBackward.now()})));
                pickerBuilder.constraints = builder2.build();
                break;
        }
    }
}
