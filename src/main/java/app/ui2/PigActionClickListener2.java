/*
 * Click handler for the postpone-worklist screen, chosen by action. Action 0 opens the pig info
 * screen for the fragment's pig. Any other action reads a reason and a number from the form and
 * validates them. It then shows an error, asks for confirmation, or postpones the worklist
 * directly.
 */
package app.ui2;

import app.cache.holder.DialogUtils;
import app.farm.util.StringUtils;
import eu.renrinex.android.R;

public final class PigActionClickListener2 implements android.view.View.OnClickListener {
    public final PostponeWorklistFragment fragment;
    public final int action;

    public PigActionClickListener2(PostponeWorklistFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final void onClick(android.view.View view) {
        PostponeWorklistFragment frag = this.fragment;
        switch (this.action) {
            case 0: {
                frag.getClass();
                android.content.Intent intent = new android.content.Intent(frag.getContext(), eu.renrinex.android.activity.PigInfoActivity.class);
                // The pig id travels as an intent extra under this key.
                intent.putExtra("nl.leeo.extra.PIG_ID", frag.getPigId());
                frag.startActivity(intent);
                break;
            }
            default: {
                app.ui.binding.ManualWeightBinding binding = frag.binding;
                app.livestock.PostponeReason reason = null;
                // A missing binding or an empty spinner selection both fall back to
                // PostponeReason.other.
                if (binding != null) {
                    reason = (app.livestock.PostponeReason) binding.unitSpinner.getSelectedItem();
                } else {
                    reason = null;
                }
                if (reason == null) {
                    reason = app.livestock.PostponeReason.other;
                }
                app.ui.binding.ManualWeightBinding binding2 = frag.binding;
                Integer weight = null;
                if (binding2 != null) {
                    String weightText = binding2.unitGroup.getText().toString();
                    // Blank input becomes null and is left as no value.
                    String unmaskWeight = StringUtils.trimToNull(weightText);
                    weight = null;
                    if (unmaskWeight != null) {
                        try {
                            int parsed = Integer.parseInt(unmaskWeight);
                            // When the checked radio button is manualRadio, the entered number is
                            // multiplied by 7. Otherwise it is used as typed.
                            if (frag.binding.weightInput.getCheckedRadioButtonId() != frag.binding.manualRadio.getId()) {
                            } else {
                                parsed *= 7;
                            }
                            // Only positive results count. "0", negatives and unparsable text all
                            // leave weight null and lead to the error dialog.
                            if (parsed > 0) {
                                weight = parsed;
                            }
                        } catch (NumberFormatException e) {
                        }
                    }
                }
                app.livestock.PostponeReason reason2 = reason;
                if (weight == null) {
                    DialogUtils.showError(frag.getContext(), R.string.pig_action_click);
                    break;
                } else if (weight.intValue() > 30) {
                    com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(frag.getContext(), R.color.progress_detail_text_icon);
                    dialog.w(frag.getString(R.string.pig_action_click_2, weight));
                    // The confirm action hands the reason and value to DialogActionListener. The
                    // dismiss button has no handler.
                    dialog.s(-1, 2131888888, 0, app.icons2.Icons.confirmIcon, new DialogActionListener(frag, reason2, weight, 14));
                    dialog.y(2131887456, null, null);
                    dialog.G();
                    break;
                } else {
                    // Values from 1 to 30 postpone without asking.
                    frag.postponeWorklist(reason2, weight);
                    break;
                }
            }
        }
    }
}
