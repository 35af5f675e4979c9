/*
 * Handles the end of a pen's weaning session. It loads the pen named by the intent's pen-id extra
 * and offers to move that pen's sow to a breeding or gestation pen with the same customer
 * location. It also writes the session's weaning results into the sow's card cycle. Back, up,
 * navigateBack, a scan of another pen or pig, and onStop all go through validateAndProceed before
 * continuing. That method may move the sow, then calls updateWeaningRecords, starts a sync when a
 * wean action is still pending, and only then runs the exit callback. The chosen pen lives in
 * destinationPenId, which is restored from saved state or default shared preferences and
 * re-checked against the candidate pens in onResume.
 */
package eu.renrinex.android;

import app.ui.DialogCallbacks;
import app.ui.EditWeanedPigletDialogFragment2;
import app.ui.ConfirmDialogClickListener;

import app.model.WeightRecord;
import app.model.Pen;
import app.model.Pig;
import app.model.SowCardCycle;

import app.ui2.TagScanCallback;

import app.db.DatabaseManager;
import app.db.ModelFinder;
import app.db.DatabaseSession;
import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;

import weighing.ActionListener;
import weighing.WeightSelection;

import app.helpers.TagResultCallback;
import app.helpers.RfidTagCallback;
import app.helpers.TagScanHandler;

import app.databinding.text.AppSettings;

import app.cache.holder.DialogUtils;
import app.cache.holder.AnalyticsLogger;

import app.pig2.DatabaseTables;
import app.pig2.PenQuery;
import app.pig2.PigQuery2;

import app.weight.filter.WeighFragment;
import app.weight.filter.ScaleController;


import app.farm.util.JsonHelpers;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.e0_2;

import eu.renrinex.android.activity.StartWeaningActivityOld;
import eu.renrinex.android.fragment.PigsInfoFragment;
import eu.renrinex.android.fragment.ScanTagFragment;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import app.ui4.BaseActivity;
import app.ui4.PenReminderKind;
import app.ui4.DialogPrompt;
import app.ui4.VisibilityToggleListener;
import app.ui4.WeaningFinishedRunnable2;
import app.ui4.WeaningFinishedDismissListener;
import app.ui4.WeaningFinishedClickListener;
import app.ui4.LiveDataHub;

import app.api.action.ApiActions;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

@Deprecated
public class WeaningFinishedActivityOld extends BaseActivity implements TagScanCallback, ActionListener, DialogCallbacks, TagResultCallback, RfidTagCallback {
    /**
     * Pen types a sow may be moved to. onResume matches them with an IN filter on the pens table's
     * type column.
     */
    public static final String[] penTypes = {"breeding", "gestation"};

    /**
     * While true, onStop skips its silent validation so that leaving for the pen picker does not
     * trigger a sow move. It is cleared when the picker result with request code 9001 arrives, and
     * it survives recreation through the saved-state key "SelectingDestinationPen".
     */
    public boolean selectingDestinationPen;
    /**
     * Id of the pen the sow will be moved to, or null if none is chosen. It is saved both in the
     * instance state ("MoveSowTo") and in default shared preferences
     * ("WeaningActivity:MoveSowTo").
     */
    public Long destinationPenId;
    /**
     * Receives raw tags from onTagScanned with this activity as its callback, so resolved pigs and
     * pens come back through onPigScanned and onPenScanned.
     */
    public final TagScanHandler scanTagHandler = new TagScanHandler(this);

