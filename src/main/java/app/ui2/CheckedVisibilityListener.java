/*
 * Switches four checkboxes and a spinner between two layouts, depending on which of two radio
 * button IDs becomes checked. For the first ID, the first checkbox is shown only when
 * showFirstCheckbox is true, and the second and third are shown. For the second ID, the first
 * three checkboxes and the spinner are hidden, and the fourth is shown. Any other ID changes
 * nothing, and the spinner is never shown again here.
 */
package app.ui2;

import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Spinner;

public final class CheckedVisibilityListener implements RadioGroup.OnCheckedChangeListener {
    public final CheckBox fourthCheckbox;
    public final CheckBox firstCheckbox;
    public final CheckBox secondCheckbox;
    /**
     * Read only for the first radio ID. When false, the first checkbox keeps its current
     * visibility.
     */
    public final boolean showFirstCheckbox;
    public final Spinner spinner;
    public final CheckBox thirdCheckbox;

    public CheckedVisibilityListener(boolean showFirstCheckbox, CheckBox firstCheckbox, CheckBox secondCheckbox, CheckBox thirdCheckbox, CheckBox fourthCheckbox, Spinner spinner) {
        this.showFirstCheckbox = showFirstCheckbox;
        this.firstCheckbox = firstCheckbox;
        this.secondCheckbox = secondCheckbox;
        this.thirdCheckbox = thirdCheckbox;
        this.fourthCheckbox = fourthCheckbox;
        this.spinner = spinner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        CheckBox first = this.firstCheckbox;
        CheckBox second = this.secondCheckbox;
        CheckBox third = this.thirdCheckbox;
        CheckBox fourth = this.fourthCheckbox;
        if (i == 2131297352) {
            if (this.showFirstCheckbox) {
                first.setVisibility(0);
            }
            second.setVisibility(0);
            third.setVisibility(0);
            fourth.setChecked(false);
            // Visibility 8 is View.GONE and 0 is View.VISIBLE. Each hidden box is unchecked first,
            // so a hidden option never stays selected.
            fourth.setVisibility(8);
        }
        if (i == 2131297353) {
            first.setChecked(false);
            first.setVisibility(8);
            this.spinner.setVisibility(8);
            fourth.setVisibility(0);
            second.setChecked(false);
            second.setVisibility(8);
            third.setChecked(false);
            third.setVisibility(8);
        }
    }
}
