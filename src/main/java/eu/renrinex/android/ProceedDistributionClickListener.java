/*
 * Click handler for the distribution form: it reads the DistributionEditFragment's fields into a
 * new PigDistribution and validates it. On success it opens CreateDistributionGroupsActivity for a
 * result with request code 1001; on failure it shows the first validation error as a long Toast.
 * With no fragment or no fragment view, the click does nothing. Weights entered in the imperial
 * unit system are converted before storing, and the test-group values are kept only when the
 * checkbox is ticked.
 */
package eu.renrinex.android;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;
import app.db.ErrorMap;
import app.farm.util.JsonHelpers;
import app.model.Pen;
import app.model.PigDistribution;
import app.pig2.DatabaseTables;
import app.ui4.PenReminderKind;
import eu.renrinex.android.fragment.DistributionEditFragment;

/**
 * Reads the distribution form of the edit sheet and proceeds with the pig distribution.
 */
public final class ProceedDistributionClickListener implements View.OnClickListener {
    public final CreateDistributionActivity target;

    public ProceedDistributionClickListener(CreateDistributionActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        CreateDistributionActivity createDistributionActivity = (CreateDistributionActivity) target;
        // the form's fields under the ids DistributionEditFragment fills (its container is list_fragment_layout)
        DistributionEditFragment distributionEditFragment = (DistributionEditFragment) createDistributionActivity.getSupportFragmentManager().findFragmentById(R.id.list_fragment_layout);
        if (distributionEditFragment != null) {
            PigDistribution pigDistribution = null;
            View formView = distributionEditFragment.getView();
            if (formView != null) {
                // Imperial applies only when the session's unit system equals "imperial"; any
                // other value is treated as metric.
                boolean imperial = JsonHelpers.areEqual(PenReminderKind.session.getUnitSystem(distributionEditFragment.getActivity()), "imperial");
                EditText nameText = (EditText) formView.findViewById(R.id.pig_distribution_name);
                EditText groupSizeText = (EditText) formView.findViewById(R.id.textView2ae);
                EditText testGroupSizeText = (EditText) formView.findViewById(R.id.textView27);
                EditText weightThresholdText = (EditText) formView.findViewById(R.id.textView33);
                EditText maxWeightVarianceText = (EditText) formView.findViewById(R.id.textView4);
                CompoundButton compoundButton = (CheckBox) formView.findViewById(R.id.checkBox3);
                PigDistribution newDistribution = new PigDistribution();
                newDistribution.setValue(nameText.getText().toString(), "name");
                // An empty field gives a null groupSize. Text that is not an integer makes
                // parseInt throw NumberFormatException, which is not caught here, and the same
                // holds for the other number fields.
                newDistribution.setValue(groupSizeText.length() > 0 ? Integer.valueOf(Integer.parseInt(groupSizeText.getText().toString())) : null, "groupSize");
                if (!JsonHelpers.isEmpty(distributionEditFragment.sourcePenIds)) {
                    // The customer location comes from the first source pen's location; the other
                    // source pens are not looked at.
                    Long customerLocationId = (Long) ((Pen) DatabaseTables.PENS.find(distributionEditFragment.sourcePenIds[0])).location().first().getValue("customer_location_id");
                    // Unboxing makes a null customer_location_id throw NullPointerException before
                    // anything is stored.
                    customerLocationId.longValue();
                    newDistribution.setValue(customerLocationId, "customerLocationId");
                }
                // Only a ticked checkbox keeps the test-group count and weight limits; unticked,
                // all three are set to null whatever the fields hold.
                if (compoundButton.isChecked()) {
                    Integer maxWeightVariance = null;
                    Integer testGroupCount;
                    if (testGroupSizeText.length() > 0) {
                        testGroupCount = Integer.valueOf(Integer.parseInt(testGroupSizeText.getText().toString()));
                    } else {
                        testGroupCount = null;
                    }
                    newDistribution.setValue(testGroupCount, "testGroupCount");
                    Integer minWeight;
                    if (weightThresholdText.length() > 0) {
                        int weight = Integer.parseInt(weightThresholdText.getText().toString());
                        if (imperial) {
                            // Imperial input is multiplied by 453.59237 and rounded, metric input
                            // by 1000; for example 100 becomes 45359 (from 45359.237) or 100000.
                            minWeight = Integer.valueOf((int) Math.round(weight * 453.59237d));
                        } else {
                            minWeight = Integer.valueOf(weight * 1000);
                        }
                    } else {
                        minWeight = null;
                    }
                    newDistribution.setValue(minWeight, "minWeight");
                    if (maxWeightVarianceText.length() > 0) {
                        int variance = Integer.parseInt(maxWeightVarianceText.getText().toString());
                        if (imperial) {
                            // Unlike minWeight, a metric variance is stored as entered; only
                            // imperial input is scaled, so for example 3 becomes 1361.
                            variance = (int) Math.round(variance * 453.59237d);
                        }
                        maxWeightVariance = Integer.valueOf(variance);
                    }
                    newDistribution.setValue(maxWeightVariance, "maxWeightVariance");
                } else {
                    newDistribution.setValue(null, "testGroupCount");
                    newDistribution.setValue(null, "minWeight");
                    newDistribution.setValue(null, "maxWeightVariance");
                }
                pigDistribution = newDistribution;
            }
            if (pigDistribution != null) {
                // The flag is set before validation, so both validate() and the JSON sent on see
                // it.
                pigDistribution.useGroupSize = true;
                ErrorMap errors = pigDistribution.validate();
                if (errors.isEmpty()) {
                    // The distribution travels as JSON text with the source pen ids and choice
                    // mode 2; excluded observation ids are passed only when a test-group count was
                    // entered, otherwise that extra is null.
                    createDistributionActivity.startActivityForResult(new Intent(createDistributionActivity, (Class<?>) CreateDistributionGroupsActivity.class).putExtra("nl.leeo.extra.PIG_DISTRIBUTION", pigDistribution.toJson().toString()).putExtra("nl.leeo.extra.PEN_IDS", distributionEditFragment.sourcePenIds).putExtra("nl.leeo.extra.CHOICE_MODE", 2).putExtra("nl.leeo.extra.OBSERVATION_IDS", pigDistribution.getTestGroupCount() != null ? distributionEditFragment.excludedObservationIds : null), 1001);
                    return;
                } else {
                    // Only the first error is shown; duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(createDistributionActivity, errors.first().getMessage(createDistributionActivity), 1).show();
                    return;
                }
            }
            return;
        }
        return;
    }
}