    /**
     * Returns early with the pending-action flag when sow is null or no pig is linked to an
     * unconfirmed wean action. The result is ApiActions.hasPendingAction for the wean type on
     * every path, and validateAndProceed uses it to decide whether to start a sync.
     */
    public static boolean updateWeaningRecords(Pig sow) {
        if (sow != null) {
            // Selects pigs with their weaning weight joined in, limited to those linked through
            // apiActionRelations (association type Pig) to an apiActions row whose status is
            // unconfirmed and whose type is the wean action. The same builder is reused below for
            // the row cursor, so its joins and filters apply there too.
            QueryBuilder weaningQuery = (QueryBuilder) ((QueryBuilder) DatabaseTables.PIGS
                    .withWeaningWeight()
                    .innerJoinWhere("apiActionRelations",
                            e0_2.j("apiActionRelations", "associationId", "pigs", "_id"),
                            e0_2.i("apiActionRelations", "associationType", "Pig")))
                    .innerJoinWhere("apiActions",
                            e0_2.j("apiActions", "_id", "apiActionRelations", "apiActionId"),
                            e0_2.i("apiActions", "status", "unconfirmed"),
                            e0_2.i("apiActions", "type", "leeo/v2/wean"));
            if (weaningQuery.exists()) {
                // The earliest weanedAt among the matched pigs sets the weaning day for the whole
                // card cycle.
                final Date weanedAt = weaningQuery.scalarDateTime("MIN(weanedAt)");
                if (weanedAt == null) {
                    SentryLogcatAdapter.e("Weaning", "Cannot update sow card; Weaned at unknown");
                } else {
                    // Only the calendar day is kept. A weanedAt of 14:30 on some day becomes
                    // midnight of that day, so a cycle born on that same day still passes the
                    // bornOn <= filter.
                    final Date weanedAtDay = JsonHelpers.startOfDay(weanedAt);
                    SqlFilter bornBeforeWeaning = new SqlFilter("bornOn");
                    bornBeforeWeaning.lessThanOrEqual(weanedAtDay);
                    // First choice is a card cycle that was born on or before the weaning day,
                    // taken as the first row of that filtered set ordered on bornOn.
                    SowCardCycle cardCycle = (SowCardCycle) DatabaseTables.SOW_CARD_CYCLES.findFirst(sow.getSowCardCycles().having(new SqlFilter[]{bornBeforeWeaning}).orderBy(null, "bornOn", 2, false));
                    // Fallback: a cycle inseminated on or before the weaning day that has no birth
                    // date yet, taken first when ordered on the cycle number.
                    if (cardCycle == null) {
                        SqlFilter inseminatedBeforeWeaning = new SqlFilter("lastInseminatedOn");
                        inseminatedBeforeWeaning.lessThanOrEqual(weanedAtDay);
                        SqlFilter notBorn = new SqlFilter("bornOn");
                        notBorn.isNull();
                        cardCycle = (SowCardCycle) DatabaseTables.SOW_CARD_CYCLES.findFirst(sow.getSowCardCycles().having(new SqlFilter[]{inseminatedBeforeWeaning, notBorn}).orderBy(null, "cycle", 2, false));
                    }
                    // With no matching cycle, a fresh one is built for the sow's current cycle,
                    // with zeroed counts and no birth date or average weight.
                    if (cardCycle == null) {
                        Integer newCycle = sow.getCurrentCycle();
                        // Without a current cycle number no card can be built. Nothing is saved
                        // and only the pending-action flag is returned.
                        if (newCycle == null) {
                            return ApiActions.hasPendingAction("leeo/v2/wean");
                        }
                        cardCycle = new SowCardCycle();
                        cardCycle.setValue(sow.getId(), "pigId");
                        cardCycle.setValue(newCycle, "cycle");
                        cardCycle.setValue(weanedAtDay, "weanedOn");
                        cardCycle.setValue(null, "bornOn");
                        cardCycle.setValue(0, "weanedCount");
                        cardCycle.setValue(0, "weaningWeightCount");
                        cardCycle.setValue(null, "averageWeaningWeight");
                        cardCycle.setValue(0, "unweanedDropoutCount");
                    } else {
                        // weanedOn only ever moves later. If it is two days before the new weaning
                        // day it is replaced; if it is already on or after that day it is kept.
                        if (cardCycle.getWeanedOn() == null || cardCycle.getWeanedOn().before(weanedAtDay)) {
                            cardCycle.setValue(weanedAtDay, "weanedOn");
                        }
                        if (cardCycle.getWeanedCount() == null) {
                            cardCycle.setValue(0, "weanedCount");
                        }
                        if (cardCycle.getValue("unweanedDropoutCount") == null) {
                            cardCycle.setValue(0, "unweanedDropoutCount");
                        }
                        // weaningDuration is derived from bornOn and the possibly updated
                        // weanedOn, so it must run after the weanedOn update above.
                        if (cardCycle.getBornOn() != null) {
                            cardCycle.setValue(JsonHelpers.daysBetween(cardCycle.getBornOn(), cardCycle.getWeanedOn()), "weaningDuration");
                        }
                    }

                    // The sow's own weight is taken from queryWeightsSince the weaning day. For a
                    // new cycle this is the day just set.
                    if (cardCycle.getWeanedOn() != null) {
                        cardCycle.setValue(cardCycle.queryWeightsSince(cardCycle.getWeanedOn()), "sowWeaningWeight");
                    }

                    // One session is held open for the whole cursor loop and released with false
                    // once the counts have been saved.
                    DatabaseSession session = DatabaseManager.openSession();
                    Cursor cursor = weaningQuery
                            .addTableColumns("pigs", false, "*")
                            .addTableColumns(null, false, "weaningWeight._id AS weights__id")
                            .addTableColumns(null, false, "weaningWeight.weight AS weights_weight")
                            .queryAll(session);
                    // A single Pig and a single WeightRecord are refilled from each cursor row
                    // rather than allocated per row. The weight columns are aliased with a
                    // weights_ prefix so WeightRecord.loadFromCursor can read them beside the
                    // pigs.* columns.
                    Pig pig = new Pig();
                    WeightRecord weightRecord = new WeightRecord();
                    // Each row adds one to weanedCount. Only rows whose joined weight record is
                    // persisted feed addWeaningWeight. For example, three rows with two persisted
                    // weights raise weanedCount by 3 and add two weights.
                    while (cursor.moveToNext()) {
                        pig.loadFromCursor(cursor);
                        weightRecord.loadFromCursor(cursor);
                        cardCycle.incrementField(1, "weanedCount");
                        if (weightRecord.isPersisted()) {
                            cardCycle.addWeaningWeight(weightRecord.getWeight());
                        }
                    }
                    // Written once after the loop, and only if some field changed.
                    cardCycle.saveIfChanged();
                    cursor.close();
                    session.release(false);
                }
            }
        }
        return ApiActions.hasPendingAction("leeo/v2/wean");
    }

