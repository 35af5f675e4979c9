/*
 * Handles the skip and confirm buttons of WeightEntryFragment. Skip is passed to the first
 * StepHost found, checking the parent fragment before the activity. Confirm reads the weight from
 * the view model. With no weight, it skips if the Skippable argument allows it and otherwise shows
 * an error. A weight whose status has level 0 goes to requestManualEntry, and one whose status is
 * not acceptable shows an error. Any other weight opens a confirmation dialog whose confirm button
 * calls requestManualEntry with that weight.
 */
package app.ui2;

import android.view.View;

import app.cache.holder.DialogUtils;
import app.farm.util.JsonHelpers;
import app.icons2.Icons;
import app.model.WeightRecord;
import app.step.StepHost;
import app.ui.holder.ValueStatus;
import app.ui4.PenReminderKind;
import eu.renrinex.android.R;

public final class SkipOrConfirmClickListener implements View.OnClickListener {

    public final int type;
    public final WeightEntryFragment fragment;

    public SkipOrConfirmClickListener(WeightEntryFragment weightEntryFragment, int type) {
        this.type = type;
        this.fragment = weightEntryFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int value;
        switch (this.type) {
            case 0:
                WeightEntryFragment _this = this.fragment;
                // l0 is checked before getActivity(). If neither is a StepHost, the click does nothing.
                if (_this.getParentFragment() instanceof StepHost) {
                    ((StepHost) _this.getParentFragment()).skipStep(null);
                } else if (_this.getActivity() instanceof StepHost) {
                    ((StepHost) _this.getActivity()).skipStep(null);
                }
                return;
            default:
                WeightEntryFragment _this2 = this.fragment;
                // With no view, the weight counts as missing, so the same skip-or-error path runs.
                Integer weight = _this2.getView() == null ? null : _this2.getViewModel().weightValueLiveData.getValue();
                if (weight == null) {
                    // Skippable is false when the argument is absent.
                    if (_this2.getBooleanArgument("Skippable", false)) {
                        if (_this2.getParentFragment() instanceof StepHost) {
                            ((StepHost) _this2.getParentFragment()).skipStep(null);
                        } else if (_this2.getActivity() instanceof StepHost) {
                            ((StepHost) _this2.getActivity()).skipStep(null);
                        }
                    } else {
                        DialogUtils.showError(_this2.getContext(), R.string.skip_or_confirm_click_2);
                    }
                } else {
                    int intValue = weight.intValue();
                    ValueStatus status = _this2.getWeightStatus(weight);
                    // A null status means no check applies, and the weight goes straight to the
                    // dialog. Level 0 is tested first, so it leads to manual entry even when
                    // isAcceptable is true.
                    if (status != null && (!status.isAcceptable() || status.level == 0)) {
                        if (status.level == 0) {
                            _this2.requestManualEntry(weight.intValue());
                            return;
                        } else {
                            DialogUtils.showError(_this2.getContext(), R.string.skip_or_confirm_click);
                            return;
                        }
                    }
                    value = intValue;
                    // True when the session's unit setting equals "imperial". formatWeight uses it
                    // to choose how to render the value.
                    boolean booleanValue = JsonHelpers.areEqual(PenReminderKind.session.getUnitOfMeasurement(_this2.requireContext()), "imperial");
                    com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(_this2.getContext(), R.color.progress_detail_text_icon);
                    // The plural quantity is fixed at 1, and the formatted weight is the second
                    // format argument.
                    dialog.w(_this2.getResources().getQuantityString(R.plurals.skip_or_confirm_click_count, 1, Integer.valueOf(1), WeightRecord.formatWeight(_this2.getContext(), weight, booleanValue, 10000)));
                    // Confirming passes the captured weight to requestManualEntry through
                    // DialogConfirmClickListener, the same call the level 0 case makes directly.
                    dialog.s(-1, 2131888888, 0, Icons.CHECK, new DialogConfirmClickListener(_this2, value));
                    dialog.y(2131887456, null, null);
                    dialog.G();
                    return;
                }
                return;
        }
    }
}
