package app.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import app.helpers.AppHelper;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.PerformSurveyFragment;

/**
 * Confirm button of the survey's weight dialogs. Kind 6 (DynamicFormWeightFragment.applyWeight,
 * clearing a weight that is set): the field's view takes the weight and its source, as a direct
 * change does.
 */
public final class RadioBindingBase implements DialogInterface.OnClickListener {
    public final PerformSurveyFragment fragment;
    public final TextView view;
    public final Integer weight;
    public final String source;
    public final int kind;

    public RadioBindingBase(PerformSurveyFragment fragment, TextView view, Integer weight, String source, int kind) {
        this.fragment = fragment;
        this.view = view;
        this.weight = weight;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 6:
                this.view.setTag(R.id.tagae1, this.weight);
                this.view.setTag(R.id.pig_weight_source_tag, this.source);
                AppHelper.setWeightText(this.fragment, this.weight, this.view);
                return;
            default:
                return;
        }
    }
}
