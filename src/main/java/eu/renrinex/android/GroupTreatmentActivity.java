/*
 * Displays a treatment's steps for the pigs of one pen or pig group, with progress counts for each
 * step built by one large SQL query, and lets the user open a step for group drug administration.
 * The target (pen before group), the treatment and an optional disease come from intent extras and
 * are re-read on every use, so no state is kept in fields. onResume checks the treatment and
 * target and closes the screen when either is missing, createCursorQuery supplies the step query,
 * and loader 1001 fills the info bar. After an administration, showFinishDialog may offer to
 * finish the treatment; finishTreatment then sends a sync notice for each affected pig treatment
 * before updating their rows.
 */
package eu.renrinex.android;

import android.app.LoaderManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.TextView;

import lib.android.base.core.db.Column;
import lib.android.base.core.db.Database;
import lib.android.base.core.db.DatabaseManager;
import lib.android.base.core.db.Query;
import lib.android.base.core.db.QueryBuilder;
import lib.android.base.core.db.Select;
import lib.android.base.core.ui.IconFont;
import lib.android.base.core.util.DateHelper;
import lib.android.base.core.util.Db;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.data.PigQuery;
import eu.renrinex.android.model.DrugAdministration;
import eu.renrinex.android.model.Pen;
import eu.renrinex.android.model.PigDisease;
import eu.renrinex.android.model.PigGroup;
import eu.renrinex.android.model.PigTreatment;
import eu.renrinex.android.model.Treatment;
import eu.renrinex.android.model.TreatmentStep;
import eu.renrinex.android.synchronization.SyncManager;

import java.util.Date;

/**
 * Shows group treatment information, showing each treatment step and the
 * total and current progress.
 *
 */
