/*
 * Reacts to a radio choice for a PregnancyRecorder by enabling a button in the recorder's fragment
 * view once any option is checked, and by showing or hiding four related widgets for two specific
 * options.
 */
package app.ui2;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

public final class RadioGroupVisibilityListener implements RadioGroup.OnCheckedChangeListener {
    public final PregnancyRecorder pigHelper;
    public final TextView label;
    public final Spinner spinner;
    public final TextView hint;
    public final EditText input;

    public RadioGroupVisibilityListener(PregnancyRecorder pigBulkActions, TextView label, Spinner spinner, TextView hint, EditText input) {
        this.pigHelper = pigBulkActions;
        this.label = label;
        this.spinner = spinner;
        this.hint = hint;
        this.input = input;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        View view = this.pigHelper.fragment.getView();
        if (view != null) {
            // A checkedId of -1 means the group has no selection, which disables the button; this
            // step runs only when the fragment has a view.
            ErrorCorrectionFragment.setButtonEnabled(view, checkedId != -1);
        }
        // Visibility 0 (VISIBLE) shows the label, spinner, hint and input, and 8 (GONE) hides
        // them; any other checked id leaves their visibility as it was.
        if (checkedId == 2131297699) {
            this.label.setVisibility(0);
            this.spinner.setVisibility(0);
            this.hint.setVisibility(0);
            this.input.setVisibility(0);
        }
        if (checkedId == 2131298015) {
            this.label.setVisibility(8);
            this.spinner.setVisibility(8);
            this.hint.setVisibility(8);
            this.input.setVisibility(8);
        }
    }
}