    /**
     * When confirmed is false (onStop), no message or prompt is shown and the method only reports
     * false. It returns false without touching weaning records when the sow must be moved but has
     * no destination, when the pen-stage prompt is not cancelable, or when that prompt must first
     * be confirmed.
     */
    public final boolean validateAndProceed(Pig sow, boolean confirmed, final Runnable callback) {
        SwitchCompat moveSowCheckbox = findViewById(R.id.moveSow);
        if (moveSowCheckbox.isChecked() && sow != null) {
            // A stored id whose pen no longer exists counts the same as no selection.
            final Pen destination = destinationPenId == null ? null : (Pen) DatabaseTables.PENS.findById(destinationPenId);
            if (destination == null) {
                if (confirmed) {
                    DialogUtils.showMessage(this, R.string.pleaseSelectDestinationPenForSow);
                }
                return false;
            }
            // PenReminderKind.resolvePenStage decides whether moving this sow into the destination
            // needs a prompt. It returns a prompt that blocks the move when not cancelable and
            // that asks first when shown.
            DialogPrompt prompt = PenReminderKind.resolvePenStage(destination, sow);
            if (!prompt.isCancelable()) {
                if (confirmed) {
                    prompt.show(this);
                }
                return false;
            }

            if (prompt.isShown()) {
                if (confirmed) {
                    final Pig putSow = sow;
                    final Runnable nextCallback = callback;
                    // The move and the exit callback are handed to ConfirmDialogClickListener, so
                    // they happen only after the user confirms. Here the method still returns
                    // false.
                    prompt.showWithPositive(this, new ConfirmDialogClickListener(this, putSow, destination, nextCallback, 9));
                }
                return false;
            } else {
                // Reached only when the prompt needs no confirmation, so the move happens
                // immediately.
                moveSowToPen(destination, sow);
            }
        }

        // Reached only when no sow move was required or the move was already done. The weaning
        // records are therefore updated only when the exit can go ahead.
        boolean sendSync = WeaningFinishedActivityOld.updateWeaningRecords(sow);

        if (sendSync) {
            startSyncIfOnline(false);
        }

        if (callback != null) {
            callback.run();
        }

        return true;
    }