public class GroupTreatmentActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Looks up the treatment by the id extra on each call and returns null when no row matches;
     * onResume and createCursorQuery both check for that.
     */
    private Treatment getTreatment() {
        return DataAccess.treatments.findById(getTreatmentId());
    }

    private long getTreatmentId() {
        // Defaults to 0 when the extra is absent.
        return getIntent().getLongExtra("nl.leeo.extra.TREATMENT_ID", 0);
    }

    private Long getDiseaseId() {
        // Null means no disease was given, and both queries then keep only pig treatments that
        // have no disease linked.
        return getOptionalLongExtra("nl.leeo.extra.DISEASE_ID");
    }

    private Long getPigGroupId() {
        return getOptionalLongExtra("nl.leeo.extra.PIG_GROUP_ID");
    }

    private Long getPenId() {
        return getOptionalLongExtra("nl.leeo.extra.PEN_ID");
    }

    /**
     * Builds the pig query for the target, with the pen taking priority when both ids are given;
     * only the id is set on the new Pen or PigGroup. It returns null when neither id is present,
     * and createCursorQuery then returns null as well.
     */
    private Query getTargetFilter() {
        Query targetFilter = null;
        if (getPenId() != null) {
            final Pen pen = new Pen();
            pen.setId(getPenId());
            targetFilter = pen.getPigs();
        } else if (getPigGroupId() != null) {
            final PigGroup pigGroup = new PigGroup();
            pigGroup.setId(getPigGroupId());
            targetFilter = pigGroup.getPigs();
        }
        return targetFilter;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ViewStub infoBarStub = (ViewStub) findViewById(R.id.info_bar_stub);
        infoBarStub.setLayoutResource(R.layout.pig_group_info_bar);
        final View infoBarPanel = infoBarStub.inflate();
        InfoBarHelper.setup(this, infoBarPanel);

        // Starts loader 1001, whose cursor updateInfoBar binds to the bar inflated just above; the
        // bar has to exist first because it is found by id when the data arrives.
        getLoaderManager().initLoader(1001, null, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The treatment is checked on every resume rather than once, so the screen also closes if
        // the treatment disappeared while another screen was on top.
        final Treatment treatment = getTreatment();
        if (treatment == null) {
            Toaster.show(this, R.string.treatment_not_found);
            finish();
        } else {
            showTreatment(treatment);
            // Pen takes priority over pig group, as in getTargetFilter; when neither id is present
            // only the treatment is shown and no name is set.
            if (getPenId() != null) {
                final Pen pen = DataAccess.pens.findById(getPenId());
                if (pen != null) {
                    ((TextView)findViewById(R.id.pig_group_name)).setText(pen.getDisplayName(this));
                } else {
                    Toaster.show(this, R.string.pen_not_found);
                    finish();
                }
            } else if (getPigGroupId() != null) {
                final PigGroup pigGroup = DataAccess.pigGroups.findById(getPigGroupId());
                if (pigGroup != null) {
                    ((TextView)findViewById(R.id.pig_group_name)).setText(pigGroup.getName());
                } else {
                    Toaster.show(this, R.string.pen_not_found);
                    finish();
                }
            }
        }
    }

    @Override
    protected Query createCursorQuery() {
        final Treatment treatment = getTreatment();
        final Query targetFilter = getTargetFilter();
        if ((treatment == null) || (targetFilter == null)) {
            return null;
        }

        final Long diseaseId = getDiseaseId();

        Query query;

        // Create the subquery for pig counts by treatment step
        Query treatmentStepsFilter = targetFilter
                .join("pigTreatments",
                        new Column("pigTreatments", "pigId").equalsColumn("pigs", "_id"),
                        new Column("pigTreatments", "treatmentId").isEqualTo(treatment.getId()),
                        new Column("pigTreatments", "finishedAt").isNull()
                        .or(new Column("pigTreatments", "finishedAt").isGreaterThan(DateHelper.ago(50, 10)))
                )
                .join("drugAdministrations", new Column[]{new Column("drugAdministrations", "pigTreatmentId").equalsColumn("pigTreatments", "_id")})
                .groupBy("treatmentStepId")
                .addColumns(new String[]{"treatmentStepId", "COUNT(DISTINCT pigs._id) pig_count"});

        // The subquery yields one row per treatment step, counting the distinct target pigs whose
        // treatment of this kind is unfinished or finished after the DateHelper.ago cutoff and has
        // an administration for that step. Without a disease, only pig treatments with no disease
        // count; with one, an inner join keeps only those whose disease matches.
        if (diseaseId == null) {
            treatmentStepsFilter = treatmentStepsFilter.where(new Column("pigTreatments", "pigDiseaseId").isMissing());
        } else {
            treatmentStepsFilter = treatmentStepsFilter.join("pigDiseases",
                    new Column("pigTreatments", "pigDiseaseId").equalsColumn("pigDiseases", "_id"),
                    new Column("pigDiseases", "diseaseId").isEqualTo(diseaseId));
        }

        // The same counts, limited to pigs that are ready for the following step. treatmentStarted
        // is the earliest administration time of each pig treatment, nextStep is the step with the
        // smallest higher position, and a row passes when start plus that step's interval sum
        // times 1000 is not after now. Example: start 1,000,000 and interval sum 3,600 pass once
        // now reaches 4,600,000.
        Query treatmentStepsFilterWithProgress = new Select(treatmentStepsFilter)
                .joinOn("treatmentSteps", "_id", "drugAdministrations", "treatmentStepId")
                .joinQuery(new Select(new String[]{
                                "pigTreatmentId",
                                "MIN(createdAt) AS timestamp"
                        })
                        .from("drugAdministrations")
                        .whereAll(new Column[]{new Column("pigTreatmentId").not().isNull()})
                        .groupBy("pigTreatmentId")
                        , "treatmentStarted"
                        , "pigTreatmentId"
                        , "pigTreatments", "_id")
                .join(
                        "treatmentSteps nextStep",
                        new Column("nextStep", "treatmentId").equalsColumn("treatmentSteps", "treatmentId"),
                        new Column("nextStep", "position").equalsExpression(
                                "("
                                +new Select("MIN(positions.position)")
                                    .from("treatmentSteps positions")
                                    .whereExpression("positions.position>treatmentSteps.position", new Object[0])
                                    .toSql()
                                +")"
                        )
                )
                .joinQuery(
                    DataAccess.treatmentStepIntervals.intervalSums(false)
                    .addColumns(new String[]{"_id"})
                    ,"intervals"
                    , "_id"
                    , "nextStep"
                    , "_id"
                )
                .where(
                        new Column("treatmentStep_interval_sum*1000+treatmentStarted.timestamp")
                        .isAtMost(DateHelper.now())
                );

        // Lists each step once with three counts: current is the pigs with an administration for
        // this step, total is the pigs that reached the previous step, and ready is those among
        // them whose interval has passed. The first step has no previous step in the left join, so
        // its total and ready fall back to the full target count. Example: with 20 pigs, a second
        // step where 12 pigs had step one, 8 are past the interval and 5 got step two shows 5, 12
        // and 8.
        query = treatment.getTreatmentSteps()
            .selectAll()
            .distinct()
            .leftJoin(
                "treatmentSteps previousStep",
                new Column[]{
                    new Column("previousStep", "treatmentId").equalsColumn("treatmentSteps", "treatmentId"),
                    new Column("previousStep", "position").equalsExpression(
                        "("
                                +new Select("MAX(positions.position)")
                                .from("treatmentSteps positions")
                                .whereExpression("positions.position<treatmentSteps.position", new Object[0])
                                .toSql()
                                +")"
                    )
                }
            )
            .leftJoinQuery(treatmentStepsFilter, "progressCurrent", "treatmentStepId", "treatmentSteps", "_id")
            .leftJoinQuery(treatmentStepsFilter, "progressTotal", "treatmentStepId", "previousStep", "_id")
            .leftJoinQuery(treatmentStepsFilterWithProgress, "progressReady", "treatmentStepId", "previousStep", "_id")
            .addColumns(new String[]{"progressCurrent.pig_count treatment_progress_current"})
            .addColumns(new String[]{"CASE WHEN previousStep._id IS NULL THEN "+targetFilter.count()+" ELSE progressTotal.pig_count END treatment_progress_total"})
            .addColumns(new String[]{"CASE WHEN previousStep._id IS NULL THEN "+targetFilter.count()+" ELSE progressReady.pig_count END treatment_progress_ready"})
        ;

        return query;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row id is the treatment step id. It is forwarded with the same target extra that
        // getTargetFilter prefers, so the next screen works on the same pigs.
        final Intent intent = new Intent(this, GroupDrugAdministrationActivity.class);
        if (getPenId() != null) {
            intent.putExtra("nl.leeo.extra.PEN_ID", getPenId());
        } else {
            intent.putExtra("nl.leeo.extra.PIG_GROUP_ID", getPigGroupId());
        }
        intent.putExtra("nl.leeo.extra.TREATMENT_STEP_ID", id /*treatmentStepId*/);
        startActivity(intent);
    }

    @Override
    protected void showFinishDialog(DrugAdministration drugAdministration) {
        final Treatment treatment = getTreatment();
        final TreatmentStep treatmentStep = drugAdministration.getTreatmentStep();
        if ((treatment != null) && (treatmentStep != null)) {

            // Built from this treatment's steps at the administered step's position and narrowed
            // by following(); the check below adds optional=0 to it.
            final Query query = ((QueryBuilder) treatment.getTreatmentSteps())
                    .where(new Column[]{
                            new Column("position")
                            .isEqualTo(treatmentStep.getPosition())
                    })
                    .following();

            // RESULT_OK is set before branching, so the caller receives it whether the screen
            // closes at once or after the dialog.
            setResult(RESULT_OK);

            // Ask whether to finish the treatment when no required step is found
            if (!query.whereSql("optional=0", new Object[0]).exists()) {

                // Both buttons close this screen, but only the positive one also finishes the pig
                // treatments, passing the administered step so that finishTreatment selects the
                // pigs that reached it.
                final ThemedDialogBuilder builder = new ThemedDialogBuilder(getContext(), R.color.info);
                builder.setTitle(R.string.treatment_finish_confirmation_title, IconFont.Icon.question_circle);
                builder.setMessage(R.string.treatment_continue_optional_steps_confirmation);
                builder.setPositiveButton(R.string.disease_finish, IconFont.Icon.stop, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishTreatment(treatmentStep.getId());
                        GroupTreatmentActivity.this.finish();
                    }
                });
                builder.setNegativeButton(R.string.treatment_continue, IconFont.Icon.play, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        GroupTreatmentActivity.this.finish();
                    }
                });
                builder.show();
            } else {
                // A required step remains, so the treatment stays open and the screen just closes.
                finish();
            }
        }
    }

    /**
     * Sets finishedAt on the unfinished pig treatments of this treatment, in the pen or group,
     * that reached the given step. It uses the same disease rule as createCursorQuery, sends their
     * sync notifications and refreshes.
     */
    private void finishTreatment(long treatmentStepId) {
        // A correlated subquery that matches an administration of the given step belonging to the
        // outer pigTreatments row; the step id is concatenated as a long, so it needs no quoting.
        final Query pendingTreatmentQuery = DataAccess.drugAdministrations.addColumns(new String[]{"1"})
                .whereSql("treatmentStepId="+treatmentStepId, new Object[0])
                .where(
                        new Column("pigTreatmentId")
                        .equalsColumn("pigTreatments", "_id")
                );

        Query pigQuery;
        final Long diseaseId = getDiseaseId();
        // Selects the pig treatments of this treatment for pigs in the target that have no
        // finishedAt yet and at least one administration at the step.
        pigQuery = DataAccess.pigTreatments.joinQuery(getTargetFilter(), "pigs", "_id", "pigTreatments", "pigId")
            .where(
                new Column("finishedAt").isMissing()
            )
            .where(
                new Column("treatmentId").isEqualTo(getTreatmentId())
            )
            .whereSql(
                    "EXISTS("+pendingTreatmentQuery.toSql()+" LIMIT 1)", new Object[0]
            );
        if (diseaseId == null) {
            pigQuery = pigQuery.where(new Column("pigDiseaseId").isMissing());
        } else {
            pigQuery = pigQuery.join("pigDiseases",
                    new Column("pigTreatments", "pigDiseaseId").equalsColumn("pigDiseases", "_id"),
                    new Column("pigDiseases", "diseaseId").isEqualTo(diseaseId));
        }

        // One timestamp is shared by the pig treatment sync notices and the row update, so both
        // record the same finishedAt.
        final ContentValues contentValues = new ContentValues();
        final Date finishedAt = new Date();
        Db.putDate(contentValues, "finishedAt", finishedAt);

        final Database db = DatabaseManager.open();
        final Cursor pigTreatments = pigQuery.select(new String[]{"_id", "syncId", "finishedAt"}).execute(db);
        // A single PigTreatment instance is reused, overwritten by readFrom for each row; only
        // _id, syncId and finishedAt are selected.
        final PigTreatment pigTreatment = new PigTreatment();
        while (pigTreatments.moveToNext()) {
            pigTreatment.readFrom(pigTreatments);
            pigTreatment.set("finishedAt", finishedAt);
            SyncManager.notifyUpdated(getContext(), pigTreatment);

            // Any disease linked to the pig treatment is marked finished and announced to sync as
            // well.
            final PigDisease pigDisease = pigTreatment.getPigDisease();
            if (pigDisease != null) {
                pigDisease.set("finishedAt", new Date());
                SyncManager.notifyUpdated(this, pigDisease);
            }
        }

        pigTreatments.close();
        db.close();
        // The rows are finished only now: the select above needs their finishedAt still missing.
        pigQuery.update(contentValues);

        // Runs after the update, so the reloaded views show the treatments as finished.
        Refresher.refresh(getContext());

        Toaster.show(this.getContext(), R.string.treatment_finished, false);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Builds the same target query as getTargetFilter, but typed as PigQuery for
        // InfoBarHelper; it returns null, so no loader, when neither id is set.
        if (id == 1001) {

            final PigQuery targetFilter;
            if (getPenId() != null) {
                final Pen pen = new Pen();
                pen.setId(getPenId());
                targetFilter = pen.getPigs();
            } else if (getPigGroupId() != null) {
                final PigGroup pigGroup = new PigGroup();
                pigGroup.setId(getPigGroupId());
                targetFilter = pigGroup.getPigs();
            } else {
                return null;
            }
            return new QueryCursorLoader(this, InfoBarHelper.createQuery(new PigQuery(targetFilter)));

        } else {
            // onCreate starts only id 1001, so any other id points to a programming error.
            throw new IllegalStateException("Loader id not implemented");
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Cursor cursor) {
        updateInfoBar((Loader<Cursor>)loader, (Cursor)cursor);
    }

    public void updateInfoBar(Loader<Cursor> loader, Cursor cursor) {
        // Ignores other loaders and cursors that are already closed before binding.
        if ((loader.getId() != 1001) || cursor.isClosed()) {
            return;
        }
        InfoBarHelper.bind(this, findViewById(R.id.pig_group_info_bar), cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
