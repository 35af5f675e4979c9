/*
 * Records a drug administration for one pig as a form on top of BaseFormActivity. It is used
 * either on its own, with a pig id extra, or as a step of a pig treatment passed as JSON or as a
 * stored treatment id. resolvePigId and getTreatment find the pig and treatment from these extras.
 * getStepExtras pre-fills the quantity from an earlier step. loadTreatmentForm attaches the pig
 * and hands the administration to submitAdministration. That method may ask for confirmation,
 * updates whether the treatment is finished, saves both records, and returns the new
 * administration id as the activity result.
 */
package eu.renrinex.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import lib.android.common.core.db.Order;
import lib.android.common.core.font.IconFont.IconType;
import lib.android.common.core.util.DateUtils;
import lib.android.common.core.util.ErrorReporter;
import lib.android.common.core.util.StringUtils;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.model.DrugAdministration;
import eu.renrinex.android.model.PigTreatment;
import eu.renrinex.android.model.Treatment;
import eu.renrinex.android.model.TreatmentStep;
import eu.renrinex.android.preference.Preferences;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PigDrugAdministrationActivity extends BaseFormActivity {
    /**
     * The PIG_ID extra wins. Otherwise the pig id of the supplied treatment is used, and null
     * results when neither source has one.
     */
    private Long resolvePigId() {
        Long pigId = getLongExtraOrNull("nl.leeo.extra.PIG_ID");
        if (pigId != null) {
            return pigId;
        }

        PigTreatment pigTreatment = getTreatment();
        if (pigTreatment != null) {
            return pigTreatment.getPigId();
        }

        return null;
    }

    /**
     * The JSON extra takes precedence over the stored id, and a fresh PigTreatment is parsed from
     * it on every call. Malformed JSON is reported and yields null.
     */
    private PigTreatment getTreatment() {
        if (getIntent().hasExtra("PIG_TREATMENT")) {
            PigTreatment pigTreatment = new PigTreatment();

            try {
                pigTreatment.fromJson(new JSONObject(getIntent().getStringExtra("PIG_TREATMENT")));
            } catch (JSONException e) {
                ErrorReporter.report(e, true);
                pigTreatment = null;
            }

            return pigTreatment;
        } else if (getIntent().hasExtra("nl.leeo.extra.PIG_TREATMENT_ID")) {
            return DataAccess.pigTreatments.findById(getIntent().getLongExtra("nl.leeo.extra.PIG_TREATMENT_ID", 0L));
        }

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Checked before super.onCreate, so the activity fails before any form setup when no pig
        // can be found.
        if (resolvePigId() == null) {
            throw new IllegalStateException("Pig id or PigTreatment with pigId needs to be specified.");
        }

        super.onCreate(savedInstanceState);
        findViewById(R.id.info_bar).setVisibility(View.GONE);
    }

    @Override
    protected Bundle getStepExtras(TreatmentStep step) {
        Bundle extras =  super.getStepExtras(step);

        // Position 0 has no earlier step, and only a persisted treatment can have stored
        // administrations to copy from. Example: at step position 3, with earlier quantities 2.0
        // at position 1 and 2.5 at position 2, the descending order picks 2.5.
        if (step != null && step.getPosition() > 0) {
            PigTreatment pigTreatment = getTreatment();
            if (pigTreatment != null && pigTreatment.isPersisted()) {
                // Default to the quantity given at the closest earlier step
                Double value = pigTreatment.getDrugAdministrations().join("treatmentSteps", "_id", "drugAdministrations", "treatmentStepId").where("position<?", step.getPosition()).orderBy("position", Order.Descending).getDouble("quantity");
                if (value != null) {
                    extras.putFloat("DefaultQuantity", value.floatValue());
                }
            }
        }

        return extras;
    }

    @Override
    protected void loadTreatmentForm(final DrugAdministration administration) {
        Long pigId;
        PigTreatment pigTreatment = null;

        // With a step selected, a treatment is required and the pig comes from it, not from the
        // PIG_ID extra. Without one, the pig id alone is enough.
        if (getSelectedStep() != null) {
            pigTreatment = getTreatment();
            if (pigTreatment == null) {
                Toaster.show(getContext(), R.string.treatment_not_found);
                finish();
                return;
            }
            pigId = pigTreatment.getPigId();
        } else {
            pigId = resolvePigId();
            if (pigId == null) {
                Toaster.show(getContext(), R.string.pig_not_found);
                finish();
                return;
            }
        }
        administration.setPigId(pigId);
        // Passes false for skipConfirmation, so a first submit goes through the confirmation
        // dialog when the preference asks for it.
        submitAdministration(administration, pigTreatment, false);
    }

    public void submitAdministration(final DrugAdministration administration, final PigTreatment pigTreatment, boolean skipConfirmation) {
        // The dialog's yes button calls this method again with skipConfirmation true, so the
        // dialog is not shown twice. The no button only closes it, and nothing is saved.
        if (!skipConfirmation && Preferences.shouldConfirmDrugAdministration(this)) {
            ThemedDialogBuilder builder = new ThemedDialogBuilder(this, R.color.success);

            if (((StringUtils)null).isEmpty(administration.getBarcode())) {
                builder.setMessage(getString(R.string.drug_administration_without_barcode_confirmation));
            } else {
                builder.setMessage(getString(R.string.drug_administration_confirmation, administration.getBarcode()));
            }

            builder.setNegativeButton(R.string.no, ((IconType)null).times, null);
            builder.setPositiveButton(R.string.yes, ((IconType)null).check, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    submitAdministration(administration, pigTreatment, true);
                }
            });

            builder.show();
            return;
        }

        // Example: with steps up to position 3, an administration at step 3 sets finishedAt to
        // now. One at step 2 reopens a finished treatment by clearing finishedAt, or sets a
        // non-null finishedAt to null. A treatment with no steps gives a null maximum and counts
        // as finished.
        if (pigTreatment != null) {
            Treatment treatment = new Treatment();
            treatment.setId(pigTreatment.getTreatmentId());
            Long position = treatment.getSteps().getLong("MAX(position)");
            // Only an administration at the last step finishes the treatment
            if (position == null || position <= administration.getTreatmentStep().getPosition()) {
                pigTreatment.setFinishedAt(((DateUtils)null).now());
            } else if (pigTreatment.isFinished()) {
                pigTreatment.setFinishedAt((Date)null);
            } else if (!pigTreatment.isNull("finishedAt")) {
                pigTreatment.setNull(new String[]{"finishedAt"});
            }
        }
        // Only a successful save closes the form with RESULT_OK and the administration id. If the
        // save fails, the activity stays open.
        if (save(administration, pigTreatment)) {
            onSaved();
            Intent intent = new Intent();
            intent.putExtra("nl.leeo.extra.DRUG_ADMINISTRATION_ID", administration.getId());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
