/*
 * Shows the steps of one pig treatment and closes itself when treating should not go on. The
 * treatment arrives either as a JSON string extra or as the ID of a stored treatment.
 * getPigTreatment reads whichever is present, and onDrugAdministered swaps the JSON extra for the
 * ID once an administration has been recorded. onResume rejects a missing treatment, a finished
 * and complete one, one whose disease is finished, or one whose pig is dead; otherwise it binds
 * the pig info bar and loads the steps. Clicking a step opens the drug administration screen for
 * it. After an administration, the screen either closes or asks whether to end the treatment when
 * only optional steps remain.
 */
package eu.renrinex.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.model.DrugAdministration;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.PigDisease;
import eu.renrinex.android.model.PigTreatment;
import eu.renrinex.android.synchronization.SyncManager;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import shared.android.library.core.icons.IconFont;
import shared.android.library.core.logging.ErrorReporter;
import shared.android.library.core.query.Query;
import shared.android.library.core.query.Select;

public class PigTreatmentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ViewStub) findViewById(R.id.info_bar_stub)).setLayoutResource(R.layout.pig_info_bar);
        // The stub's layout must be set before inflate(), which swaps the stub for the pig info
        // bar view; onResume binds it again, this time with the pig.
        PigInfoBar.bind(this, ((ViewStub) findViewById(R.id.info_bar_stub)).inflate());
    }

    // =============================================================================================
    //  Lifecycle methods.
    // =============================================================================================

    @Override
    protected void onResume() {
        super.onResume();

        PigTreatment pigTreatment = getPigTreatment();

        if (pigTreatment == null) {
            Toaster.show(this, R.string.treatment_not_found);
            finish();
            return;
        }

        // Only a treatment that has a finish time and also reports complete is rejected here; a
        // finished but incomplete treatment stays open.
        if (pigTreatment.hasFinishedAt() && pigTreatment.isComplete()) {
            Toaster.show(this, R.string.treatment_finished);
            finish();
            return;
        }

        if (pigTreatment.getDisease() != null && pigTreatment.getDisease().isFinished()) {
            Toaster.show(this, R.string.disease_finished);
            finish();
            return;
        }

        // getPig() is used without a null check, so every treatment reaching this point must have
        // a pig.
        Pig pig = pigTreatment.getPig();
        if (pig.isDeceased()) {
            Toaster.show(this, R.string.pig_is_dead);
            finish();
            return;
        }

        PigInfoBar.bind(this, findViewById(R.id.pig_info_bar), pig);

        loadStep(pigTreatment.getStep());
    }

    // =============================================================================================
    //  Treatment step list.
    // =============================================================================================

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The treatment is forwarded in the same form it arrived in, JSON or ID, so the next
        // screen resolves the same record.
        Intent intent = new Intent(this, PigDrugAdministrationActivity.class);

        if (getIntent().hasExtra("PIG_TREATMENT")) {
            intent.putExtra("PIG_TREATMENT", getIntent().getStringExtra("PIG_TREATMENT"));
        } else {
            intent.putExtra("nl.leeo.extra.PIG_TREATMENT_ID", getIntent().getLongExtra("nl.leeo.extra.PIG_TREATMENT_ID", 0L));
        }

        // The clicked row's id is passed on as the treatment step ID.
        intent.putExtra("nl.leeo.extra.TREATMENT_STEP_ID", id);

        // The result comes back with request code 1001.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected Query createStepQuery() {
        PigTreatment pigTreatment = getPigTreatment();
        // With no resolvable treatment there is no step query.
        if (pigTreatment == null) return null;

        // Earliest creation time of any administration for this pig treatment; NULL while none has
        // been recorded.
        Query startedAtQuery = new Select("MIN(inner.createdAt)")
                                    .from("drugAdministrations AS inner")
                                    .where("inner.pigTreatmentId=" + pigTreatment.getId());

        // Lowest position among the steps of the same treatment (correlated on the outer
        // treatmentSteps row) that have no administration for this pig treatment yet.
        Query nextStepQuery = new Select("MIN(inner.position)")
                                  .from("treatmentSteps AS inner")
                                  .where("inner.treatmentId=treatmentSteps.treatmentId")
                                  .where("NOT EXISTS(SELECT 1 FROM drugAdministrations WHERE pigTreatmentId=" +
                                     pigTreatment.getId() + " AND treatmentStepId=inner._id)");

        // Lists the treatment's steps joined with treatment and drug. The left join on this pig
        // treatment's administrations keeps steps that were not yet administered, with NULL
        // administration columns. The drug unit, administration columns and the two subquery
        // values are added as extra columns.
        return pigTreatment.getStep().getStepsQuery()
                                 .selectAll()
                                 .distinct()
                                 .join("treatments", "_id", "treatmentSteps", "treatmentId")
                                 .join("drugs", "_id", "treatments", "drugId")
                                 .leftJoin("drugAdministrations", "drugAdministrations.treatmentStepId=treatmentSteps._id AND " +
                                                           "drugAdministrations.pigTreatmentId=" + pigTreatment.getId())
                                 .selectColumns("drugs", false, "unit")
                                 .selectColumns("drugAdministrations", true, "_id", "quantity", "createdAt")
                                 .select("(" + startedAtQuery.toSql() + ") AS treatment_startedAt")
                                 .select("(" + nextStepQuery.toSql() + ") AS treatmentStep_nextStep");
    }

    /**
     * Called after a drug administration was recorded.
     *
     * @param stockDeduction the recorded drug administration
     */
    @Override
    protected void onDrugAdministered(final DrugAdministration stockDeduction) {

        // An administration not tied to a pig treatment leaves the screen open and its result
        // unchanged.
        final PigTreatment pigTreatment = stockDeduction.getPigTreatment();
        if (pigTreatment == null) return;

        // Replace a serialized treatment by the ID of the stored treatment, so
        // later lookups use the stored record.
        Intent intent = getIntent();
        // After this swap, getPigTreatment reads the stored record by ID instead of parsing the
        // JSON again.
        if (intent.hasExtra("PIG_TREATMENT")) {
            intent.removeExtra("PIG_TREATMENT");
            intent.putExtra("nl.leeo.extra.PIG_TREATMENT_ID", pigTreatment.getId());
        }

        // Selects this treatment's steps that still have no administration for this pig treatment,
        // found through the left join's NULL administration ID.
        Query skippedOptionalStepsQuery =
                    pigTreatment.getStep().getStepsQuery()
                                .leftJoin("drugAdministrations",
                                   "treatmentStepId=treatmentSteps._id AND pigTreatmentId=" +
                                   pigTreatment.getId())
                                .andWhere("drugAdministrations._id IS NULL")
                                .copy();

        // Set before branching, so the caller gets RESULT_OK whether the screen closes at once or
        // after the dialog.
        setResult(RESULT_OK);

        // Example: steps A (required, given), B (required, not given) and C (optional, not given)
        // match B, so the screen just closes. With only C left, nothing matches and the dialog is
        // shown.
        if (skippedOptionalStepsQuery.andWhere("optional=0").exists()) {
            // Steps without administration that are not optional remain: finish
            finish();
        } else {
            // Only optional steps may remain: ask whether to continue

            ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(getContext(),
                                                                          R.color.info);
            dialogBuilder.setTitle(R.string.treatment_finish_confirmation_title,
                                   IconFont.Icon.question_circle);
            dialogBuilder.setMessage(R.string.treatment_continue_optional_steps_confirmation);
            // The negative button ends the treatment, and its disease if any, before closing.
            dialogBuilder.setNegativeButton(R.string.disease_finish,
                                    IconFont.Icon.stop,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                            finishTreatment(pigTreatment);

                                            // Finish our current activity
                                            finish();
                                        }
                                    });
            // The positive button only closes the screen and leaves the treatment open.
            dialogBuilder.setPositiveButton(R.string.treatment_continue,
                                    IconFont.Icon.play,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                            finish();
                                        }
                                    });
            dialogBuilder.show();
        }
    }

    /**
     * Marks the treatment and its disease as finished.
     */
    protected void finishTreatment(PigTreatment pigTreatment) {
        // Stop the treatment
        pigTreatment.set("finishedAt", new Date());

        // Save and invoke sync
        SyncManager.saveAndSync(this, pigTreatment);

        // Runs after the treatment is saved, before the disease is marked finished.
        Refresher.refresh(getContext());

        // If there is a disease, stop that disease
        PigDisease pigDisease = pigTreatment.getDisease();
        // Treatments without a disease only get their own finish time.
        if (pigDisease != null) {
            pigDisease.set("finishedAt", new Date());

            // Save and sync the pig disease
            SyncManager.saveAndSync(this, pigDisease);
        }

        // Confirms the treatment was finished.
        Toaster.show(getContext(), R.string.treatment_finished, false);
    }

    /**
     * The JSON extra takes precedence when both extras are present.
     */
    private PigTreatment getPigTreatment() {
        if (getIntent().hasExtra("PIG_TREATMENT")) {
            PigTreatment pigTreatment = new PigTreatment();

            try {
                pigTreatment.fromJson(new JSONObject(getIntent().getStringExtra("PIG_TREATMENT")));
            } catch (JSONException e) {
                // A parse failure is reported and yields null, so callers treat it like a
                // treatment that was not found.
                ErrorReporter.report(e, true);
                pigTreatment = null;
            }

            return pigTreatment;
        } else if (getIntent().hasExtra("nl.leeo.extra.PIG_TREATMENT_ID")) {
            // Reads the stored treatment by its ID.
            return DataAccess.pigTreatments.getById(getIntent().getLongExtra("nl.leeo.extra.PIG_TREATMENT_ID", 0L));
        }

        // Neither extra present: no treatment.
        return null;
    }

}
