package app.picker;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Date;

import app.farm.util.JsonHelpers;
import app.widget.OnShowPickerListener;
import eu.renrinex.android.widget.DateView;

/**
 * Opens a Material date picker for a DateView, starting at the view's date. Subclasses set the
 * picker's limits in configure. The confirmed day is written back to the view.
 */
public abstract class PatternParser implements OnShowPickerListener {
    public final FragmentManager fragmentManager;

    public PatternParser(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Sets the limits (and, where wanted, the start day) of the picker about to open. */
    public abstract void configure(PickerBuilder pickerBuilder);

    @Override
    public void onShowPicker(DateView dateView, Date date) {
        PickerBuilder pickerBuilder = new PickerBuilder();
        // The picker counts days as UTC midnights; the view's local day is converted first.
        pickerBuilder.selection = date != null ? JsonHelpers.toUtcMidnight(date).getTime() : null;
        configure(pickerBuilder);
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        if (pickerBuilder.constraints != null) {
            builder.setCalendarConstraints(pickerBuilder.constraints);
        }
        if (pickerBuilder.selection != null) {
            builder.setSelection(pickerBuilder.selection);
        }
        builder.setInputMode(pickerBuilder.openAt);
        MaterialDatePicker<Long> picker = builder.build();
        picker.addOnPositiveButtonClickListener(selection -> {
            if (selection != null) {
                dateView.setDate(JsonHelpers.fromUtcMidnight(new Date(selection)));
            }
        });
        picker.show(fragmentManager, null);
    }
}