    @Override
    public final void navigateBack() {
        // The inherited navigateBack runs only when validateAndProceed lets it through, either at
        // once or from the confirm dialog.
        validateAndProceed(findSow(), true, () -> super.navigateBack());
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 9001 marks the destination pen picker's result. Other request codes go to the base
        // activity.
        if (requestCode == 9001) {
            selectingDestinationPen = false;
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns the chosen pen's id under the same pen-id extra name that the
                // intent uses for the weaning pen.
                Pen pen = (Pen) DatabaseTables.PENS.findById(data.getLongExtra("nl.leeo.extra.PEN_ID", 0L));
                destinationPenId = pen.getId();
                ((Button) findViewById(R.id.destinationPen)).setText(pen.getTitle(this));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** A pig found by a tag scan gets the same sow check as ActionListener.checkSowAllowed. */
    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int scanType) {
        return checkSowAllowed(scaleController, pig, scanType);
    }

    /** A pen found by an RFID scan gets the same check as ActionListener.checkPenAllowed. */
    @Override
    public final int onPenScanned(ScaleController scaleController, Pen pen) {
        return checkPenAllowed(scaleController, pen);
    }

    @Override
    public final void onTagReady(WeighFragment fragment) {
        resumeScanFragment();
    }

    @Override
    public final int checkPenAllowed(ScaleController scaleController, Pen pen) {
        // A missing extra reads as 0, which compares unequal to any saved pen id.
        long weaningPenId = getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0L);
        // Scanning the pen already being weaned returns 0 and causes no navigation.
        if (JsonHelpers.equalsNullSafe(pen.getId(), weaningPenId)) {
            return 0;
        } else {
            // A scanned pen that still has unweaned pigs closes this session through
            // validateAndProceed, which hands the pen to WeaningFinishedRunnable2. It returns 1 if
            // validation passed and -1 otherwise.
            SqlFilter notWeaned = new SqlFilter("isWeaned");
            notWeaned.equalToValue(Boolean.FALSE);
            if (pen.getPigs().having(new SqlFilter[]{notWeaned}).exists()) {
                Pig sow = findSow();
                if (validateAndProceed(sow, true, new WeaningFinishedRunnable2(this, pen, 0))) {
                    return 1;
                } else {
                    return -1;
                }
            } else {
                // When every pig in the scanned pen is weaned, scanning pauses and a delayed
                // warning is shown. WeaningFinishedDismissListener takes over when the warning
                // closes.
                pauseScanFragment();
                AnalyticsLogger.logEvent(0);
                DialogUtils.showDelayedMessage(this, R.string.warningAllPigletsHaveBeenWeaned, 2000, new WeaningFinishedDismissListener(this, 4));
                return -1;
            }
        }
    }

    @Override
    public final void onAttachFragment(androidx.fragment.app.Fragment fragment) {
        // The stats fragment is given a query for the pigs tied to unconfirmed wean actions,
        // matching the pig set that updateWeaningRecords counts.
        if (fragment instanceof PigsInfoFragment) {
            QueryBuilder query = DatabaseTables.PIGS
                    .addInnerJoin("apiActionRelations", "associationType='Pig' AND associationId=pigs._id", new Object[0]);
            query.addJoin("INNER", "apiActions", "apiActionId=apiActions._id AND apiActions.type='leeo/v2/wean' AND status='unconfirmed'");
            PigsInfoFragment pigsInfoFragment = (PigsInfoFragment) fragment;
            pigsInfoFragment.queryable = query.build();
            pigsInfoFragment.updateStats();
        }
    }

    /**
     * The inherited navigation, called by WeaningFinishedRunnable once the weaning is validated.
     */
    public static void invokeSuperOnBackPressed(WeaningFinishedActivityOld activity) {
        activity.superOnBackPressed();
    }

    public static void invokeSuperNavigateUp(WeaningFinishedActivityOld activity) {
        activity.superNavigateUp();
    }

    public static void invokeSuperFinish(WeaningFinishedActivityOld activity) {
        activity.superFinish();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    private void superNavigateUp() {
        super.navigateUp();
    }

    private void superFinish() {
        super.finish();
    }

    /**
     * Opens a new weaning session for pen, carrying over the weight entry type extra if present,
     * and finishes this activity.
     */
    public final void startWeaningForPen(Pen pen) {
        Intent intent = new Intent(this, StartWeaningActivityOld.class);
        intent.putExtra("nl.leeo.extra.PEN_ID", pen.getId());
        if (getIntent().hasExtra("nl.leeo.extra.WEIGHT_ENTRY_TYPE")) {
            intent.putExtra("nl.leeo.extra.WEIGHT_ENTRY_TYPE", getIntent().getStringExtra("nl.leeo.extra.WEIGHT_ENTRY_TYPE"));
        }
        startActivity(intent);
        finish();
    }

    @Override
    public final void onScanStarted(WeighFragment fragment) {
        // We don't care
    }

    @Override
    public final void onScanError(WeighFragment fragment, String message) {
    }

    @Override
    public final void onDialogCancelled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onDialogDismissed() {
        // Scanning was paused before the delayed warning dialogs were shown, so it resumes when
        // one is dismissed.
        resumeScanFragment();
    }

    @Override
    public final void onRequestResult(int resultHandler) {
    }

    /**
     * The sow is the first female breeding pig whose penId equals the intent's pen id. A missing
     * extra is read as 0. Callers treat a null result as a pen without a sow.
     */
    public final Pig findSow() {
        PigQuery2 pigs = DatabaseTables.PIGS;
        QueryBuilder femaleBreedingPigs = pigs.whereBreeding().whereFemale();
        SqlFilter inPen = new SqlFilter("penId");
        inPen.equalToValue(getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0L));
        return (Pig) pigs.findFirst(femaleBreedingPigs.having(new SqlFilter[]{inPen}));
    }

    /**
     * The pen change, the move action and the sync happen only if the sow is not already in
     * destinationPen. The remembered destination is written to preferences either way.
     */
    public final void moveSowToPen(final Pen destinationPen, final Pig sow) {
        if (!Objects.equals(sow.getPenId(), destinationPen.getId())) {
            sow.saveAttribute(destinationPen.getId(), "penId");
            // The move action records the intent's weaning pen as the origin, not the sow's
            // previous penId.
            ApiActions.movePig(this, sow.getId(), (Pen) DatabaseTables.PENS.findById(getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0L)), destinationPen);
            startSyncIfOnline(false);
        }
        // The field, not the destinationPen parameter, is what gets remembered, so the next
        // session's onCreate starts from this id. A null field removes the key.
        final Long destinationPenId = this.destinationPenId;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        if (destinationPenId != null) {
            editor.putLong("WeaningActivity:MoveSowTo", destinationPenId);
        } else {
            editor.remove("WeaningActivity:MoveSowTo");
        }
        editor.apply();
    }

    @Override
    public final int checkSowAllowed(ScaleController scaleController, Pig pig, int button) {
        // Returns 0 when the eventsState live data is true and the scanned pig is already in this
        // weaning pen. This check comes before the dead, no-pen and weaned checks.
        if (Boolean.TRUE.equals(LiveDataHub.eventsState.getLiveData().getValue()) && JsonHelpers.equalsNullSafe(pig.getPenId(), getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0L))) {
            return 0;
        } else if (pig.isDead()) {
            pauseScanFragment();
            AnalyticsLogger.logEvent(0);
            DialogUtils.showDelayedMessage(this, R.string.pigIsDead, 2000, new WeaningFinishedDismissListener(this, 0));
            return -1;
        } else if (pig.getPenId() == null) {
            pauseScanFragment();
            AnalyticsLogger.logEvent(0);
            DialogUtils.showDelayedMessage(this, R.string.pigHasNoPenAssigned, 2000, new WeaningFinishedDismissListener(this, 1));
            return -1;
        } else if (pig.isBreedingSow()) {
            QueryBuilder penPigs = pig.getPen().getPigs();
            SqlFilter notWeaned = new SqlFilter("isWeaned");
            notWeaned.equalToValue(Boolean.FALSE);
            // Each refusal pauses scanning, logs event 0 and shows a delayed message. The number
            // given to WeaningFinishedDismissListener differs for each refusal, from 0 for a dead
            // pig up to 3 for an already weaned pig.
            if (!penPigs.having(new SqlFilter[]{notWeaned}).exists()) {
                pauseScanFragment();
                AnalyticsLogger.logEvent(0);
                DialogUtils.showDelayedMessage(this, R.string.pigIsBreedingSow, 2000, new WeaningFinishedDismissListener(this, 2));
                return -1;
            }
        } else if (pig.isWeaned()) {
            pauseScanFragment();
            AnalyticsLogger.logEvent(0);
            DialogUtils.showDelayedMessage(this, R.string.pigIsAlreadyWeaned, 2000, new WeaningFinishedDismissListener(this, 3));
            return -1;
        }
        // Any pig that passes the checks ends this session through validateAndProceed, and its pen
        // goes to WeaningFinishedRunnable2. The result is 1 if validation passes and -1 if it
        // fails or the pig's pen cannot be loaded.
        final Pig sow = findSow();
        final Pen pen = pig.getPen();
        if (pen != null) {
            if (validateAndProceed(sow, true, new WeaningFinishedRunnable2(this, pen, 1))) {
                return 1;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    @Override
    public final void navigateUp() {
        validateAndProceed(findSow(), true, () -> super.navigateUp());
    }

    @Override
    public final int onTagScanned(ScanTagFragment scanTagFragment, String tag, int buttonId) {
        return scanTagHandler.handleScan(scanTagFragment, tag, buttonId);
    }

    /**
     * Does nothing when the scanTagFragment container holds no ScanTagFragment.
     */
    public final void resumeScanFragment() {
        androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.scanTagFragment);
        if (fragment instanceof ScanTagFragment) {
            ((ScanTagFragment) fragment).resumeScanning();
        }
    }

    public final void pauseScanFragment() {
        androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.scanTagFragment);
        if (fragment instanceof ScanTagFragment) {
            ((ScanTagFragment) fragment).pauseScanning();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is consumed until validateAndProceed runs the inherited onBackPressed.
        validateAndProceed(findSow(), true, () -> super.onBackPressed());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no pen for the extra, only the layout and an error message are shown, and no
        // listeners are attached. onResume then handles the missing pen.
        Pen pen = (Pen) DatabaseTables.PENS.findById(getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0L));
        if (pen == null) {
            setContentView(R.layout.weaningfinished_activity_old);
            DialogUtils.showMessage(this, R.string.unexpectedError);
        } else {
            // The restored flag keeps onStop from validating while the destination picker is
            // reopened after recreation.
            selectingDestinationPen = savedInstanceState != null && savedInstanceState.getBoolean("SelectingDestinationPen");
            SpannableStringBuilder title = new SpannableStringBuilder();
            title.append(getText(R.string.titleLiveWeaningFinished)).append(" - ").append(pen.getName());
            setTitle(title);
            setContentView(R.layout.weaningfinished_activity_old);

            View moveSowPanel = findViewById(R.id.panelMoveSow);
            SwitchCompat moveSowCheckbox = findViewById(R.id.moveSow);
            Button destinationPenButton = findViewById(R.id.destinationPen);
            // On a fresh start the move switch is on and the destination comes from preferences. A
            // missing key gives null rather than 0.
            if (savedInstanceState == null) {
                moveSowCheckbox.setChecked(true);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                this.destinationPenId = preferences.contains("WeaningActivity:MoveSowTo") ? Long.valueOf(preferences.getLong("WeaningActivity:MoveSowTo", 0L)) : null;
            } else if (savedInstanceState.containsKey("MoveSowTo")) {
                this.destinationPenId = savedInstanceState.getLong("MoveSowTo");
            }
            // Without a sow there is nothing to move, so the switch is forced off and disabled and
            // the move panel and destination button are hidden.
            if (findSow() == null) {
                moveSowCheckbox.setChecked(false);
                moveSowCheckbox.setEnabled(false);
                moveSowPanel.setVisibility(View.GONE);
                destinationPenButton.setVisibility(View.GONE);
            } else {
                moveSowCheckbox.setEnabled(true);
                moveSowPanel.setVisibility(moveSowCheckbox.isChecked() ? View.VISIBLE : View.GONE);
                destinationPenButton.setVisibility(moveSowCheckbox.isChecked() ? View.VISIBLE : View.GONE);
                moveSowCheckbox.setOnCheckedChangeListener(new VisibilityToggleListener(moveSowPanel, destinationPenButton, 1));
                destinationPenButton.setOnClickListener(new WeaningFinishedClickListener(this, 0));
            }

            // The LAST_PIG_ID extra enables the weight section. With weighing turned off in the
            // settings, the heading and panel are hidden instead.
            if (this.getIntent().hasExtra("nl.leeo.extra.LAST_PIG_ID")) {
                if (AppSettings.isWeighingEnabled(this)) {
                    long pigId = getIntent().getLongExtra("nl.leeo.extra.LAST_PIG_ID", 0L);
                    Pig pig = new Pig();
                    pig.setId(pigId);
                    // Only the id is set on this Pig, which is enough for getWeaningEvent to look
                    // up the stored weaning weight.
                    WeightRecord weightRecord = pig.getWeaningEvent();
                    if (weightRecord != null) {
                        TextView weightView = findViewById(R.id.weightText);
                        // Weights are shown in imperial units only when the session's unit system
                        // is exactly "imperial".
                        final boolean imperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(this), "imperial");
                        weightView.setText(WeightRecord.formatWeight(this, weightRecord.getWeight(), imperial, 10000));
                    }
                    findViewById(R.id.weightTareButton).setEnabled(true);
                } else {
                    findViewById(R.id.weightHeading).setVisibility(View.GONE);
                    findViewById(R.id.weightPanel).setVisibility(View.GONE);
                }
            }

            // These listeners are attached whether or not the LAST_PIG_ID extra is present.
            findViewById(R.id.weightTareButton).setOnClickListener(new WeaningFinishedClickListener(this, 1));
            findViewById(R.id.pigContainer).setOnClickListener(new WeaningFinishedClickListener(this, 2));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so pens deleted or changed while the activity was away are picked
        // up again.
        Pen pen = (Pen) DatabaseTables.PENS.findById(getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0L));
        if (pen == null) {
            DialogUtils.showMessage(this, R.string.unexpectedError);
            navigateBack();
        } else {
            SwitchCompat moveSowCheckbox = findViewById(R.id.moveSow);
            PigQuery2 unweanedPigsQuery = pen.getPigs();
            // If the pen holds a female breeding pig and more than one pig in total, the move is
            // forced: the switch is checked and hidden.
            if (unweanedPigsQuery.whereBreeding().whereFemale().exists() && unweanedPigsQuery.count(null) > 1) {
                moveSowCheckbox.setChecked(true);
                moveSowCheckbox.setVisibility(View.GONE);
            } else {
                moveSowCheckbox.setVisibility(View.VISIBLE);
            }

            // Candidate destinations join pens to rooms and barns so that pens can be filtered by
            // the barn's customer_location_id.
            FieldRules joinedPens = ((QueryBuilder) DatabaseTables.PENS
                    .addTableColumns("pens", false, "*")
                    .innerJoinEq("rooms", "_id", "pens", "roomId"))
                    .innerJoinEq("barns", "_id", "rooms", "barnId");
            // Only pens whose barn has the same customer location as the weaning pen's barn, and
            // whose type is in penTypes, qualify.
            SqlFilter sameLocation = new SqlFilter("customer_location_id");
            sameLocation.equalToValue(pen.getRoom().getBarn().getValue("customer_location_id"));
            SqlFilter penType = new SqlFilter("type");
            penType.inArray(penTypes);
            SqlFilter[] filters = {sameLocation, penType};
            QueryBuilder query = (QueryBuilder) joinedPens;
            QueryBuilder.appendFilters(query.whereClause, (ArrayList) query.whereArgs, filters, true);

            Pen destinationPen = null;
            // A remembered destination is kept only if it is still among the candidates. Otherwise
            // a default is chosen.
            if (destinationPenId != null) {
                destinationPen = (Pen) new PenQuery(ModelFinder.fromQuery(query, "pens"), 0).findByKey(destinationPenId, "pens._id");
            }

            // The default is the first candidate ordered by a CASE value that separates gestation
            // pens from breeding pens, and then by name. Its id replaces destinationPenId.
            if (destinationPen == null) {
                final QueryBuilder gestationQuery = query.orderBy(null, "CASE WHEN pens.type='gestation' THEN 1 ELSE 0 END", 1, false);
                gestationQuery.addOrder("pens", "name", 1, true);
                destinationPen = (Pen) DatabaseTables.PENS.findFirst(gestationQuery);
                if (destinationPen != null) {
                    destinationPenId = destinationPen.getId();
                }
            }

            Button destinationPenButton = findViewById(R.id.destinationPen);
            if (destinationPen != null) {
                destinationPenButton.setText(destinationPen.getTitle(this));
                // With one candidate or none, the button cannot be used to choose a different pen.
                destinationPenButton.setEnabled(query.count(null) > 1);
            } else {
                destinationPenButton.setText(null);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // Only values that are set are written, which is why onCreate checks for each key with
        // containsKey or a false default.
        super.onSaveInstanceState(outState);
        Long destinationPenId = this.destinationPenId;
        if (destinationPenId != null) {
            outState.putLong("MoveSowTo", destinationPenId);
        }
        if (selectingDestinationPen) {
            outState.putBoolean("SelectingDestinationPen", true);
        }
    }

    @Override
    public final void onStop() {
        Pig sow = findSow();
        // A configuration change or an open pen picker skips the check, so the sow is moved and
        // records are updated only when the user really leaves.
        if (sow != null && !selectingDestinationPen && !isChangingConfigurations()) {
            // Passing false as confirmed means no dialogs can open while the activity is stopping.
            // A failed check only shows the incomplete message.
            if (!validateAndProceed(sow, false, null)) {
                DialogUtils.showMessage(this, R.string.weaningIncompleteSowNotMoved);
            }
        }
        super.onStop();
    }

    @Override
    public final void onPigSelected(final EditWeanedPigletDialogFragment2 fragment, Pig pig) {
        // Closes the piglet dialog before opening the chosen pig's detail screen.
        fragment.dismiss();
        startActivity(new Intent(this, PigActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId()));
    }

    @Override
    public final void onDestinationResult(WeightSelection callback, int destinationResultCode, Bundle data) {
        // Both the weight selection and the piglet dialog it was opened from are closed before the
        // result is used.
        callback.dismiss();
        ((EditWeanedPigletDialogFragment2) callback.getTargetFragment()).dismiss();
        // destinationResultCode is used as the weight value: it is saved for the pig in the
        // LAST_PIG_ID extra, and on success the same number is displayed.
        if (WeaningActivityOld.saveWeaningWeight(destinationResultCode, getIntent().getLongExtra("nl.leeo.extra.LAST_PIG_ID", 0L))) {
            boolean imperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(this), "imperial");
            TextView weightView = findViewById(R.id.weightText);
            weightView.setText(WeightRecord.formatWeight(this, destinationResultCode, imperial, 10000));
            resumeScanFragment();
            androidx.fragment.app.Fragment pigsInfoFragment = getSupportFragmentManager().findFragmentById(R.id.pigsInfoFragment);
            if (pigsInfoFragment instanceof PigsInfoFragment) {
                ((PigsInfoFragment) pigsInfoFragment).updateStats();
            }
        } else {
            // If no pig could be saved, taring is disabled.
            DialogUtils.showMessage(this, R.string.noPersistablePigFound);
            findViewById(R.id.weightTareButton).setEnabled(false);
        }
    }
}
